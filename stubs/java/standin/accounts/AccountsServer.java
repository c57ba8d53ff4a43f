/*
 * Stand-in for the accounts (sign-in) server that the sign-in SDK (com/zoho/accounts) talks to.
 * Sign-in services are not rebuilt: this plain server keeps users, registered clients, grant codes
 * and tokens in memory and answers the SDK's calls with them, so that the SDK's own code runs. It
 * listens on 127.0.0.1 on a free port; the SDK reaches it through IAMConfig's server override.
 *
 * The sign-in page is the browser's part: GET /oauth/v2/mobile/auth with login_id and password
 * (what the page would post) answers with the redirect to the app, carrying a grant code.
 */
package standin.accounts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * Every request goes through handle, which records "METHOD path" in calls, merges the query with
 * any form-encoded body into one parameter map, and dispatches on the path; runtime errors become
 * a general_error JSON answer. signIn checks the client and password and redirects with a grant
 * code kept in codes. token removes that code when it is used, files a refresh token for the same
 * Grant, and issues an access token whose expiry comes from accessTokenLifetime; a refresh grant
 * issues only a new access token. The remaining paths find the user from the word after the first
 * space of the Authorization header, and answer invalid_authtoken when that token is unknown or
 * past its expiry.
 */
public final class AccountsServer {

    /** A user that can sign in. */
    public static final class User {
        public final String zuid, email, password, firstName, lastName;
        public String photoUpdatedTime = "0";
        public String deviceDetails;

