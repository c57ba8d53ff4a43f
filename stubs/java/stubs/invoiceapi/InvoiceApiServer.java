/*
 * Stand-in (test code, not part of the app): a small working replacement of the invoice API v3
 * that the signed-in flow talks to, and of its PDF service that the guest flow posts its invoice
 * to. It keeps what it is sent per organisation in memory, answers from that, computes totals,
 * taxes, payments and balances, and renders real PDFs (PdfRenderer). Errors come back as a
 * non-2xx status with {"code": n, "message": "..."}, successes with code 0. Every call but the
 * PDF service needs an "Authorization: Vendor-oauthtoken <token>" header (any token; 401, code 57
 * without), and all but organisations, meta and tracking an organization_id query parameter.
 *
 * Start: InvoiceApiServer.start() (a free port on 127.0.0.1) or start(port) returns the base URL
 * "http://127.0.0.1:PORT/api/v3/" and sets the system property invoice.api.url to it; stop()
 * ends it. From a shell: main [port]. The endpoints are listed in the README.
 */
package stubs.invoiceapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * handle parses each call into a Req, then runs route while holding this server's lock, so the Org
 * maps and the id counter are changed by one call at a time. A Bin result is sent as raw bytes; a
 * JsonObject result is merged into a code 0 "success" message. An ApiError becomes its own status
 * and code, and any other runtime error becomes a 500 with code 1. route checks the Authorization
 * header and any accountProblem, matches method and path with numeric segments as "*", and
 * resolves the organisation from organization_id. Invoice amounts are never stored: invoiceJson
 * recomputes totals, taxes, payments, balance and status from stored line items and payments on
 * every read.
 */
