// Backend stand-in: the app's reply envelope {code, msg, data, ext}; thrown to answer at once.
package backend;

public class Reply extends RuntimeException {
    public final int code;
    public final String msg;
    public Object data;
    public Object ext;

    public Reply(int code, String msg) { super(msg, null, false, false); this.code = code; this.msg = msg; }

    public static Reply ok(Object data) { Reply r = new Reply(200, "success"); r.data = data; return r; }

    public static Reply ok(Object data, Object ext) { Reply r = ok(data); r.ext = ext; return r; }

    public static Reply fail(String msg) { return new Reply(500, msg); }

    Obj envelope() { return Obj.of("code", code, "msg", msg, "data", data, "ext", ext); }
}
