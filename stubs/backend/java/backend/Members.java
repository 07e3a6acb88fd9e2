// Backend stand-in: members, their sessions and SMS codes, and the api/member/* endpoints.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Members extends Domain {
    final List<Obj> list = new ArrayList<>();
    /** token -> member id; a member may hold many tokens. */
    final Map<String, String> sessions = new HashMap<>();
    /** phone -> the last code the stand-in SMS gateway sent to it. */
    final Map<String, String> sms = new HashMap<>();
    private final Random random = new Random();

    Members(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
        list.clear(); sessions.clear(); sms.clear();
        for (Obj m : seed.l("members")) list.add(m.copy());
        for (Obj t : seed.l("sessions")) sessions.put(t.s("token"), t.s("memberId"));
    }

    @Override
    void routes() {
    }

    public Obj byToken(String token) {
        String id = token == null || token.isEmpty() ? null : sessions.get(token);
        return id == null ? null : byId(id);
    }

    public Obj byId(String id) { return find(list, "id", id); }

    public Obj byPhone(String phone) { return find(list, "phone", phone); }

    /** A new session token for the member. */
    public String login(Obj m) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, m.s("id"));
        return token;
    }

    /** The stand-in SMS gateway: makes a random code, prints it on the console and keeps it for checking. */
    public String sendSms(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        sms.put(phone, code);
        System.out.println("[SMS to " + phone + "] 验证码 " + code);
        return code;
    }

    /** The code last sent to that phone (tests read it as the user reads the SMS). */
    public String lastSmsCode(String phone) { return sms.get(phone); }

    boolean checkSms(String phone, String code) { return code != null && code.equals(sms.get(phone)); }

    // back2 needs: goods footprints {id, memberId, goodsId, createTime} (recorded by api/goods/detail)
    public final List<Obj> footprints = new ArrayList<>();
}
