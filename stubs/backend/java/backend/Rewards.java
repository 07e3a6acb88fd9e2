// Backend stand-in: (part of the backend's state and endpoints).
package backend;

public class Rewards extends Domain {
    Rewards(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
    }

    @Override
    void routes() {
    }

    // back2 needs: the member's points and changing them with a ledger entry; payment parameters for the app's pay SDKs
    public int points(String memberId) { return s.members.byId(memberId).i("integral"); }
    public boolean addPoints(String memberId, int points, String title) { Obj m = s.members.byId(memberId); m.put("integral", m.i("integral") + points); return true; }
    public static Object payParams(String type, String tradeNo, double amount, String subject) { return "WECHAT_APP".equals(type) ? Obj.of("prepayId", tradeNo) : "total_amount=" + money(amount); }
}
