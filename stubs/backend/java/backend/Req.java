// Backend stand-in: one request as a handler sees it (query, JSON body, token, the member behind it).
package backend;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Req {
    public final Map<String, String> query;
    public final String token;
    public final byte[] raw;
    public final String contentType;
    final BackendServer server;

    Req(BackendServer server, Map<String, String> query, String token, byte[] raw, String contentType) {
        this.server = server; this.query = query; this.token = token == null ? "" : token;
        this.raw = raw; this.contentType = contentType == null ? "" : contentType;
    }

    /** A query parameter, null when absent. */
    public String p(String k) { return query.get(k); }

    /** A query parameter, "" when absent. */
    public String ps(String k) { String v = query.get(k); return v == null ? "" : v; }

    public int pi(String k, int def) { try { return Integer.parseInt(query.get(k)); } catch (Exception e) { return def; } }

    public String text() { return new String(raw, StandardCharsets.UTF_8); }

    /** The JSON object body (an empty one when there is none). */
    public Obj body() {
        Object v = json();
        return v instanceof Obj ? (Obj) v : new Obj();
    }

    /** A JSON array body of strings, e.g. ["1","2"]. */
    public List<String> ids() {
        Object v = json();
        List<String> r = new ArrayList<>();
        if (v instanceof List) for (Object x : (List<?>) v) r.add(x instanceof Double ? String.valueOf(((Double) x).longValue()) : String.valueOf(x));
        return r;
    }

    Object json() {
        String t = text().trim();
        if (t.isEmpty()) return null;
        return Obj.deep(BackendServer.GSON.fromJson(JsonParser.parseString(t), Object.class));
    }

    /** The member behind the token; answers 403 to a missing or unknown token. */
    public Obj member() {
        Obj m = memberOrNull();
        if (m == null) throw new Reply(403, "登录已失效，请重新登录");
        return m;
    }

    public Obj memberOrNull() { return server.members.byToken(token); }
}