        User(String zuid, String email, String password, String firstName, String lastName) {
            this.zuid = zuid;
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    private static final class Grant {
        final User user;
        final String clientId, scope;

        Grant(User user, String clientId, String scope) {
            this.user = user;
            this.clientId = clientId;
            this.scope = scope;
        }
    }

    private static final class AccessToken {
        final User user;
        final long expiry;

        AccessToken(User user, long expiry) {
            this.user = user;
            this.expiry = expiry;
        }
    }

    private final HttpServer server;
    private final AtomicLong nextZuid = new AtomicLong(60000001L);
    private final Map<String, User> usersByEmail = new ConcurrentHashMap<>();
    private final Map<String, String> clientSecrets = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, AccessToken> accessTokens = new ConcurrentHashMap<>();
    /** Every call as "METHOD /path", in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private volatile long accessTokenLifetime = 60 * 60 * 1000L;

    public AccountsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** scheme://host:port of this server, the value for the SDK's server override. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void registerClient(String clientId, String clientSecret) {
        clientSecrets.put(clientId, clientSecret);
    }

    public User addUser(String email, String password, String firstName, String lastName) {
        User user = new User(String.valueOf(nextZuid.getAndIncrement()), email, password, firstName, lastName);
        usersByEmail.put(email, user);
        return user;
    }

    /** How long access tokens issued from now on live, in milliseconds (the SDK reads expires_in so). */
    public void setAccessTokenLifetime(long millis) {
        accessTokenLifetime = millis;
    }

    /** Ends every session of the user, as signing out on another device would. */
    public void endSessions(String email) {
        refreshTokens.values().removeIf(g -> g.user.email.equals(email));
        accessTokens.values().removeIf(t -> t.user.email.equals(email));
    }

    public int refreshTokenCount() {
        return refreshTokens.size();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            calls.add(exchange.getRequestMethod() + " " + path);
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(body));
            }
            if (path.equals("/oauth/v2/mobile/auth")) {
                signIn(exchange, params);
            } else if (path.equals("/oauth/v2/token")) {
                json(exchange, token(params));
            } else if (path.equals("/oauth/v2/token/revoke")) {
                json(exchange, refreshTokens.remove(params.getOrDefault("token", "")) != null
                        ? "{\"status\":\"success\"}" : error("invalid_mobile_code"));
            } else {
                User user = userOf(exchange);
                if (user == null) {
                    json(exchange, error("invalid_authtoken"));
                } else if (path.equals("/oauth/user/info")) {
                    json(exchange, "{\"ZUID\":\"" + user.zuid + "\",\"Email\":\"" + user.email
                            + "\",\"Display_Name\":\"" + user.firstName + " " + user.lastName
                            + "\",\"First_Name\":\"" + user.firstName + "\",\"Last_Name\":\"" + user.lastName + "\"}");
                } else if (path.equals("/api/v1/user/self/profile")) {
                    json(exchange, "{\"profile\":{\"zuid\":\"" + user.zuid + "\",\"first_name\":\"" + user.firstName
                            + "\",\"last_name\":\"" + user.lastName + "\",\"photo_updated_time\":\"" + user.photoUpdatedTime
                            + "\",\"updated_time\":\"" + user.photoUpdatedTime + "\",\"locale\":\"en_US\",\"gender\":\"\",\"time_zone\":\"UTC\"}}");
                } else if (path.equals("/api/v1/user/self/photo")) {
                    photo(exchange, user);
                } else if (path.equals("/oauth/device/modify")) {
                    user.deviceDetails = params.get("deviceDetails");
                    json(exchange, "{\"status\":\"success\"}");
                } else if (path.equals("/oauth/v2/introspect")) {
                    json(exchange, "{\"active\":true,\"zuid\":\"" + user.zuid + "\"}");
                } else if (path.equals("/api/v1/ssokit/token")) {
                    json(exchange, "{\"message\":\"" + UUID.randomUUID() + "\",\"status_code\":\"200\"}");
                } else {
                    json(exchange, error("invalid_request"));
                }
            }
        } catch (RuntimeException e) {
            json(exchange, error("general_error"));
        }
    }

    /** The sign-in page: a known user's login sends the browser back to the app with a grant code. */
    private void signIn(HttpExchange exchange, Map<String, String> params) throws IOException {
        User user = usersByEmail.get(params.getOrDefault("login_id", ""));
        String redirect = params.getOrDefault("redirect_uri", "");
        String query;
        if (!clientSecrets.containsKey(params.getOrDefault("client_id", ""))) {
            query = "error=invalid_client";
        } else if (user == null || !user.password.equals(params.get("password"))) {
            query = "error=invalid_password";
        } else {
            String code = UUID.randomUUID().toString();
            codes.put(code, new Grant(user, params.get("client_id"), params.getOrDefault("scope", "")));
            query = "code=" + enc(code);
        }
        if (params.containsKey("state")) {
            query += "&state=" + enc(params.get("state"));
        }
        exchange.getResponseHeaders().add("Location", redirect + (redirect.contains("?") ? "&" : "?") + query);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    /** Token endpoint: a grant code or a refresh token for new tokens, checked against the client. */
    private String token(Map<String, String> params) {
        String clientId = params.getOrDefault("client_id", "");
        String secret = clientSecrets.get(clientId);
        if (secret == null) {
            return error("invalid_client");
        }
        if (!secret.equals(params.get("client_secret"))) {
            return error("invalid_client_secret");
        }
        String grantType = params.getOrDefault("grant_type", "");
        if (grantType.equals("authorization_code")) {
            Grant grant = codes.remove(params.getOrDefault("code", ""));
            if (grant == null || !grant.clientId.equals(clientId)) {
                return error("invalid_code");
            }
            String refreshToken = UUID.randomUUID().toString();
            refreshTokens.put(refreshToken, grant);
            return accessToken(grant, "\"refresh_token\":\"" + refreshToken + "\",");
        } else if (grantType.equals("refresh_token")) {
            Grant grant = refreshTokens.get(params.getOrDefault("refresh_token", ""));
            if (grant == null || !grant.clientId.equals(clientId)) {
                return error("invalid_mobile_code");
            }
            return accessToken(grant, "");
        }
        return error("unsupported_grant_type");
    }

    private String accessToken(Grant grant, String extra) {
        String token = UUID.randomUUID().toString();
        long lifetime = accessTokenLifetime;
        accessTokens.put(token, new AccessToken(grant.user, System.currentTimeMillis() + lifetime));
        return "{\"access_token\":\"" + token + "\"," + extra + "\"expires_in\":" + lifetime
                + ",\"api_domain\":\"https://www.vendor.example\",\"token_type\":\"Bearer\""
                + ",\"dc_locations\":[{\"location\":\"us\",\"is_prefixed\":false}]}";
    }

    private User userOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.contains(" ")) {
            return null;
        }
        AccessToken token = accessTokens.get(header.substring(header.indexOf(' ') + 1));
        return token == null || token.expiry < System.currentTimeMillis() ? null : token.user;
    }

    /** The user's photo: a square in a colour of its own. */
    private void photo(HttpExchange exchange, User user) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Math.abs(user.zuid.hashCode()) % 0xFFFFFF).getRGB();
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static String error(String code) {
        return "{\"error\":\"" + code + "\"}";
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
