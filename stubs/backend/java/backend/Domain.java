// Backend stand-in: one part of the backend's state with its endpoints, and the helpers they share.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

abstract class Domain {
    final BackendServer s;

    Domain(BackendServer s) { this.s = s; }

    /** (Re)builds this part's state from the seed. */
    abstract void reset(Obj seed);

    /** Registers this part's endpoints with s.route(path, handler). */
    abstract void routes();

    /** The stand-in's time: this machine's, moved by BackendServer.clockShift. */
    static long millis() { return System.currentTimeMillis() + BackendServer.clockShift; }

    static Calendar calendar() { Calendar c = Calendar.getInstance(); c.setTimeInMillis(millis()); return c; }

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String now() { return time(millis()); }

    static String today() { return now().substring(0, 10); }

    /** A MyBatis-Plus page of the list, from the query's current and size. */
    static Obj page(List<?> all, Req q) {
        int current = Math.max(1, q.pi("current", 1)), size = Math.max(1, q.pi("size", 20));
        int from = Math.min(all.size(), (current - 1) * size), to = Math.min(all.size(), from + size);
        return Obj.of("records", new ArrayList<>(all.subList(from, to)), "total", all.size(), "size", size,
                "current", current, "pages", (all.size() + size - 1) / size, "orders", new ArrayList<>(), "searchCount", true);
    }

    /** A page whose records are mapped by the function. */
    static Obj page(List<Obj> all, Req q, Function<Obj, Obj> f) {
        Obj p = page(all, q);
        List<Obj> r = new ArrayList<>();
        for (Object x : (List<?>) p.get("records")) r.add(f.apply((Obj) x));
        return p.with("records", r);
    }

    static <T> List<T> filter(List<T> l, Predicate<T> p) {
        List<T> r = new ArrayList<>();
        for (T x : l) if (p.test(x)) r.add(x);
        return r;
    }

    static Obj find(List<Obj> l, String key, String value) {
        for (Obj o : l) if (value != null && value.equals(o.s(key))) return o;
        return null;
    }

    /** The object or a non-200 reply with the message. */
    static Obj need(Obj o, String msg) {
        if (o == null) throw Reply.fail(msg);
        return o;
    }

    static String money(double v) { return String.format("%.2f", v); }
}
