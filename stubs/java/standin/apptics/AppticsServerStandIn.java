/*
 * STAND-IN, not the real service: a plain replacement of the analytics/crash server that the SDK in
 * com/zoho/apptics talks to. It listens on 127.0.0.1 (a free port), keeps every upload it is sent
 * (device and user registration, tokens, usage stats, crashes and non-fatals, ANRs, feedback and its
 * attachments, logs, consent) and answers the update check from its update setting. The app reaches
 * it when the system property "apptics.base_url" holds its url().
 */
package standin.apptics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * handle takes every request under /sdk/v1/ and treats the path after the portal and project
 * segments as the endpoint. It records the endpoint with the query, the lower-cased headers and
 * the body in uploads; decoded turns the body, and every query value, back into JSON when it is
 * Base64 text that decodes to an object or array. The answer is always HTTP 200 with result
 * success, and one shared counter numbers the ids in the token, device, user and feedback answers.
 * The updates answer is rebuilt from updateSetting on each call. uploads(endpoint) copies the
 * matches while holding the list's lock, and clear empties the list.
 */
public final class AppticsServerStandIn implements AutoCloseable {

    /** One request the SDK sent: the call ("stats/add", "feedback/add" ...), its query and its body. */
    public static final class Upload {
        public final String endpoint;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        /** The body as sent; a Base64 body is kept decoded. */
        public final String body;

        Upload(String endpoint, Map<String, String> params, Map<String, String> headers, String body) {
            this.endpoint = endpoint;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return endpoint + " " + params + " " + body;
        }
    }

    /**
     * What the update check answers: "none" (no update), "optional" (an update the user may put off),
     * "forced" (the update must be taken), "reminder" (an update the user may put off once, forced
     * after that one "remind me later") or "unsupported" (this version is no longer supported).
     * The system property "apptics.standin.update" gives the first setting.
     */
    private volatile String updateSetting = System.getProperty("apptics.standin.update", "none");

    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger ids = new AtomicInteger();
    private final HttpServer server;

    public AppticsServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sdk/v1/", this::handle);
        server.start();
    }

    /** The base URL to point the app at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setUpdateSetting(String setting) {
        updateSetting = setting;
    }

    /** The uploads kept so far for one call, oldest first. */
    public List<Upload> uploads(String endpoint) {
        List<Upload> found = new ArrayList<>();
        synchronized (uploads) {
            for (Upload upload : uploads) {
                if (upload.endpoint.equals(endpoint)) found.add(upload);
            }
        }
        return found;
    }

    public void clear() {
        uploads.clear();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // /sdk/v1/{portal}/{project}/{endpoint}
        String[] parts = exchange.getRequestURI().getRawPath().split("/", 6);
        String endpoint = parts.length == 6 ? parts[5] : "";
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((key, values) -> headers.put(key.toLowerCase(), String.join(",", values)));
        String body = decoded(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        uploads.add(new Upload(endpoint, params, headers, body));

        String data;
        int n = ids.incrementAndGet();
        switch (endpoint) {
            case "token":
                data = "{\"token\":\"token-" + n + "\"}";
                break;
            case "device/register":
            case "device/update":
                data = "{\"deviceid\":\"device-" + n + "\",\"anonymousid\":\"anon-" + n
                        + "\",\"osversionid\":1,\"timezoneid\":1,\"modelid\":1,\"devicetypeid\":1}";
                break;
            case "user/register":
                data = "{\"userid\":\"user-" + n + "\"}";
                break;
            case "feedback/add":
                data = "{\"feedid\":" + n + "}";
                break;
            case "updates":
                data = "{\"appupdate\":" + appUpdate() + "}";
                break;
            default:
                data = "{}";
        }
        byte[] answer = ("{\"result\":\"success\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The update data of the current setting. */
    private String appUpdate() {
        String option;
        boolean hasUpdate = true;
        switch (updateSetting) {
            case "optional":
                option = "1";
                break;
            case "forced":
                option = "3";
                break;
            case "reminder":
                option = "2";
                break;
            case "unsupported":
                option = "4";
                hasUpdate = false;
                break;
            default:
                option = "0";
                hasUpdate = false;
        }
        return "{\"hasupdate\":" + hasUpdate + ",\"updateid\":\"update-1\",\"latestversion\":\"99.0\",\"option\":\"" + option + "\","
                + "\"popupinfo\":{\"title\":\"A new version is out\",\"description\":\"This version brings fixes.\","
                + "\"remindmelater\":\"Remind me later\",\"updatenow\":\"Update now\",\"ignore\":\"Never\"},"
                + "\"updatedetails\":{\"reminder\":\"1\",\"toforce\":" + ("reminder".equals(updateSetting) ? 1 : 0) + ",\"popuptype\":1,\"storeurl\":\"\"}}";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int at = pair.indexOf('=');
            String key = at < 0 ? pair : pair.substring(0, at);
            String value = at < 0 ? "" : pair.substring(at + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), decoded(URLDecoder.decode(value, StandardCharsets.UTF_8)));
        }
        return params;
    }

    /** The SDK sends its JSON payloads Base64-encoded; other text is kept as it came. */
    private static String decoded(String text) {
        if (text.isEmpty() || !text.matches("[A-Za-z0-9+/=]+")) return text;
        try {
            String json = new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
            return json.startsWith("{") || json.startsWith("[") ? json : text;
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
        return out.toByteArray();
    }
}
