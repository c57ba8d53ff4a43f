/*
 * Stand-in (test code, not part of the app): reference data of the invoice API replacement
 * (InvoiceApiServer): countries, states, currencies, time zones and date formats. Countries,
 * currencies and time zones come from the JDK; states are listed for the countries whose
 * organisations need one (India, U.S.A, the U.A.E and Mexico).
 */
package stubs.invoiceapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds reference data as Gson JSON arrays and maps, mostly from the JDK's Locale, Currency and
 * TimeZone tables. countryCode accepts either an ISO code or an English country name, matched
 * through countryName. states and stateList then use that code to split the pipe-separated
 * "code:name" entries in STATES, keeping their listed order. Currency symbols, time-zone labels
 * and date-format samples are all rendered in English. dateFormats fills each pattern's "#" with
 * one of three separators and formats a fixed sample date with it.
 */
final class Meta {
    private Meta() {}

    static final List<String> GCC = List.of("AE", "SA", "BH", "OM", "QA", "KW");
    private static final Map<String, String> NAMES = Map.of("US", "U.S.A", "AE", "United Arab Emirates");
    private static final Map<String, String> ZONES = Map.of("IN", "Asia/Kolkata", "AE", "Asia/Dubai", "SA", "Asia/Riyadh",
            "BH", "Asia/Bahrain", "OM", "Asia/Muscat", "GB", "Europe/London", "US", "America/New_York",
            "CA", "America/Toronto", "AU", "Australia/Sydney", "MX", "America/Mexico_City");
    private static final List<String> EU = List.of("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR",
            "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE");
    private static final Map<String, String> STATES = Map.of(
            "IN", "AN:Andaman and Nicobar Islands|AP:Andhra Pradesh|AR:Arunachal Pradesh|AS:Assam|BR:Bihar|CH:Chandigarh|"
                    + "CT:Chhattisgarh|DN:Dadra and Nagar Haveli and Daman and Diu|DL:Delhi|GA:Goa|GJ:Gujarat|HR:Haryana|"
                    + "HP:Himachal Pradesh|JK:Jammu and Kashmir|JH:Jharkhand|KA:Karnataka|KL:Kerala|LA:Ladakh|LD:Lakshadweep|"
                    + "MP:Madhya Pradesh|MH:Maharashtra|MN:Manipur|ML:Meghalaya|MZ:Mizoram|NL:Nagaland|OR:Odisha|PY:Puducherry|"
                    + "PB:Punjab|RJ:Rajasthan|SK:Sikkim|TN:Tamil Nadu|TG:Telangana|TR:Tripura|UP:Uttar Pradesh|UT:Uttarakhand|"
                    + "WB:West Bengal",
            "US", "AL:Alabama|AK:Alaska|AZ:Arizona|AR:Arkansas|CA:California|CO:Colorado|CT:Connecticut|DE:Delaware|"
                    + "DC:District of Columbia|FL:Florida|GA:Georgia|HI:Hawaii|ID:Idaho|IL:Illinois|IN:Indiana|IA:Iowa|"
                    + "KS:Kansas|KY:Kentucky|LA:Louisiana|ME:Maine|MD:Maryland|MA:Massachusetts|MI:Michigan|MN:Minnesota|"
                    + "MS:Mississippi|MO:Missouri|MT:Montana|NE:Nebraska|NV:Nevada|NH:New Hampshire|NJ:New Jersey|"
                    + "NM:New Mexico|NY:New York|NC:North Carolina|ND:North Dakota|OH:Ohio|OK:Oklahoma|OR:Oregon|"
                    + "PA:Pennsylvania|RI:Rhode Island|SC:South Carolina|SD:South Dakota|TN:Tennessee|TX:Texas|UT:Utah|"
                    + "VT:Vermont|VA:Virginia|WA:Washington|WV:West Virginia|WI:Wisconsin|WY:Wyoming",
            "AE", "AZ:Abu Dhabi|AJ:Ajman|DU:Dubai|FU:Fujairah|RK:Ras al-Khaimah|SH:Sharjah|UQ:Umm al-Quwain",
            "MX", "AGU:Aguascalientes|BCN:Baja California|BCS:Baja California Sur|CAM:Campeche|CHP:Chiapas|"
                    + "CHH:Chihuahua|CMX:Ciudad de Mexico|COA:Coahuila|COL:Colima|DUR:Durango|GUA:Guanajuato|GRO:Guerrero|"
                    + "HID:Hidalgo|JAL:Jalisco|MEX:Mexico|MIC:Michoacan|MOR:Morelos|NAY:Nayarit|NLE:Nuevo Leon|OAX:Oaxaca|"
                    + "PUE:Puebla|QUE:Queretaro|ROO:Quintana Roo|SLP:San Luis Potosi|SIN:Sinaloa|SON:Sonora|TAB:Tabasco|"
                    + "TAM:Tamaulipas|TLA:Tlaxcala|VER:Veracruz|YUC:Yucatan|ZAC:Zacatecas");

