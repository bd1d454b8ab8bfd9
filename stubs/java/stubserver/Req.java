// Stand-in for the app's backend (not available here): one parsed HTTP request of the backend stand-in.
// Fields come from the query, a form-urlencoded body, a multipart body (text parts + files) or a JSON object body.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    /** Path without leading or trailing '/', e.g. "userApi/login". */
    final String path;
    final Map<String, String> fields = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Query values that came without a name ("privacy?12&ab3f"). */
    final List<String> bare = new ArrayList<>();

    private Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /** The field's trimmed value; a missing field and "" are alike. */
    String s(String key) {
        String v = fields.get(key);
        return v == null ? "" : v.trim();
    }

    int i(String key, int def) {
        try {
            return (int) Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static Req parse(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getRawPath();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        Req r = new Req(ex.getRequestMethod(), dec(p));
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return r;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.toLowerCase().startsWith("multipart/")) {
            r.multipart(body, type);
        } else if (text.startsWith("{")) {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                r.fields.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            r.form(text);
        }
        return r;
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) bare.add(dec(pair));
            else fields.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
        }
    }

    /** Splits a multipart body on its boundary; ISO-8859-1 keeps every byte as one char. */
    private void multipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            if (attr(headers, "filename") != null) {
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
