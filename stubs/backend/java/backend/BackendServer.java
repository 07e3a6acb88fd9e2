// Backend stand-in: the app's backend server, rebuilt small and in memory (com.sun.net.httpserver + Gson) over seed data.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static BackendServer shared;

    public interface Route { Object handle(Req q) throws Exception; }

    public final int port;
    public final String base;
    final Map<String, Route> routes = new LinkedHashMap<>();
    /** Uploaded files, by the path they are served at (the seed's images are served from resources/backend/img). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Moves the stand-in's clock (test code alone, e.g. to a given weekday). */
    public static long clockShift;
    private long ids = 1000;

    public final Members members = new Members(this);
    public final Shop shop = new Shop(this);
    public final Orders orders = new Orders(this);
    public final Rewards rewards = new Rewards(this);
    public final Content content = new Content(this);
    public final Agents agents = new Agents(this);
    private final Domain[] domains = {members, shop, orders, rewards, content, agents};

    public BackendServer(int port) {
        this.port = port;
        this.base = "http://localhost:" + port + "/";
        for (Domain d : domains) d.routes();
        reset();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        s.start();
        System.out.println("backend stand-in listening on " + s.base);
    }

    /** The one server of this JVM on that port, started on first use (tests share it and reset it). */
    public static synchronized BackendServer shared(int port) throws IOException {
        if (shared == null) { shared = new BackendServer(port); shared.start(); }
        return shared;
    }

    public void start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Back to the seed data: every member, order, cart... made since is forgotten. */
    public synchronized void reset() {
        String text;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        } catch (IOException e) { throw new IllegalStateException(e); }
        Obj seed = (Obj) Obj.deep(GSON.fromJson(text, Object.class));
        ids = 1000;
        files.clear();
        for (Domain d : domains) d.reset(seed);
    }

    synchronized String nextId() { return String.valueOf(++ids); }

    void route(String path, Route r) { routes.put(path, r); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "").replaceFirst("^cf/", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] file = files.get(path);
        if (file == null && path.startsWith("img/")) file = resource(path);
        if (file != null) {
            out = file;
            type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
        } else {
            Route r = routes.get(path);
            Reply reply;
            if (r == null) { reply = new Reply(404, "no such endpoint: " + path); status = 404; }
            else {
                Req q = new Req(this, query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders().getFirst("token"), body, ex.getRequestHeaders().getFirst("Content-Type"));
                try {
                    synchronized (this) {
                        Object v = r.handle(q);
                        reply = v instanceof Reply ? (Reply) v : Reply.ok(v);
                    }
                } catch (Reply e) {
                    reply = e;
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = Reply.fail("服务器错误: " + e);
                }
            }
            out = GSON.toJson(reply.envelope()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private byte[] resource(String path) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            // the app's interceptor appends p, v and device fields: the first value of a name wins
            m.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Stores an uploaded file and answers the URL it is served at. */
    String store(String name, byte[] data) {
        String path = "files/" + nextId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "");
        files.put(path, data);
        return base + path;
    }
}