    static String countryName(String code, String language) {
        String name = new Locale("", code).getDisplayCountry(new Locale(language == null || language.isBlank() ? "en" : language));
        return (language == null || language.isBlank() || language.equals("en")) ? NAMES.getOrDefault(code, name) : name;
    }

    /** The ISO code of a country given by code or by name, or "" when it is unknown. */
    static String countryCode(String codeOrName) {
        if (codeOrName == null || codeOrName.isBlank()) return "";
        for (String c : Locale.getISOCountries()) {
            if (c.equalsIgnoreCase(codeOrName) || countryName(c, "en").equalsIgnoreCase(codeOrName.trim())) return c;
        }
        return codeOrName.equalsIgnoreCase("U.A.E") ? "AE" : codeOrName.equalsIgnoreCase("U.S.A.") ? "US" : "";
    }

    static String version(String code) {
        return switch (code) {
            case "IN" -> "india";
            case "AE" -> "uae";
            case "SA" -> "saudiarabia";
            case "BH" -> "bahrain";
            case "OM" -> "oman";
            case "QA" -> "qatar";
            case "KW" -> "kuwait";
            case "GB" -> "uk";
            case "US" -> "us";
            case "CA" -> "canada";
            case "AU" -> "australia";
            case "MX" -> "mexico";
            default -> EU.contains(code) ? "eu" : "global";
        };
    }

    static JsonArray countries(String language) {
        JsonArray list = new JsonArray();
        Arrays.stream(Locale.getISOCountries()).sorted(Comparator.comparing(c -> countryName(c, language))).forEach(c -> {
            JsonObject o = new JsonObject();
            o.addProperty("country_id", c);
            o.addProperty("country_code", c);
            o.addProperty("country", countryName(c, language));
            list.add(o);
        });
        return list;
    }

    /** States of a country as code to name, in the listed order; territories are added for India on request. */
    static Map<String, String> states(String country, boolean otherTerritory) {
        Map<String, String> map = new LinkedHashMap<>();
        String code = countryCode(country);
        for (String s : STATES.getOrDefault(code, "").split("\\|")) {
            if (!s.isEmpty()) map.put(s.substring(0, s.indexOf(':')), s.substring(s.indexOf(':') + 1));
        }
        if (otherTerritory && code.equals("IN")) map.put("OT", "Other Territory");
        return map;
    }

    static JsonArray stateList(String country, boolean otherTerritory) {
        JsonArray list = new JsonArray();
        states(country, otherTerritory).forEach((id, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("text", name);
            o.addProperty("country", countryName(countryCode(country), "en"));
            list.add(o);
        });
        return list;
    }

    static String currencyOf(String countryCode) {
        try {
            Currency c = Currency.getInstance(new Locale("", countryCode));
            return c == null ? "USD" : c.getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "USD";
        }
    }

    static boolean isCurrency(String code) {
        return Currency.getAvailableCurrencies().stream().anyMatch(c -> c.getCurrencyCode().equals(code));
    }