public final class InvoiceApiServer {
    public static final String URL_PROPERTY = "invoice.api.url";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);
    private static InvoiceApiServer running;
    /** The account problem that every authorised call answers with, while a test has set one. */
    private static volatile ApiError accountProblem;

    private final HttpServer http;
    private final Map<String, Org> orgs = new LinkedHashMap<>();
    private final List<JsonObject> tracked = new ArrayList<>();
    private long lastId = 460000000000000L;

    /** A failed call: HTTP status, the API's error code and its message. */
    static final class ApiError extends RuntimeException {
        final int status, code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private record Bin(String type, byte[] bytes, String fileName) {}

    /** One organisation's books. */
    private static final class Org {
        final JsonObject data;
        final Map<String, JsonObject> contacts = new LinkedHashMap<>(), items = new LinkedHashMap<>(),
                taxes = new LinkedHashMap<>(), invoices = new LinkedHashMap<>(), payments = new LinkedHashMap<>();
        final Map<String, String> authorities = new LinkedHashMap<>();
        final JsonObject prefs = new JsonObject(), numbers = new JsonObject();
        byte[] logo;
        String logoType;

        Org(JsonObject data) {
            this.data = data;
            put(numbers, "auto_generate", true, "prefix_string", "INV-", "next_number", "000001");
        }

        String country() {
            return str(data.getAsJsonObject("address"), "country_code");
        }
    }

    private InvoiceApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on a free port of 127.0.0.1 and returns its base URL. */
    public static String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        stop();
        try {
            running = new InvoiceApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        String url = "http://127.0.0.1:" + running.http.getAddress().getPort() + "/api/v3/";
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
        accountProblem = null;
        System.clearProperty(URL_PROPERTY);
    }

    /**
     * Test-only: from now on every call but the PDF service answers with this account problem (57 or
     * 14: the token is not valid, status 401; 41 or 6042: the account must be verified, status 400),
     * as the real service does once the accounts server no longer vouches for the user; code 0 ends it.
     */
    public static void setAccountProblem(int code, String message) {
        accountProblem = code == 0 ? null : new ApiError(code == 57 || code == 14 ? 401 : 400, code, message);
    }

    public static void main(String[] args) {
        System.out.println("Invoice API stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        try {
            Object res;
            Req r = new Req(ex);
            synchronized (this) {
                res = route(r);
            }
            if (res instanceof Bin b) {
                type = b.type;
                out = b.bytes;
                if (b.fileName != null) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + b.fileName + "\"");
            } else {
                JsonObject o = message(0, "success");
                ((JsonObject) res).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                out = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = GSON.toJson(message(e.code, e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(message(1, "Internal error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The parsed request: path below /api/v3/, query (first non-empty value wins), multipart parts, JSONString. */
    private static final class Req {
        final String method, key, auth;
        final List<String> seg;
        final Map<String, String> q = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        final JsonObject json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            String path = ex.getRequestURI().getPath();
            int at = path.indexOf("/api/v3/");
            if (at < 0) throw new ApiError(404, 5, "Invalid URL passed: " + path);
            seg = Arrays.stream(path.substring(at + 8).split("/")).filter(s -> !s.isEmpty()).toList();
            key = method + " " + seg.stream().map(s -> s.matches("\\d+") ? "*" : s).collect(Collectors.joining("/"));
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            query(ex.getRequestURI().getRawQuery());
            if (ct.startsWith("application/x-www-form-urlencoded")) query(new String(body, StandardCharsets.UTF_8));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (ct.startsWith("multipart/") && b.find()) multipart(body, b.group(1));
            String js = parts.containsKey("JSONString") ? new String(parts.get("JSONString"), StandardCharsets.UTF_8)
                    : q.containsKey("JSONString") ? q.get("JSONString")
                    : ct.startsWith("application/json") ? new String(body, StandardCharsets.UTF_8) : null;
            try {
                json = js == null ? null : JsonParser.parseString(js).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, 2, "Invalid value passed for JSONString");
            }
        }

        private void query(String raw) {
            if (raw == null) return;
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                if (!v.isEmpty()) q.putIfAbsent(k, v);
            }
        }

        private void multipart(byte[] b, String boundary) {
            byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(b, d, 0);
            while (pos >= 0) {
                int start = pos + d.length, next = indexOf(b, d, start), headEnd = indexOf(b, "\r\n\r\n".getBytes(), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2)));
                pos = next;
            }
        }

        private static int indexOf(byte[] b, byte[] p, int from) {
            outer:
            for (int i = from; i <= b.length - p.length; i++) {
                for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
                return i;
            }
            return -1;
        }

        String id() {
            return seg.stream().filter(s -> s.matches("\\d+")).findFirst().orElse("");
        }

        String q(String k) {
            return q.getOrDefault(k, "");
        }

        int num(String k, int def) {
            try {
                return q.containsKey(k) ? Integer.parseInt(q.get(k)) : def;
            } catch (NumberFormatException e) {
                throw new ApiError(400, 2, "Invalid value passed for " + k);
            }
        }

        JsonObject body() {
            if (json == null) throw new ApiError(400, 2, "JSONString is mandatory");
            return json;
        }
    }

    // ---- routes ----

    private Object route(Req r) {
        if (!r.key.equals("POST invoicegenerator/pdf") && !r.auth.matches("Vendor-oauthtoken \\S+")) {
            throw new ApiError(401, 57, "You are not authorized to perform this operation");
        }
        ApiError problem = accountProblem;
        if (problem != null && !r.key.equals("POST invoicegenerator/pdf")) throw new ApiError(problem.status, problem.code, problem.getMessage());
        switch (r.key) {
            case "POST invoicegenerator/pdf": return guestPdf(r);
            case "GET organizations/meta", "GET meta/orgsettings": return metaOrg();
            case "GET meta/countries": return obj("countries", Meta.countries(r.q("languagecode")));
            case "GET meta/states":
                return obj("states", Meta.stateList(r.q("country_code"), r.q("include_other_territory").equals("true")));
            case "GET meta/currencies": return obj("currencies", Meta.currencies());
            case "GET meta/timezones": return obj("timezones", Meta.timeZones());
            case "GET meta/dateformats": return obj("groups", Meta.dateFormats());
            case "GET organizations": {
                JsonArray list = new JsonArray();
                orgs.values().forEach(o -> list.add(orgJson(o)));
                return obj("organizations", list);
            }
            case "POST organizations": return createOrg(r.body());
            case "POST webanalytics", "POST featuretracking": return track(r);
            default: break;
        }
        if (r.key.startsWith("GET organizations/*") || r.key.startsWith("PUT organizations/*") || r.key.startsWith("POST organizations/*")) {
            Org o = orgs.get(r.id());
            if (o == null) throw new ApiError(404, 1003, "The organization does not exist");
            if (r.key.equals("POST organizations/*/default")) {
                orgs.values().forEach(x -> x.data.addProperty("is_default_org", x == o));
                return message(0, str(o.data, "name") + " is now the default organization");
            }
            if (r.method.equals("PUT")) return put(updateOrg(o, r.body()), "message", "Organization details have been updated");
            return obj("organization", orgJson(o));
        }
        Org o = orgs.get(r.q("organization_id"));
        if (o == null) throw new ApiError(400, 1003, "The organization_id is missing or unknown");
        return switch (r.key) {
            case "GET settings/preferences" -> settings(o);
            case "PUT settings/preferences/hsn", "PUT settings/preferences/discount", "PUT settings/preferences/template",
                    "PUT settings/preferences/termsandnotes" -> preference(o, r.seg.get(2), r.body());
            case "PUT settings/taxdetails", "PUT settings/taxdetails/nontaxable" -> taxDetails(o, r);
            case "GET settings/invoices" -> obj("invoice_settings", invoiceSettings(o));
            case "PUT settings/invoices" -> numberSettings(o, r.body());
            case "GET settings/taxes" -> obj("taxes", taxList(o));
            case "POST settings/taxes" -> createTax(o, r.body());
            case "POST settings/taxgroups" -> createTaxGroup(o, r.body());
            case "GET settings/logo/invoice" -> {
                if (o.logo == null) throw new ApiError(404, 1002, "No logo has been uploaded");
                yield new Bin(o.logoType, o.logo, null);
            }
            case "POST settings/logo/invoice" -> uploadLogo(o, r.parts.get("invoice_logo"));
            case "DELETE settings/logo/invoice" -> {
                o.logo = null;
                yield message(0, "The logo has been deleted");
            }
            case "GET contacts/editpage" -> contactEditPage(o, r.q("contact_id"));
            case "POST contacts" -> saveContact(o, null, r.body());
            case "PUT contacts/*" -> saveContact(o, find(o.contacts, r.id(), "contact"), r.body());
            case "DELETE contacts/*" -> deleteContact(o, r.id());
            case "GET customers" -> customers(o, r);
            case "GET autocomplete/contact", "GET autocomplete/product" -> autocomplete(o, r);
            case "GET items" -> itemList(o, r);
            case "GET items/editpage" -> itemEditPage(o, r.q("item_id"));
            case "GET items/*" -> obj("item", itemJson(o, find(o.items, r.id(), "item")));
            case "GET itemdetails" -> itemDetails(o, r.q("item_ids"));
            case "POST items" -> saveItem(o, null, r.body());
            case "PUT items/*" -> saveItem(o, find(o.items, r.id(), "item"), r.body());
            case "DELETE items/*" -> {
                find(o.items, r.id(), "item");
                o.items.remove(r.id());
                yield message(0, "The item has been deleted");
            }
            case "GET invoices" -> invoiceList(o, r);
            case "GET invoices/dashboard" -> dashboard(o);
            case "GET invoices/editpage" -> invoiceEditPage(o, r.q("invoice_id"));
            case "GET invoices/editpage/fromcontacts" -> obj("contact", contactJson(o, find(o.contacts, r.q("contact_id"), "contact")));
            case "POST invoices" -> saveInvoice(o, null, r);
            case "PUT invoices/*" -> saveInvoice(o, find(o.invoices, r.id(), "invoice"), r);
            case "GET invoices/*" -> {
                JsonObject inv = invoiceJson(o, find(o.invoices, r.id(), "invoice"));
                yield r.q("accept").equals("pdf") ? new Bin("application/pdf", PdfRenderer.render(invoiceDoc(o, inv)), str(inv, "invoice_number") + ".pdf")
                        : obj("invoice", inv, "invoice_settings", invoiceSettings(o));
            }
            case "DELETE invoices/*" -> {
                find(o.invoices, r.id(), "invoice");
                o.invoices.remove(r.id());
                o.payments.values().removeIf(p -> applied(p, r.id()).signum() != 0);
                yield message(0, "The invoice has been deleted");
            }
            case "POST invoices/*/status/sent" -> {
                JsonObject inv = find(o.invoices, r.id(), "invoice");
                inv.addProperty("sent", true);
                yield message(0, "Invoice status has been changed to Sent");
            }
            case "POST customerpayments" -> recordPayment(o, r.body());
            case "DELETE customerpayments" -> {
                List<String> ids = Arrays.stream(r.q("payment_id").split(",")).filter(s -> !s.isBlank()).toList();
                if (ids.isEmpty()) throw new ApiError(400, 2, "Select a payment to delete");
                for (String id : ids) find(o.payments, id, "payment");
                ids.forEach(o.payments::remove);
                yield message(0, "The payment has been deleted");
            }
            default -> throw new ApiError(404, 5, "Invalid URL passed");
        };
    }

    // ---- organisations, settings, meta ----

    private JsonObject metaOrg() {
        JsonObject versions = new JsonObject(), m = obj("timezones", Meta.timeZones(), "countries", Meta.countries("en"),
                "currencies", obj("currencies", Meta.currencies()));
        for (JsonElement c : m.getAsJsonArray("countries")) {
            String code = str(c.getAsJsonObject(), "country_code"), zone = Meta.zoneOf(code);
            versions.add(str(c.getAsJsonObject(), "country"), obj("country", str(c.getAsJsonObject(), "country"), "currency_code",
                    Meta.currencyOf(code), "time_zone", zone, "time_zone_formatted", Meta.zoneText(zone), "version", Meta.version(code)));
        }
        m.add("countries_vs_version", versions);
        return put(m.deepCopy(), "organization", m);
    }

    private JsonObject createOrg(JsonObject in) {
        JsonObject d = new JsonObject();
        d.add("address", new JsonObject());
        Org o = new Org(d);
        updateOrg(o, in);
        put(d, "organization_id", nextId(), "is_default_org", orgs.isEmpty(), "created_time", Instant.now().toString());
        String cc = o.country();
        if (!in.has("currency_code")) d.addProperty("currency_code", Meta.currencyOf(cc));
        if (!in.has("time_zone")) d.addProperty("time_zone", Meta.zoneOf(cc));
        if (!in.has("date_format")) d.addProperty("date_format", cc.equals("US") ? "MM/dd/yyyy" : "dd/MM/yyyy");
        if (!in.has("field_separator")) d.addProperty("field_separator", "/");
        String exempt = cc.equals("IN") ? "OTHERS" : "EXEMPT";
        for (String type : new String[] {"customer", "item"}) {
            o.prefs.add("exemption_" + type, obj("tax_exemption_id", nextId(), "tax_exemption_code", exempt, "type", type));
        }
        orgs.put(str(d, "organization_id"), o);
        return obj("organization", orgJson(o), "message", "The organization has been created");
    }

    /** Checks and merges an organisation's fields (creation and update) and answers with it. */
    private JsonObject updateOrg(Org o, JsonObject in) {
        JsonObject d = o.data;
        if (in.has("name") || !d.has("name")) {
            String name = str(in, "name").trim();
            if (name.isEmpty()) throw new ApiError(400, 2, "Enter the organization name");
            if (name.length() > 100) throw new ApiError(400, 2, "The organization name can have at most 100 characters");
            d.addProperty("name", name);
        }
        if (in.has("currency_code") && !Meta.isCurrency(str(in, "currency_code"))) throw new ApiError(400, 2, "Invalid value passed for currency_code");
        if (in.has("time_zone") && !Meta.isZone(str(in, "time_zone"))) throw new ApiError(400, 2, "Invalid value passed for time_zone");
        if (in.has("date_format")) {
            try {
                new SimpleDateFormat(str(in, "date_format"), Locale.ENGLISH);
            } catch (IllegalArgumentException e) {
                throw new ApiError(400, 2, "Invalid value passed for date_format");
            }
        }
        for (String k : new String[] {"currency_code", "time_zone", "date_format", "field_separator", "language_code", "quick_setup_status"}) {
            if (in.has(k) && !in.get(k).isJsonNull()) d.add(k, in.get(k));
        }
        if (in.has("address")) {
            JsonObject a = d.getAsJsonObject("address"), na = in.getAsJsonObject("address");
            na.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
            String cc = Meta.countryCode(str(na, "country_code").isEmpty() ? str(na, "country") : str(na, "country_code"));
            if (cc.isEmpty() && !(str(na, "country") + str(na, "country_code")).isBlank()) throw new ApiError(400, 2, "Invalid value passed for country");
            if (!cc.isEmpty()) a.addProperty("country_code", cc);
            if (!cc.isEmpty()) a.addProperty("country", Meta.countryName(cc, "en"));
            Map<String, String> states = Meta.states(cc, true);
            if (!states.isEmpty() && !(str(a, "state") + str(a, "state_code")).isEmpty()) {
                String code = states.entrySet().stream().filter(s -> s.getValue().equalsIgnoreCase(str(a, "state"))).map(Map.Entry::getKey)
                        .findFirst().orElse(str(a, "state").isEmpty() ? str(a, "state_code") : "");
                if (!states.containsKey(code)) throw new ApiError(400, 2, "Invalid value passed for state");
                put(a, "state_code", code, "state", states.get(code));
            }
        }
        if (in.has("tax_settings")) d.add("tax_settings", taxSettings(o, in.getAsJsonObject("tax_settings")));
        return obj("organization", orgJson(o));
    }

    private JsonObject taxSettings(Org o, JsonObject in) {
        boolean registered = bool(in, "is_tax_registered") || bool(in, "is_registered_for_tax");
        String no = registered ? str(in, "tax_reg_no").trim() : "", cc = o.country();
        if (!no.isEmpty() && cc.equals("IN") && !no.matches("\\d{2}[0-9A-Za-z]{13}")) throw new ApiError(400, 2, "Enter a valid GSTIN");
        if (!no.isEmpty() && Meta.GCC.contains(cc) && !no.matches("\\d{15}")) throw new ApiError(400, 2, "The TRN must have 15 digits");
        return obj("is_tax_registered", registered, "tax_reg_no", no, "tax_registered_date", registered ? str(in, "tax_registered_date") : "");
    }

    private JsonObject orgJson(Org o) {
        JsonObject j = o.data.deepCopy(), a = j.getAsJsonObject("address");
        String cc = o.country(), cur = str(j, "currency_code");
        put(a, "address", str(a, "street_address1"), "country_formatted", str(a, "country"));
        JsonArray apps = new JsonArray();
        apps.add("invoice");
        JsonObject t = j.has("tax_settings") ? j.getAsJsonObject("tax_settings") : taxSettings(o, new JsonObject());
        put(t, "tax_registered_date_formatted", date(o, str(t, "tax_registered_date")));
        return put(j, "currency_id", cur, "currency_symbol", Meta.symbol(cur, cc), "time_zone_formatted", Meta.zoneText(str(j, "time_zone")),
                "version", Meta.version(cc), "is_logo_uploaded", o.logo != null, "is_transaction_available", !o.invoices.isEmpty(),
                "org_action", "goto", "org_joined_app_list", apps, "tax_settings", t);
    }

    private JsonObject settings(Org o) {
        JsonObject d = o.data, t = orgJson(o).getAsJsonObject("tax_settings"), da = d.getAsJsonObject("address"), a = obj("address", str(da, "street_address1"));
        for (String k : new String[] {"country_code", "country", "state_code", "state", "city", "zip"}) a.addProperty(k, str(da, k));
        JsonObject p = o.prefs.has("hsn") ? o.prefs.getAsJsonObject("hsn") : new JsonObject();
        JsonObject s = obj("edition", Meta.version(o.country()), "is_tax_registered", bool(t, "is_tax_registered"),
                "is_registered_for_sales_tax", bool(t, "is_tax_registered"), "tax_registered_date", str(t, "tax_registered_date"),
                "is_tax_deregistered", false, "tax_deregistered_date", "", "is_ukoreu_vat_reg", false,
                "language_code", str(d, "language_code").isEmpty() ? "en" : str(d, "language_code"), "date_format", str(d, "date_format"),
                "price_precision", 2, "currency_code", str(d, "currency_code"), "currency_symbol", Meta.symbol(str(d, "currency_code"), o.country()),
                "address", a, "features", new JsonArray(), "hsn_preferences", obj("is_hsn_or_sac_enabled", bool(p, "is_hsn_or_sac_enabled"),
                        "is_small_taxpayer", bool(p, "is_small_taxpayer"), "hsn_sac_effective_date", str(p, "hsn_sac_effective_date")));
        return obj("data", obj("organization", s));
    }

    private JsonObject preference(Org o, String kind, JsonObject in) {
        if (kind.equals("template") && str(in, "template_name").isBlank()) throw new ApiError(400, 2, "Enter the template name");
        if (kind.equals("discount") && !List.of("no_discount", "entity_level", "item_level").contains(str(in, "discount_type"))) {
            throw new ApiError(400, 2, "Invalid value passed for discount_type");
        }
        JsonObject p = o.prefs.has(kind) ? o.prefs.getAsJsonObject(kind) : new JsonObject();
        in.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        o.prefs.add(kind, p);
        return message(0, "The preferences have been saved");
    }

    private JsonObject taxDetails(Org o, Req r) {
        JsonObject in = r.key.endsWith("nontaxable") ? new JsonObject() : r.body();
        o.data.add("tax_settings", taxSettings(o, in));
        if (!r.q("tax_return_type").isEmpty()) o.data.addProperty("tax_return_type", r.q("tax_return_type"));
        return obj("tax_return_settings", orgJson(o).get("tax_settings"), "message", "Tax settings have been saved");
    }

    private JsonObject invoiceSettings(Org o) {
        JsonObject s = o.numbers.deepCopy(), tn = o.prefs.has("termsandnotes") ? o.prefs.getAsJsonObject("termsandnotes") : new JsonObject();
        JsonObject disc = o.prefs.has("discount") ? o.prefs.getAsJsonObject("discount") : new JsonObject();
        return put(s, "sales_tax_type", "exclusive", "is_inclusive_tax", false,
                "discount_type", str(disc, "discount_type").isEmpty() ? "no_discount" : str(disc, "discount_type"), "is_discount_before_tax", true,
                "is_discount_tax_inclusive", false, "tax_rounding_type", "item_level", "notes", str(tn, "notes"), "terms", str(tn, "terms"));
    }

    private JsonObject numberSettings(Org o, JsonObject in) {
        if (in.has("next_number") && !str(in, "next_number").matches("\\d{1,20}")) throw new ApiError(400, 2, "The next number must be digits");
        if (in.has("prefix_string") && str(in, "prefix_string").length() > 20) throw new ApiError(400, 2, "The prefix can have at most 20 characters");
        for (String k : new String[] {"auto_generate", "prefix_string", "next_number"}) if (in.has(k)) o.numbers.add(k, in.get(k));
        return obj("invoice_settings", invoiceSettings(o), "message", "Invoice settings have been updated");
    }

    private JsonObject uploadLogo(Org o, byte[] p) {
        if (p == null || p.length == 0) throw new ApiError(400, 2, "Choose an image to upload (invoice_logo)");
        String type = startsWith(p, 0x89, 'P', 'N', 'G') ? "image/png" : startsWith(p, 0xFF, 0xD8) ? "image/jpeg"
                : startsWith(p, 'G', 'I', 'F') ? "image/gif" : startsWith(p, 'R', 'I', 'F', 'F') ? "image/webp" : null;
        if (type == null) throw new ApiError(400, 2, "The logo must be a PNG, JPEG, GIF or WebP image");
        if (p.length > 1024 * 1024) throw new ApiError(400, 2, "The logo can be at most 1 MB");
        o.logo = p;
        o.logoType = type;
        return message(0, "The logo has been uploaded");
    }

    private JsonObject track(Req r) {
        JsonObject t = r.json == null ? new JsonObject() : r.json.deepCopy();
        if (r.key.endsWith("featuretracking") && r.q("type").isBlank()) throw new ApiError(400, 2, "The type is mandatory");
        tracked.add(put(t, "kind", r.seg.get(0), "type", r.q("type"), "organization_id", r.q("organization_id"), "time", Instant.now().toString()));
        return message(0, "Tracked");
    }

    // ---- taxes ----

    private JsonObject createTax(Org o, JsonObject in) {
        String name = str(in, "tax_name").trim();
        BigDecimal pct = num(in, "tax_percentage");
        if (name.isEmpty()) throw new ApiError(400, 2, "Enter the tax name");
        if (pct == null || pct.signum() < 0 || pct.compareTo(HUNDRED) > 0) throw new ApiError(400, 2, "The tax percentage must be between 0 and 100");
        unique(o.taxes, "tax_name", name, null, "A tax with this name already exists");
        String specific = str(in, "tax_specific_type");
        JsonObject t = obj("tax_id", nextId(), "tax_name", name, "tax_percentage", pct.stripTrailingZeros().toPlainString(), "tax_type", "tax",
                "tax_specific_type", specific, "tax_specification", specific.equals("igst") ? "inter" : specific.isEmpty() ? "" : "intra",
                "tax_authority_name", str(in, "tax_authority_name"), "is_value_added", bool(in, "is_value_added"));
        if (!str(in, "tax_authority_name").isEmpty()) o.authorities.putIfAbsent(str(in, "tax_authority_name"), nextId());
        o.taxes.put(str(t, "tax_id"), t);
        return obj("tax", taxJson(o, t), "message", "The tax has been created");
    }

    private JsonObject createTaxGroup(Org o, JsonObject in) {
        String name = str(in, "tax_group_name").trim();
        List<String> ids = Arrays.stream(str(in, "taxes").split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
        if (name.isEmpty()) throw new ApiError(400, 2, "Enter the tax group name");
        if (ids.size() < 2) throw new ApiError(400, 2, "Select at least two taxes for a tax group");
        BigDecimal sum = BigDecimal.ZERO;
        for (String id : ids) {
            JsonObject t = find(o.taxes, id, "tax");
            if (str(t, "tax_type").equals("tax_group")) throw new ApiError(400, 2, "A tax group cannot hold another tax group");
            sum = sum.add(num(t, "tax_percentage"));
        }
        unique(o.taxes, "tax_name", name, null, "A tax with this name already exists");
        JsonObject g = obj("tax_id", nextId(), "tax_name", name, "tax_percentage", sum.stripTrailingZeros().toPlainString(), "tax_type", "tax_group",
                "tax_specification", "intra", "taxes", String.join(",", ids));
        o.taxes.put(str(g, "tax_id"), g);
        return obj("tax_group", obj("tax_group_id", str(g, "tax_id"), "tax_group_name", name, "tax_group_percentage", sum, "tax_type", "tax_group",
                "tax_id", str(g, "taxes")), "message", "The tax group has been created");
    }

    private JsonObject taxJson(Org o, JsonObject t) {
        return put(t.deepCopy(), "tax_percentage_formatted", str(t, "tax_percentage"), "tax_type_formatted",
                str(t, "tax_type").equals("tax_group") ? "Tax Group" : "Tax", "country", Meta.countryName(o.country(), "en"), "deleted", false,
                "is_default_tax", false);
    }

    private JsonArray taxList(Org o) {
        JsonArray a = new JsonArray();
        o.taxes.values().forEach(t -> a.add(taxJson(o, t)));
        return a;
    }

    /** The edit pages' tax lists: taxes, tax groups one row per member, exemptions, authorities. */
    private JsonObject taxLists(Org o, JsonObject page, String exemptionType) {
        JsonArray groups = new JsonArray(), exemptions = new JsonArray(), authorities = new JsonArray();
        for (JsonObject g : o.taxes.values()) {
            if (!str(g, "tax_type").equals("tax_group")) continue;
            for (String member : str(g, "taxes").split(",")) {
                groups.add(obj("tax_group_id", str(g, "tax_id"), "tax_group_name", str(g, "tax_name"), "tax_group_percentage", num(g, "tax_percentage"),
                        "tax_type", "tax_group", "tax_id", member));
            }
        }
        for (String type : exemptionType == null ? new String[] {"customer", "item"} : new String[] {exemptionType}) {
            if (o.prefs.has("exemption_" + type)) exemptions.add(o.prefs.get("exemption_" + type));
        }
        o.authorities.forEach((name, id) -> authorities.add(obj("tax_authority_id", id, "tax_authority_name", name)));
        put(page, "taxes", taxList(o), "tax_groups_details", groups, "tax_exemptions", exemptions, "tax_authorities", authorities);
        return page;
    }

    /** The tax of an id, or null for none; an unknown id is an error. */
    private JsonObject tax(Org o, String id) {
        return id == null || id.isBlank() ? null : find(o.taxes, id, "tax");
    }

    // ---- contacts ----

    private JsonObject contactEditPage(Org o, String id) {
        JsonObject page = taxLists(o, new JsonObject(), "customer");
        page.add("contact", id.isEmpty() ? null : contactJson(o, find(o.contacts, id, "contact")));
        JsonArray gcc = new JsonArray(), emirates = new JsonArray();
        for (String cc : Meta.GCC) gcc.add(obj("country_code", cc, "country", Meta.countryName(cc, "en")));
        Meta.states("AE", false).forEach((code, name) -> emirates.add(obj("country_code", code, "emirate_name", name, "country", Meta.countryName("AE", "en"))));
        page.add("gcccountries", gcc);
        page.add("uae_emirates", emirates);
        return page;
    }

    private JsonObject saveContact(Org o, JsonObject old, JsonObject in) {
        String name = str(in, "contact_name").trim();
        if (name.isEmpty()) throw new ApiError(400, 2, "Enter the contact name");
        unique(o.contacts, "contact_name", name, old, "The contact name already exists");
        if (!str(in, "gst_no").isEmpty() && !str(in, "gst_no").matches("\\d{2}[0-9A-Za-z]{13}")) throw new ApiError(400, 2, "Enter a valid GSTIN");
        tax(o, str(in, "tax_id"));
        JsonObject c = put(in.deepCopy(), "contact_name", name, "contact_id", old == null ? nextId() : str(old, "contact_id"));
        if (c.has("contact_persons")) {
            for (JsonElement p : c.getAsJsonArray("contact_persons")) {
                if (str(p.getAsJsonObject(), "contact_person_id").isEmpty()) p.getAsJsonObject().addProperty("contact_person_id", nextId());
            }
        }
        o.contacts.put(str(c, "contact_id"), c);
        return obj("contact", contactJson(o, c), "message",
                old == null ? "The contact has been added" : "Contact information has been saved");
    }

    private JsonObject deleteContact(Org o, String id) {
        find(o.contacts, id, "contact");
        if (o.invoices.values().stream().anyMatch(i -> str(i, "customer_id").equals(id))) {
            throw new ApiError(400, 1040, "The contact has transactions and cannot be deleted");
        }
        o.contacts.remove(id);
        return message(0, "The contact has been deleted");
    }

    private JsonObject contactJson(Org o, JsonObject c) {
        JsonObject j = c.deepCopy();
        JsonObject primary = null;
        if (c.has("contact_persons")) {
            for (JsonElement p : c.getAsJsonArray("contact_persons")) {
                if (primary == null || bool(p.getAsJsonObject(), "is_primary_contact")) primary = p.getAsJsonObject();
            }
        }
        if (!j.has("is_taxable")) j.addProperty("is_taxable", true);
        if (c.has("billing_address")) j.getAsJsonObject("billing_address").addProperty("country_formatted", str(c.getAsJsonObject("billing_address"), "country"));
        JsonObject t = tax(o, str(c, "tax_id"));
        String cur = str(o.data, "currency_code"), pos = str(c, "place_of_contact");
        BigDecimal due = o.invoices.values().stream().filter(i -> str(i, "customer_id").equals(str(c, "contact_id")))
                .map(i -> num(invoiceJson(o, i), "balance")).reduce(BigDecimal.ZERO, BigDecimal::add);
        put(j, "email", str(primary, "email"), "mobile", str(primary, "mobile"), "tax_name", str(t, "tax_name"), "tax_percentage", str(t, "tax_percentage"),
                "currency_code", cur, "currency_symbol", Meta.symbol(cur, o.country()), "status", "active",
                "place_of_contact_formatted", Meta.states(o.country(), true).getOrDefault(pos, pos), "country_code_formatted", gccName(str(c, "country_code")));
        return amounts(o, j, "outstanding_receivable_amount", due);
    }

    private static String gccName(String code) {
        return code.isEmpty() ? "" : Meta.GCC.contains(code) ? Meta.countryName(code, "en") : Meta.states("AE", false).getOrDefault(code, code);
    }

    private JsonObject customers(Org o, Req r) {
        String s = r.q("search_text").toLowerCase(Locale.ROOT);
        List<JsonObject> list = o.contacts.values().stream()
                .filter(c -> s.isEmpty() || (str(c, "contact_name") + " " + contactJson(o, c).get("email").getAsString()).toLowerCase(Locale.ROOT).contains(s))
                .sorted(Comparator.comparing(c -> str(c, "contact_name").toLowerCase(Locale.ROOT))).map(c -> contactJson(o, c)).toList();
        return page(list, r, "contacts");
    }

    private JsonObject autocomplete(Org o, Req r) {
        boolean contact = r.key.endsWith("contact");
        String s = r.q("search_text").toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : (contact ? o.contacts : o.items).values()) {
            String text = str(x, contact ? "contact_name" : "name");
            if (!text.toLowerCase(Locale.ROOT).contains(s)) continue;
            JsonObject c = contact ? contactJson(o, x) : null;
            list.add(contact ? obj("id", str(x, "contact_id"), "text", text, "email", str(c, "email"), "mobile", str(c, "mobile"))
                    : obj("id", str(x, "item_id"), "text", text, "rate", str(x, "rate"), "rate_formatted", money(o, num(x, "rate"))));
        }
        list.sort(Comparator.comparing(a -> str(a, "text").toLowerCase(Locale.ROOT)));
        return page(list, r, "results");
    }

    // ---- items ----

    private JsonObject saveItem(Org o, JsonObject old, JsonObject in) {
        String name = str(in, "name").trim();
        BigDecimal rate = num(in, "rate");
        if (name.isEmpty()) throw new ApiError(400, 2, "Enter the item name");
        if (rate == null || rate.signum() < 0) throw new ApiError(400, 2, "Enter a valid rate");
        unique(o.items, "name", name, old, "An item with this name already exists");
        tax(o, str(in, "tax_id"));
        if (in.has("item_tax_preferences")) for (JsonElement p : in.getAsJsonArray("item_tax_preferences")) tax(o, str(p.getAsJsonObject(), "tax_id"));
        JsonObject i = put(in.deepCopy(), "name", name, "rate", round(rate).toPlainString(), "item_id", old == null ? nextId() : str(old, "item_id"));
        o.items.put(str(i, "item_id"), i);
        return obj("item", itemJson(o, i), "message", old == null ? "The item has been added" : "The item details have been updated");
    }

    private JsonObject itemJson(Org o, JsonObject i) {
        JsonObject t = tax(o, str(i, "tax_id")), j = put(i.deepCopy(), "rate_formatted", money(o, num(i, "rate")), "tax_name", str(t, "tax_name"),
                "tax_percentage", str(t, "tax_percentage"), "status", "active");
        if (!j.has("is_taxable")) j.addProperty("is_taxable", t != null);
        if (i.has("item_tax_preferences")) {
            JsonArray prefs = new JsonArray();
            for (JsonElement p : i.getAsJsonArray("item_tax_preferences")) {
                JsonObject pt = tax(o, str(p.getAsJsonObject(), "tax_id"));
                if (pt == null) continue;
                prefs.add(put(taxJson(o, pt), "tax_specification", str(p.getAsJsonObject(), "tax_specification")));
            }
            j.add("item_tax_preferences", prefs);
        }
        return j;
    }

    private JsonObject itemList(Org o, Req r) {
        String s = r.q("search_text").toLowerCase(Locale.ROOT);
        List<JsonObject> list = o.items.values().stream()
                .filter(i -> (str(i, "name") + " " + str(i, "description")).toLowerCase(Locale.ROOT).contains(s))
                .sorted(Comparator.comparing(i -> str(i, "name").toLowerCase(Locale.ROOT))).map(i -> itemJson(o, i)).toList();
        return page(list, r, "items");
    }

    private JsonObject itemEditPage(Org o, String id) {
        JsonObject page = taxLists(o, new JsonObject(), "item");
        page.add("item", id.isEmpty() ? null : itemJson(o, find(o.items, id, "item")));
        return page;
    }

    private JsonObject itemDetails(Org o, String ids) {
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) if (!id.isBlank()) list.add(itemJson(o, find(o.items, id.trim(), "item")));
        if (list.isEmpty()) throw new ApiError(400, 2, "Select an item (item_ids)");
        return obj("items", list);
    }

    // ---- invoices ----

    private JsonObject invoiceEditPage(Org o, String id) {
        JsonObject page = taxLists(o, new JsonObject(), "item");
        page.add("invoice_settings", invoiceSettings(o));
        JsonObject inv = id.isEmpty() ? null : invoiceJson(o, find(o.invoices, id, "invoice"));
        page.add("invoice", inv);
        JsonObject c = inv == null ? null : o.contacts.get(str(inv, "customer_id"));
        page.add("contact", c == null ? null : contactJson(o, c));
        return page;
    }

    /** Creates (old == null) or updates an invoice after checking it; a quick-create payment pays it in full. */
    private JsonObject saveInvoice(Org o, JsonObject old, Req r) {
        JsonObject in = r.body(), inv = in.deepCopy();
        JsonObject customer = find(o.contacts, str(in, "customer_id").isEmpty() ? null : str(in, "customer_id"), "customer");
        JsonArray lines = inv.has("line_items") && inv.get("line_items").isJsonArray() ? inv.getAsJsonArray("line_items") : new JsonArray();
        if (lines.isEmpty()) throw new ApiError(400, 2, "Add at least one line item");
        for (JsonElement e : lines) {
            JsonObject li = e.getAsJsonObject();
            JsonObject item = str(li, "item_id").isEmpty() ? null : find(o.items, str(li, "item_id"), "item");
            if (item != null && str(li, "name").isEmpty()) li.addProperty("name", str(item, "name"));
            if (str(li, "name").isEmpty()) throw new ApiError(400, 2, "Enter the name of each line item");
            BigDecimal qty = num(li, "quantity"), rate = num(li, "rate");
            if (qty == null || qty.signum() <= 0) throw new ApiError(400, 2, "The quantity of " + str(li, "name") + " must be more than zero");
            if (rate == null || rate.signum() < 0) throw new ApiError(400, 2, "Enter a valid rate for " + str(li, "name"));
            tax(o, str(li, "tax_id"));
        }
        tax(o, str(in, "tax_id"));
        String date = str(in, "date").isEmpty() ? (old == null ? LocalDate.now().toString() : str(old, "date")) : str(in, "date");
        String due = str(in, "due_date").isEmpty() ? date : str(in, "due_date");
        try {
            if (LocalDate.parse(due).isBefore(LocalDate.parse(date))) throw new ApiError(400, 2, "The due date cannot be before the invoice date");
        } catch (java.time.format.DateTimeParseException e) {
            throw new ApiError(400, 2, "Dates must be given as yyyy-MM-dd");
        }
        put(inv, "date", date, "due_date", due);
        boolean auto = old == null && o.numbers.get("auto_generate").getAsBoolean() && !r.q("ignore_auto_number_generation").equals("true");
        String number = auto ? str(o.numbers, "prefix_string") + str(o.numbers, "next_number")
                : str(in, "invoice_number").isEmpty() && old != null ? str(old, "invoice_number") : str(in, "invoice_number").trim();
        if (number.isEmpty()) throw new ApiError(400, 2, "Enter the invoice number");
        unique(o.invoices, "invoice_number", number, old, "Invoice number " + number + " has already been created");
        put(inv, "invoice_number", number, "invoice_id", old == null ? nextId() : str(old, "invoice_id"),
                "created_time", old == null ? Instant.now().toString() : str(old, "created_time"), "sent", old != null && bool(old, "sent"));
        for (String k : new String[] {"gst_treatment", "place_of_supply"}) {
            if (str(in, k).isEmpty()) inv.addProperty(k, str(customer, k.equals("place_of_supply") ? "place_of_contact" : k));
        }
        inv.remove("quick_create_payment");
        inv.remove("reason");
        JsonObject computed = invoiceJson(o, inv);
        if (num(computed, "balance").signum() < 0) throw new ApiError(400, 2, "The invoice total cannot be less than the payments made");
        if (auto) o.numbers.addProperty("next_number", increment(str(o.numbers, "next_number")));
        o.invoices.put(str(inv, "invoice_id"), inv);
        if (old == null && in.has("quick_create_payment") && in.get("quick_create_payment").isJsonObject() && num(computed, "total").signum() > 0) {
            JsonArray applied = new JsonArray();
            applied.add(obj("invoice_id", str(inv, "invoice_id"), "amount_applied", num(computed, "total")));
            recordPayment(o, put(in.getAsJsonObject("quick_create_payment").deepCopy(), "customer_id", str(inv, "customer_id"),
                    "amount", num(computed, "total"), "invoices", applied));
        }
        return obj("invoice", invoiceJson(o, inv), "message",
                old == null ? "The invoice has been created" : "Invoice information has been updated");
    }

    /** The invoice as the app reads it: line totals, discount, taxes, total, payments, balance and status. */
    private JsonObject invoiceJson(Org o, JsonObject inv) {
        JsonObject j = inv.deepCopy(), customer = o.contacts.get(str(inv, "customer_id"));
        boolean inclusive = bool(inv, "is_inclusive_tax"), beforeTax = !inv.has("is_discount_before_tax") || bool(inv, "is_discount_before_tax");
        BigDecimal sub = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (JsonElement e : inv.getAsJsonArray("line_items")) {
            JsonObject li = e.getAsJsonObject().deepCopy();
            BigDecimal amount = round(num(li, "quantity").multiply(num(li, "rate")));
            sub = sub.add(amount);
            JsonObject t = tax(o, str(li, "tax_id"));
            lines.add(put(li, "line_item_id", str(li, "line_item_id").isEmpty() ? str(inv, "invoice_id") + lines.size() : str(li, "line_item_id"),
                    "rate_formatted", money(o, num(li, "rate")), "item_total", amount, "item_total_formatted", money(o, amount),
                    "tax_name", str(t, "tax_name"), "tax_percentage", str(t, "tax_percentage"), "is_taxable", t != null));
        }
        String d = str(inv, "discount");
        BigDecimal discountValue = num(inv, "discount");
        boolean percent = d.endsWith("%"), discounted = !str(inv, "discount_type").isEmpty() && !str(inv, "discount_type").equals("no_discount")
                && discountValue != null && discountValue.signum() > 0;
        BigDecimal discount = !discounted ? BigDecimal.ZERO : percent ? round(sub.multiply(discountValue).divide(HUNDRED)) : round(discountValue);
        if (discounted && percent && discountValue.compareTo(HUNDRED) > 0 || discount.compareTo(sub) > 0) throw new ApiError(400, 2, "The discount cannot be more than the sub total");
        Map<String, BigDecimal> taxes = new LinkedHashMap<>();
        BigDecimal taxTotal = BigDecimal.ZERO;
        for (JsonElement e : lines) {
            JsonObject li = e.getAsJsonObject(), t = tax(o, str(li, "tax_id"));
            if (t == null) continue;
            BigDecimal base = num(li, "item_total");
            if (discounted && beforeTax && sub.signum() > 0) base = base.subtract(base.multiply(discount).divide(sub, 10, RoundingMode.HALF_UP));
            List<JsonObject> parts = str(t, "tax_type").equals("tax_group")
                    ? Arrays.stream(str(t, "taxes").split(",")).map(id -> o.taxes.get(id)).toList() : List.of(t);
            BigDecimal whole = num(t, "tax_percentage");
            for (JsonObject p : parts) {
                BigDecimal pct = num(p, "tax_percentage");
                BigDecimal amount = round(inclusive
                        ? base.subtract(base.multiply(HUNDRED).divide(HUNDRED.add(whole), 10, RoundingMode.HALF_UP)).multiply(pct)
                        .divide(whole.signum() == 0 ? BigDecimal.ONE : whole, 10, RoundingMode.HALF_UP)
                        : base.multiply(pct).divide(HUNDRED));
                taxes.merge(str(p, "tax_name") + " (" + str(p, "tax_percentage") + "%)", amount, BigDecimal::add);
                taxTotal = taxTotal.add(amount);
            }
        }
        if (discounted && !beforeTax && percent) discount = round(sub.add(inclusive ? BigDecimal.ZERO : taxTotal).multiply(discountValue).divide(HUNDRED));
        BigDecimal total = sub.subtract(discount).add(inclusive ? BigDecimal.ZERO : taxTotal);
        JsonArray payments = new JsonArray(), taxRows = new JsonArray();
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonObject p : o.payments.values()) {
            BigDecimal a = applied(p, str(inv, "invoice_id"));
            if (a.signum() == 0) continue;
            paid = paid.add(a);
            payments.add(obj("payment_id", str(p, "payment_id"), "payment_mode", str(p, "payment_mode"), "date", str(p, "date"),
                    "date_formatted", date(o, str(p, "date")), "amount", a, "amount_formatted", money(o, a)));
        }
        taxes.forEach((name, amount) -> taxRows.add(obj("tax_name", name, "tax_amount", amount, "tax_amount_formatted", money(o, amount))));
        BigDecimal balance = total.subtract(paid);
        boolean overdue = LocalDate.parse(str(inv, "due_date")).isBefore(LocalDate.now());
        String status = total.signum() > 0 && balance.signum() <= 0 ? "paid" : paid.signum() > 0 ? "partially_paid"
                : !bool(inv, "sent") ? "draft" : overdue ? "overdue" : "sent";
        JsonObject t = tax(o, str(inv, "tax_id"));
        String pos = str(inv, "place_of_supply"), cur = str(o.data, "currency_code");
        put(j, "line_items", lines, "taxes", taxRows, "payments", payments, "customer_name", str(customer, "contact_name"), "currency_code", cur,
                "currency_symbol", Meta.symbol(cur, o.country()), "date_formatted", date(o, str(inv, "date")),
                "due_date_formatted", date(o, str(inv, "due_date")), "status", status, "status_formatted",
                Arrays.stream(status.split("_")).map(s -> s.substring(0, 1).toUpperCase() + s.substring(1)).collect(Collectors.joining(" ")),
                "color_code", Map.of("paid", "#27ae60", "overdue", "#e74c3c", "draft", "#7f8c8d").getOrDefault(status, "#2980b9"),
                "place_of_supply_formatted", Meta.states(o.country(), true).getOrDefault(pos, pos), "gst_treatment_formatted",
                Map.of("business_gst", "Registered Business - Regular", "business_none", "Unregistered Business", "consumer", "Consumer",
                        "overseas", "Overseas").getOrDefault(str(inv, "gst_treatment"), str(inv, "gst_treatment")),
                "tax_name", str(t, "tax_name"), "tax_percentage", str(t, "tax_percentage"),
                "is_taxable", t != null || lines.asList().stream().anyMatch(l -> bool(l.getAsJsonObject(), "is_taxable")),
                "tax_rounding", "item_level", "is_discount_before_tax", beforeTax, "is_inclusive_tax", inclusive);
        return amounts(o, j, "sub_total", sub, "discount_amount", discount, "tax_total", taxTotal, "total", total, "payment_made", paid, "balance", balance);
    }

    private JsonObject invoiceList(Org o, Req r) {
        String s = r.q("search_text").toLowerCase(Locale.ROOT), filter = r.q("filter_by");
        Predicate<JsonObject> keep = switch (filter.isEmpty() ? "Status.All" : filter) {
            case "Status.All" -> i -> true;
            case "Status.Unpaid" -> i -> num(i, "balance").signum() > 0;
            case "Status.Paid", "Status.Draft", "Status.Sent", "Status.Overdue", "Status.PartiallyPaid" ->
                    i -> str(i, "status").replace("_", "").equalsIgnoreCase(filter.substring(7));
            default -> throw new ApiError(400, 2, "Invalid value passed for filter_by");
        };
        List<JsonObject> all = new ArrayList<>(o.invoices.values());
        java.util.Collections.reverse(all);
        List<JsonObject> list = all.stream().map(i -> invoiceJson(o, i)).filter(keep)
                .filter(i -> r.q("customer_id").isEmpty() || str(i, "customer_id").equals(r.q("customer_id")))
                .filter(i -> (str(i, "invoice_number") + " " + str(i, "customer_name")).toLowerCase(Locale.ROOT).contains(s)).toList();
        return page(list, r, "invoices");
    }

    private JsonObject dashboard(Org o) {
        BigDecimal due = BigDecimal.ZERO, overdue = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        for (JsonObject inv : o.invoices.values()) {
            JsonObject i = invoiceJson(o, inv);
            due = due.add(num(i, "balance"));
            paid = paid.add(num(i, "payment_made"));
            if (str(i, "status").equals("overdue")) overdue = overdue.add(num(i, "balance"));
        }
        JsonObject d = amounts(o, obj("invoice_count", o.invoices.size()), "total_due", due, "total_overdue", overdue, "total_paid", paid);
        return obj("data", obj("dashboard_details", d));
    }

    private JsonObject recordPayment(Org o, JsonObject in) {
        JsonArray invoices = in.has("invoices") && in.get("invoices").isJsonArray() ? in.getAsJsonArray("invoices") : new JsonArray();
        if (invoices.isEmpty()) throw new ApiError(400, 2, "Select the invoices that the payment is for");
        find(o.contacts, str(in, "customer_id").isEmpty() ? null : str(in, "customer_id"), "customer");
        BigDecimal sum = BigDecimal.ZERO, amount = num(in, "amount");
        for (JsonElement e : invoices) {
            JsonObject a = e.getAsJsonObject(), inv = find(o.invoices, str(a, "invoice_id"), "invoice");
            BigDecimal applied = num(a, "amount_applied");
            if (!str(inv, "customer_id").equals(str(in, "customer_id"))) throw new ApiError(400, 2, "The invoice belongs to another customer");
            if (applied == null || applied.signum() <= 0) throw new ApiError(400, 2, "The amount applied must be more than zero");
            if (applied.compareTo(num(invoiceJson(o, inv), "balance")) > 0) throw new ApiError(400, 2, "The amount applied is more than the balance due");
            sum = sum.add(applied);
        }
        if (amount == null || amount.compareTo(sum) < 0) throw new ApiError(400, 2, "The payment amount must cover the amounts applied");
        JsonObject p = put(in.deepCopy(), "payment_id", nextId(), "date", str(in, "date").isEmpty() ? LocalDate.now().toString() : str(in, "date"),
                "payment_mode", str(in, "payment_mode").isEmpty() ? "Cash" : str(in, "payment_mode"));
        o.payments.put(str(p, "payment_id"), p);
        return obj("payment", put(p.deepCopy(), "amount_formatted", money(o, amount), "date_formatted", date(o, str(p, "date"))),
                "message", "The payment has been recorded");
    }

    private static BigDecimal applied(JsonObject payment, String invoiceId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : payment.getAsJsonArray("invoices")) {
            if (str(e.getAsJsonObject(), "invoice_id").equals(invoiceId)) sum = sum.add(num(e.getAsJsonObject(), "amount_applied"));
        }
        return sum;
    }

    // ---- PDFs ----

    private PdfRenderer.Doc invoiceDoc(Org o, JsonObject inv) {
        PdfRenderer.Doc d = new PdfRenderer.Doc();
        String cc = o.country(), taxLabel = cc.equals("IN") ? "GSTIN" : Meta.GCC.contains(cc) ? "TRN" : "Tax Reg. No";
        JsonObject a = o.data.getAsJsonObject("address"), t = orgJson(o).getAsJsonObject("tax_settings");
        JsonObject c = o.contacts.getOrDefault(str(inv, "customer_id"), new JsonObject());
        JsonObject ba = c.has("billing_address") ? c.getAsJsonObject("billing_address") : new JsonObject();
        boolean registered = bool(t, "is_tax_registered");
        d.title = registered && (cc.equals("IN") || Meta.GCC.contains(cc)) ? "TAX INVOICE" : "INVOICE";
        d.logo = o.logo;
        add(d.from, str(o.data, "name"), str(a, "street_address1"), join(str(a, "city"), str(a, "state"), str(a, "zip")), str(a, "country"),
                str(t, "tax_reg_no").isEmpty() ? "" : taxLabel + ": " + str(t, "tax_reg_no"));
        String customerTax = str(c, "gst_no").isEmpty() ? str(c, "tax_reg_no") : str(c, "gst_no");
        add(d.to, str(inv, "customer_name"), str(ba, "address"), join(str(ba, "city"), str(ba, "state"), str(ba, "zip")), str(ba, "country"),
                customerTax.isEmpty() ? "" : taxLabel + ": " + customerTax);
        d.meta.add(new String[] {"Invoice#", str(inv, "invoice_number")});
        d.meta.add(new String[] {"Invoice Date", str(inv, "date_formatted")});
        d.meta.add(new String[] {"Due Date", str(inv, "due_date_formatted")});
        if (!str(inv, "place_of_supply").isEmpty()) d.meta.add(new String[] {"Place Of Supply", str(inv, "place_of_supply_formatted")});
        d.meta.add(new String[] {"Balance Due", str(inv, "balance_formatted")});
        JsonArray lines = inv.getAsJsonArray("line_items");
        boolean hsn = lines.asList().stream().anyMatch(l -> !str(l.getAsJsonObject(), "hsn_or_sac").isEmpty());
        boolean taxed = lines.asList().stream().anyMatch(l -> bool(l.getAsJsonObject(), "is_taxable"));
        List<String[]> rows = new ArrayList<>();
        rows.add(cells(hsn, taxed, "#", "Item & Description", "HSN/SAC", "Qty", "Rate", "Tax", "Amount"));
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i).getAsJsonObject();
            rows.add(cells(hsn, taxed, String.valueOf(i + 1), str(l, "name") + (str(l, "description").isEmpty() ? "" : "\n" + str(l, "description")),
                    str(l, "hsn_or_sac"), num(l, "quantity").stripTrailingZeros().toPlainString(), str(l, "rate_formatted"),
                    str(l, "tax_percentage").isEmpty() ? "" : str(l, "tax_percentage") + "%", str(l, "item_total_formatted")));
        }
        d.tables.add(rows);
        d.totals.add(new String[] {"Sub Total", str(inv, "sub_total_formatted")});
        if (num(inv, "discount_amount").signum() > 0) d.totals.add(new String[] {"Discount", "(-) " + str(inv, "discount_amount_formatted")});
        for (JsonElement x : inv.getAsJsonArray("taxes")) d.totals.add(new String[] {str(x.getAsJsonObject(), "tax_name"), str(x.getAsJsonObject(), "tax_amount_formatted")});
        d.totals.add(new String[] {"Total", str(inv, "total_formatted")});
        if (num(inv, "payment_made").signum() > 0) d.totals.add(new String[] {"Payment Made", "(-) " + str(inv, "payment_made_formatted")});
        d.totals.add(new String[] {"Balance Due", str(inv, "balance_formatted")});
        if (!str(inv, "notes").isEmpty()) d.notes.add(new String[] {"Notes", str(inv, "notes")});
        if (!str(inv, "terms").isEmpty()) d.notes.add(new String[] {"Terms & Conditions", str(inv, "terms")});
        return d;
    }

    private static String[] cells(boolean hsn, boolean taxed, String... c) {
        List<String> l = new ArrayList<>(List.of(c));
        if (!taxed) l.remove(5);
        if (!hsn) l.remove(2);
        return l.toArray(String[]::new);
    }

    /** The guest flow's invoice JSON (amounts already worked out by the app) drawn per edition. */
    private Bin guestPdf(Req r) {
        String edition = r.q("edition");
        if (!List.of("", "in", "sa", "ae").contains(edition)) throw new ApiError(400, 2, "Invalid value passed for edition");
        JsonObject in = r.body();
        JsonArray lines = in.has("line_items") && in.get("line_items").isJsonArray() ? in.getAsJsonArray("line_items") : new JsonArray();
        if (lines.isEmpty()) throw new ApiError(400, 2, "Add at least one line item");
        if (str(in, "customer_name").isBlank()) throw new ApiError(400, 2, "Enter the customer name");
        PdfRenderer.Doc d = new PdfRenderer.Doc();
        String sym = str(in, "currency_symbol") + (str(in, "currency_symbol").length() > 1 ? " " : ""), tax = edition.equals("in") ? "GSTIN: " : "TRN: ";
        d.title = str(in, "title").isEmpty() ? "INVOICE" : str(in, "title");
        d.toLabel = str(in, "bill_to_label").isEmpty() ? "Bill To" : str(in, "bill_to_label");
        add(d.from, str(in, "company_name"), str(in, "user_name"), str(in, "company_address_1"), str(in, "company_address_2").replaceFirst("^, ", ""),
                str(in, "company_country"), prefixed(tax, str(in, edition.equals("in") ? "company_gstin_number" : "company_trn")));
        add(d.to, str(in, "customer_name"), str(in, "customer_billing_address_1"), str(in, "customer_billing_address_2").replaceFirst("^, ", ""),
                str(in, "customer_billing_country"), prefixed(tax, str(in, edition.equals("in") ? "customer_gstin_number" : "customer_trn")));
        d.meta.add(new String[] {label(in, "invoice_number_label", "Invoice#"), str(in, "invoice_number")});
        d.meta.add(new String[] {label(in, "invoice_date_label", "Invoice Date"), str(in, "invoice_date")});
        if (!str(in, "due_date").isEmpty()) d.meta.add(new String[] {label(in, "due_date_label", "Due Date"), str(in, "due_date")});
        if (!str(in, "place_of_supply").isEmpty()) d.meta.add(new String[] {"Place Of Supply", str(in, "place_of_supply")});
        JsonObject head = in.has("line_items_header") ? in.getAsJsonObject("line_items_header") : new JsonObject();
        List<String> keys = new ArrayList<>();
        for (String k : new String[] {"name", "hsn_sac_value", "quantity", "rate", "tax1", "tax2", "tax3", "amount"}) {
            boolean used = lines.asList().stream().anyMatch(l -> !str(l.getAsJsonObject(), k).isEmpty());
            if (List.of("name", "quantity", "rate", "amount").contains(k) || used && (k.equals("hsn_sac_value") || head.has(k + "_name"))) keys.add(k);
        }
        List<String[]> rows = new ArrayList<>();
        rows.add(keys.stream().map(k -> k.equals("hsn_sac_value") ? "HSN/SAC" : label(head, k.startsWith("tax") ? k + "_name" : k, k)).toArray(String[]::new));
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            rows.add(keys.stream().map(k -> {
                String v = str(l, k);
                boolean rate = k.equals("tax2") || k.equals("tax1") && edition.equals("in") || k.equals("tax3") && edition.equals("in");
                return v.isEmpty() ? "" : rate ? v + "%" : List.of("rate", "amount", "tax1", "tax3").contains(k) ? sym + v : v;
            }).toArray(String[]::new));
        }
        d.tables.add(rows);
        if (in.has("tax_summary_line_items") && !in.getAsJsonArray("tax_summary_line_items").isEmpty()) {
            List<String[]> summary = new ArrayList<>();
            summary.add(new String[] {label(head, "tax2_name", "VAT %"), label(head, "tax1_name", "Taxable Amount"), label(head, "tax3_name", "VAT")});
            for (JsonElement e : in.getAsJsonArray("tax_summary_line_items")) {
                JsonObject s = e.getAsJsonObject();
                summary.add(new String[] {str(s, "tax_percentage_value") + "%", sym + str(s, "taxable_amount_value"), sym + str(s, "tax_amount_value")});
            }
            summary.add(new String[] {label(in, "total_label", "Total"), sym + str(in, "total_taxable_amount"), sym + str(in, "total_tax_amount")});
            d.tables.add(summary);
        }
        d.totals.add(new String[] {label(in, "sub_total_label", "Sub Total"), sym + str(in, "sub_total")});
        if (!str(in, "tax_name").isEmpty()) d.totals.add(new String[] {str(in, "tax_name"), sym + str(in, "tax")});
        if (in.has("taxes")) for (JsonElement e : in.getAsJsonArray("taxes")) d.totals.add(new String[] {str(e.getAsJsonObject(), "tax_name"), sym + str(e.getAsJsonObject(), "tax")});
        d.totals.add(new String[] {label(in, "total_label", "Total"), sym + str(in, "total")});
        if (!str(in, "notes").isEmpty()) d.notes.add(new String[] {label(in, "notes_label", "Notes"), str(in, "notes")});
        if (!str(in, "terms_and_conditions").isEmpty()) d.notes.add(new String[] {label(in, "terms_and_conditions_label", "Terms & Conditions"), str(in, "terms_and_conditions")});
        String name = str(in, "invoice_number").replaceAll("[^A-Za-z0-9._-]", "_");
        return new Bin("application/pdf", PdfRenderer.render(d), (name.isEmpty() ? "invoice" : name) + ".pdf");
    }

    // ---- helpers ----

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static JsonObject find(Map<String, JsonObject> map, String id, String what) {
        if (id == null || id.isBlank()) throw new ApiError(400, 2, "Select a " + what);
        JsonObject o = map.get(id);
        if (o == null) throw new ApiError(404, 1002, "The " + what + " " + id + " does not exist");
        return o;
    }

    private static void unique(Map<String, JsonObject> map, String key, String value, JsonObject self, String message) {
        if (map.values().stream().anyMatch(x -> x != self && str(x, key).equalsIgnoreCase(value))) throw new ApiError(400, 1001, message);
    }

    /** One page of a list with its page_context (page from 1, per_page 200 unless given). */
    private static JsonObject page(List<JsonObject> list, Req r, String key) {
        int page = r.num("page", 1), per = r.num("per_page", 200);
        if (page < 1 || per < 1) throw new ApiError(400, 2, "Invalid value passed for page or per_page");
        JsonArray a = new JsonArray();
        list.stream().skip((long) (page - 1) * per).limit(per).forEach(a::add);
        return obj(key, a, "page_context", obj("page", page, "per_page", per, "has_more_page", (long) page * per < list.size()));
    }

    private static JsonObject message(int code, String message) {
        return obj("code", code, "message", message);
    }

    /** Adds each named amount and its formatted text ("name_formatted"). */
    private static JsonObject amounts(Org o, JsonObject j, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1], kv[i] + "_formatted", money(o, (BigDecimal) kv[i + 1]));
        return j;
    }

    /** A new object of key and value pairs; a value is a String, Number, Boolean or JsonElement. */
    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            if (kv[i + 1] instanceof JsonElement e) o.add(k, e);
            else if (kv[i + 1] instanceof Number n) o.addProperty(k, n);
            else if (kv[i + 1] instanceof Boolean b) o.addProperty(k, b);
            else o.addProperty(k, (String) kv[i + 1]);
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String k) {
        return str(o, k).equals("true");
    }

    /** A number given as a number or a string ("1,200.50", "10%"), or null when blank or not a number. */
    private static BigDecimal num(JsonObject o, String k) {
        String s = str(o, k).replace(",", "").replace("%", "").trim();
        try {
            return s.isEmpty() ? null : new BigDecimal(s);
        } catch (NumberFormatException e) {
            throw new ApiError(400, 2, "Invalid value passed for " + k);
        }
    }

    private static BigDecimal round(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    private static String money(Org o, BigDecimal v) {
        String sym = Meta.symbol(str(o.data, "currency_code"), o.country());
        return sym + (sym.length() > 1 ? " " : "") + String.format(Locale.US, "%,.2f", v == null ? BigDecimal.ZERO : v);
    }

    /** An ISO date in the organisation's date format. */
    private static String date(Org o, String iso) {
        try {
            return iso.isEmpty() ? "" : new SimpleDateFormat(str(o.data, "date_format"), Locale.ENGLISH).format(java.util.Date.from(LocalDate.parse(iso).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()));
        } catch (RuntimeException e) {
            return iso;
        }
    }

    private static String increment(String n) {
        return String.format("%0" + n.length() + "d", Long.parseLong(n) + 1);
    }

    private static boolean startsWith(byte[] b, int... p) {
        if (b.length < p.length) return false;
        for (int i = 0; i < p.length; i++) if ((b[i] & 0xFF) != p[i]) return false;
        return true;
    }

    private static void add(List<String> to, String... lines) {
        for (String l : lines) if (!l.isBlank()) to.add(l);
    }

    private static String join(String... parts) {
        return Arrays.stream(parts).filter(p -> !p.isBlank()).collect(Collectors.joining(", "));
    }

    private static String prefixed(String prefix, String value) {
        return value.isEmpty() ? "" : prefix + value;
    }

    private static String label(JsonObject o, String key, String def) {
        return str(o, key).isBlank() ? def : str(o, key);
    }
}