    static String symbol(String currency, String countryCode) {
        if (!isCurrency(currency)) return currency;
        return Currency.getInstance(currency).getSymbol(new Locale("en", countryCode == null ? "" : countryCode));
    }

    static JsonArray currencies() {
        JsonArray list = new JsonArray();
        Currency.getAvailableCurrencies().stream().sorted(Comparator.comparing(Currency::getCurrencyCode)).forEach(c -> {
            JsonObject o = new JsonObject();
            o.addProperty("currency_id", c.getCurrencyCode());
            o.addProperty("currency_code", c.getCurrencyCode());
            o.addProperty("currency_name", c.getDisplayName(Locale.ENGLISH));
            o.addProperty("currency_symbol", c.getSymbol(Locale.ENGLISH));
            list.add(o);
        });
        return list;
    }

    static String zoneOf(String countryCode) {
        return ZONES.getOrDefault(countryCode, "GMT");
    }

    static boolean isZone(String id) {
        return id != null && (id.equals("GMT") || id.matches("(Africa|America|Asia|Atlantic|Australia|Europe|Indian|Pacific)/.+")
                && Arrays.asList(TimeZone.getAvailableIDs()).contains(id));
    }

    /** "(GMT+05:30) India Standard Time (Asia/Kolkata)" for an id. */
    static String zoneText(String id) {
        TimeZone z = TimeZone.getTimeZone(id);
        int m = Math.abs(z.getRawOffset()) / 60000;
        String offset = m == 0 ? "GMT" : String.format("GMT%s%02d:%02d", z.getRawOffset() < 0 ? "-" : "+", m / 60, m % 60);
        return "(" + offset + ") " + z.getDisplayName(false, TimeZone.LONG, Locale.ENGLISH) + " (" + id + ")";
    }

    static JsonArray timeZones() {
        JsonArray list = new JsonArray();
        List<String> ids = new ArrayList<>(List.of("GMT"));
        Arrays.stream(TimeZone.getAvailableIDs()).filter(id -> !id.equals("GMT") && isZone(id)).forEach(ids::add);
        ids.sort(Comparator.comparingInt((String id) -> TimeZone.getTimeZone(id).getRawOffset()).thenComparing(id -> id));
        for (String id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("text", zoneText(id));
            list.add(o);
        }
        return list;
    }

    /** Date formats grouped by field separator, then by length, each value an id (the pattern) and a text. */
    static JsonArray dateFormats() {
        JsonArray groups = new JsonArray();
        for (String sep : new String[] {"/", "-", "."}) {
            JsonObject group = new JsonObject();
            group.addProperty("name", sep);
            JsonArray formats = new JsonArray();
            String[][] patterns = {
                {"short", "MM#dd#yy", "dd#MM#yy", "yy#MM#dd"},
                {"medium", "MM#dd#yyyy", "dd#MM#yyyy", "yyyy#MM#dd"},
                {"long", "dd MMM yyyy", "dd MMMM yyyy", "MMMM dd, yyyy", "EEE, MMMM dd, yyyy", "EEEE, MMMM dd, yyyy",
                    "MMM dd, yyyy", "yyyy MM dd"}};
            for (String[] p : patterns) {
                JsonObject format = new JsonObject();
                format.addProperty("name", p[0]);
                JsonArray values = new JsonArray();
                for (int i = 1; i < p.length; i++) {
                    String pattern = p[i].replace("#", sep);
                    JsonObject v = new JsonObject();
                    v.addProperty("id", pattern);
                    v.addProperty("text", pattern + " [ " + new java.text.SimpleDateFormat(pattern, Locale.ENGLISH)
                            .format(new java.util.GregorianCalendar(2015, 9, 29).getTime()) + " ]");
                    values.add(v);
                }
                format.add("values", values);
                formats.add(format);
            }
            group.add("formats", formats);
            groups.add(group);
        }
        return groups;
    }
}
