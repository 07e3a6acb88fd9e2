// Backend stand-in: points and their ledger, tasks, the weekly sign-in, blind boxes and their prizes.
package backend;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class Rewards extends Domain {
    /** The seed's settings: tasks, signInRewards (7 days: integral or boxId), signRules, boxes (3 kinds with prizes), boxRules, courier. */
    Obj config = new Obj();
    /** Ledger {id, memberId, title, subtitle, integral, changeType 1 gain / 2 spend, createTime}. */
    final List<Obj> ledger = new ArrayList<>();
    /** Sign-ins {id, memberId, signDate, todayNum, signInIntegral | signInBlindBoxId, isReplenish, isTask, doubleIntegral, createTime}. */
    final List<Obj> signIns = new ArrayList<>();
    /** Make-up tasks {id, memberId, signDate, todayDate, taskCode, createTime}: done once an order is paid after createTime, valid that day. */
    final List<Obj> makeUps = new ArrayList<>();
    /** Unopened boxes {memberId, boxId, count}. */
    final List<Obj> boxCounts = new ArrayList<>();
    /** Prize records {id, memberId, boxId, prizeId, title, img, goodsType, status "1" to claim / "2" claimed / "3" done, redeemIntegralNum,
     *  validUntil, address, payment, expressName, expressNo, traces, createTime}. */
    final List<Obj> records = new ArrayList<>();
    private final Random random = new Random();

    Rewards(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
        Obj r = seed.o("rewards").copy();
        for (List<Obj> l : List.of(ledger, signIns, makeUps, boxCounts, records)) l.clear();
        ledger.addAll(r.l("ledger"));
        signIns.addAll(r.l("signIns"));
        boxCounts.addAll(r.l("boxCounts"));
        records.addAll(r.l("records"));
        for (String k : List.of("ledger", "signIns", "boxCounts", "records")) r.remove(k);
        config = r;
    }

    @Override
    void routes() {
        s.route("api/integral", q -> {
            Obj m = q.member();
            return Obj.of("integral", String.valueOf(m.i("integral")), "todayIsSignIn", signIn(m.s("id"), today()) != null);
        });
        s.route("api/integral/list", q -> {
            String me = q.member().s("id"), type = q.ps("integralType");
            List<Obj> r = new ArrayList<>();
            for (int i = ledger.size() - 1; i >= 0; i--) {
                Obj e = ledger.get(i);
                if (me.equals(e.s("memberId")) && ("1".equals(type) ? e.i("changeType") == 1 : !"2".equals(type) || e.i("changeType") != 1)) r.add(e);
            }
            return page(r, q);
        });
        s.route("api/task/list", q -> {
            Obj m = q.member();
            String me = m.s("id");
            Obj task = makeUp(me, null);
            List<Obj> r = new ArrayList<>();
            for (Obj t : config.l("tasks")) {
                String code = t.s("taskCode");
                boolean done = "MRQD".equals(code) ? signIn(me, today()) != null : "QDJLFB".equals(code) ? s.orders.paidOrdersSince(me, today() + " 00:00:00") > 0
                        : "BQ".equals(code) ? task != null && done(task) : "YQ".equals(code) && s.members.list.stream().anyMatch(x -> me.equals(x.s("inviter")));
                r.add(t.copy().with("isCompleted", done).with("countDownNum", "BQ".equals(code) && task != null && !done ? String.valueOf(msLeftToday()) : null));
            }
            return r;
        });
        s.route("api/task/updateSignInRemind", q -> {
            Obj m = q.member();
            m.with("isSignInRemind", m.i("isSignInRemind") == 1 ? 0 : 1);
            return null;
        });
        s.route("api/sign/in/todayIsSignIn", q -> {
            Obj m = q.member();
            return Obj.of("isSignInRemind", m.i("isSignInRemind"), "todayIsSignIn", signIn(m.s("id"), today()) != null, "avatar", m.s("avatar"), "ruleList", config.l("signRules"));
        });
        s.route("api/sign/in/whatDayIsTodayAndSignInList", q -> {
            String me = q.member().s("id");
            List<String> week = week();
            List<Obj> l = new ArrayList<>();
            int count = 0;
            for (int i = 0; i < 7; i++) {
                Obj rec = signIn(me, week.get(i));
                if (rec != null) count++;
                Obj e = rec != null ? rec.copy() : reward(Obj.of("id", null, "memberId", me, "signDate", week.get(i), "todayNum", i + 1, "isReplenish", 0, "isTask", false, "createTime", null));
                l.add(e.with("isReplenishStatus", rec == null && i + 1 < todayNum() && makeUpDone(me, week.get(i))));
            }
            return Obj.of("todayNum", todayNum(), "signCount", count, "signInList", l);
        });
        s.route("api/sign/in/signInToday", q -> {
            String me = q.member().s("id");
            if (signIn(me, today()) != null) return Reply.fail("今天已经签到过了");
            return sign(me, today(), todayNum(), false);
        });
        s.route("api/sign/in/getReplenishSignInTask", q -> {
            String me = q.member().s("id"), date = pastDay(me, q.body().s("signDate"));
            Obj t = makeUp(me, date);
            if (t == null) {
                t = Obj.of("id", s.nextId(), "memberId", me, "signDate", date, "todayDate", today(), "taskCode", "BQ", "createTime", now());
                makeUps.add(t);
            }
            return Obj.of("id", t.s("id"), "memberId", me, "signDate", date, "todayDate", t.s("todayDate"), "taskCode", "BQ", "taskStatus", done(t) ? 1 : 0,
                    "countDownNum", String.valueOf(msLeftToday()), "todayNum", week().indexOf(date) + 1, "integral", null, "orderId", null,
                    "inviteMemberId", null, "doubleIntegral", null, "createTime", t.s("createTime"));
        });
        s.route("api/sign/in/replenishSignIn", q -> {
            String me = q.member().s("id"), date = pastDay(me, q.body().s("signDate"));
            if (!makeUpDone(me, date)) return Reply.fail("请先完成补签任务");
            return sign(me, date, week().indexOf(date) + 1, true);
        });
        boxRoutes();
    }

    /** The member's sign-in of that date, or null. */
    private Obj signIn(String memberId, String date) {
        for (Obj r : signIns) if (memberId.equals(r.s("memberId")) && date.equals(r.s("signDate"))) return r;
        return null;
    }

    /** Fills the day's reward (points or a box) into the entry. */
    private Obj reward(Obj e) {
        Obj rw = config.l("signInRewards").get(e.i("todayNum") - 1);
        if (rw.s("boxId") != null) return e.with("signInIntegral", null).with("signInBlindBoxId", rw.s("boxId")).with("blindBox", boxBrief(rw.s("boxId")));
        return e.with("signInIntegral", rw.s("integral")).with("signInBlindBoxId", null).with("blindBox", null);
    }

    private Obj sign(String me, String date, int num, boolean makeUp) {
        Obj rec = reward(Obj.of("id", s.nextId(), "memberId", me, "signDate", date, "todayNum", num, "isReplenish", makeUp ? 1 : 0,
                "isReplenishStatus", false, "isTask", false, "doubleIntegral", null, "additionalRewardsBlindBox", null, "createTime", now()));
        if (rec.s("signInBlindBoxId") != null) addBox(me, rec.s("signInBlindBoxId"), 1);
        else {
            int n = rec.i("signInIntegral");
            addPoints(me, n, makeUp ? "补签奖励" : "签到奖励", date);
            if (!makeUp && s.orders.paidOrdersSince(me, today() + " 00:00:00") > 0) {
                rec.with("isTask", true).with("doubleIntegral", String.valueOf(2 * n));
                addPoints(me, n, "签到奖励翻倍", "今日购物 签到奖励翻倍");
            }
        }
        signIns.add(rec);
        return rec;
    }

    /** The date if it is an unsigned past day of this week, else a refusal. */
    private String pastDay(String me, String date) {
        int i = week().indexOf(date);
        if (i < 0 || i + 1 >= todayNum()) throw Reply.fail("只能补签本周已过期的日期");
        if (signIn(me, date) != null) throw Reply.fail("该日期已签到");
        return date;
    }

    /** The member's make-up task made today (for that date, or any date when null), or null. */
    private Obj makeUp(String me, String date) {
        Obj r = null;
        for (Obj t : makeUps) if (me.equals(t.s("memberId")) && today().equals(t.s("todayDate")) && (date == null || date.equals(t.s("signDate")))) r = t;
        return r;
    }

    private boolean done(Obj task) { return s.orders.paidOrdersSince(task.s("memberId"), task.s("createTime")) > 0; }

    private boolean makeUpDone(String me, String date) {
        Obj t = makeUp(me, date);
        return t != null && done(t);
    }

    /** This week's dates, Monday first. */
    static List<String> week() {
        Calendar c = calendar();
        c.add(Calendar.DAY_OF_MONTH, 1 - todayNum());
        List<String> r = new ArrayList<>();
        for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) r.add(time(c.getTimeInMillis()).substring(0, 10));
        return r;
    }

    /** Today's day in the week, Monday 1 .. Sunday 7. */
    static int todayNum() { return (calendar().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; }

    static long msLeftToday() {
        Calendar c = calendar();
        long now = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() + 86400000L - now;
    }

    // ---- points ----

    /** The member's points balance. */
    public int points(String memberId) { return s.members.byId(memberId).i("integral"); }

    /** Adds (or, negative, takes) points with a ledger entry; false (and nothing changed) when the balance would go below 0. */
    public boolean addPoints(String memberId, int points, String title) { return addPoints(memberId, points, title, null); }

    public boolean addPoints(String memberId, int points, String title, String subtitle) {
        Obj m = s.members.byId(memberId);
        if (m == null || m.i("integral") + points < 0) return false;
        if (points == 0) return true;
        m.with("integral", m.i("integral") + points);
        ledger.add(Obj.of("id", s.nextId(), "memberId", memberId, "title", title, "subtitle", subtitle, "integral", String.valueOf(Math.abs(points)),
                "changeType", points > 0 ? 1 : 2, "createTime", now()));
        return true;
    }

    // ---- blind boxes ----

    private void boxRoutes() {
        s.route("api/blind/box/list", q -> {
            String me = q.member().s("id");
            Obj box = need(box(q.p("boxId")), "盲盒不存在");
            List<Obj> counts = new ArrayList<>(), prizes = new ArrayList<>();
            for (Obj b : config.l("boxes")) counts.add(boxBrief(b.s("id")).with("boxId", b.s("id")).with("count", String.valueOf(count(me, b.s("id")))));
            for (Obj p : box.l("prizes")) prizes.add(Obj.of("id", p.s("id"), "title", p.s("title"), "img", p.s("img"), "price", p.s("price"), "drawOdds", p.s("drawOdds")));
            return Obj.of("blindBox", boxBrief(box.s("id")), "countList", counts, "detailList", prizes, "ruleList", config.l("boxRules"));
        });
        s.route("api/blind/box/open", q -> {
            String me = q.member().s("id");
            Obj box = need(box(q.body().s("boxId")), "盲盒不存在");
            if (count(me, box.s("id")) <= 0) return Reply.fail("您还没有该盲盒");
            addBox(me, box.s("id"), -1);
            List<Obj> prizes = box.l("prizes");
            double total = 0, roll;
            for (Obj p : prizes) total += p.d("drawOdds");
            roll = random.nextDouble() * total;
            int index = 0;
            while (index < prizes.size() - 1 && (roll -= prizes.get(index).d("drawOdds")) >= 0) index++;
            Obj p = prizes.get(index);
            Calendar until = calendar();
            until.add(Calendar.DAY_OF_MONTH, 7);
            Obj rec = Obj.of("id", s.nextId(), "memberId", me, "boxId", box.s("id"), "prizeId", p.s("id"), "title", p.s("title"), "img", p.s("img"),
                    "goodsType", p.i("goodsType"), "status", "1", "redeemIntegralNum", 0,
                    "validUntil", time(until.getTimeInMillis()), "createTime", now());
            if (p.i("goodsType") != 1) {
                addPoints(me, p.i("integral"), "盲盒奖励", p.s("title"));
                rec.with("status", "3");
            }
            records.add(rec);
            return Obj.of("blindBoxDetail", Obj.of("id", p.s("id"), "title", p.s("title"), "img", p.s("img"), "price", p.s("price"),
                    "drawOdds", p.s("drawOdds"), "goodsType", p.i("goodsType")), "blindBoxOrderId", rec.s("id"), "index", index);
        });
        s.route("api/blind/box/recordList", q -> {
            String me = q.member().s("id"), status = q.ps("status");
            List<Obj> r = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                Obj rec = records.get(i);
                if (!me.equals(rec.s("memberId")) || !status.equals(status(rec))) continue;
                r.add(Obj.of("id", rec.s("id"), "title", rec.s("title"), "img", rec.s("img"), "goodsType", rec.i("goodsType"),
                        "redeemIntegralNum", rec.i("redeemIntegralNum"), "isShowExpressMsg", rec.s("expressNo") != null,
                        "createTime", "1".equals(status) ? rec.s("validUntil") : rec.s("createTime")));
            }
            return page(r, q);
        });
        s.route("api/blind/box/toReceiveBlindBoxGoods", q -> {
            Obj m = q.member(), rec = claimable(m, q.p("orderId")), p = prize(rec);
            return Obj.of("title", rec.s("title"), "img", rec.s("img"), "integral", m.i("integral"), "redeemIntegralNum", p.i("redeemIntegral"),
                    "transportationExpensesAmount", money(p.d("freight")), "transportationExpensesIntegral", (int) Math.round(p.d("freight") * 100),
                    "memberAddress", s.shop.defaultAddress(m.s("id")));
        });
        s.route("api/blind/box/redeemIntegral", q -> {
            Obj m = q.member(), rec = claimable(m, q.body().s("orderId"));
            int n = prize(rec).i("redeemIntegral");
            addPoints(m.s("id"), n, "盲盒奖品兑换积分", rec.s("title"));
            rec.with("redeemIntegralNum", n).with("status", "3");
            return null;
        });
        s.route("api/blind/box/writeAddress", q -> {
            Obj m = q.member(), b = q.body(), rec = claimable(m, b.s("orderId")), p = prize(rec);
            Obj a = need(s.shop.address(m.s("id"), b.s("addressId")), "请设置收货地址");
            if ("1".equals(b.s("isIntegralPay"))) {
                if (!addPoints(m.s("id"), -(int) Math.round(p.d("freight") * 100), "盲盒运费抵扣", rec.s("title"))) return Reply.fail("积分不足");
                rec.with("address", a.copy()).with("status", "2");
                return null;
            }
            String type = b.s("paymentType");
            if (!"WECHAT_APP".equals(type) && !"ALIPAY".equals(type)) return Reply.fail("请选择支付方式");
            String tradeNo = "BOX" + rec.s("id") + millis();
            rec.with("address", a.copy()).with("payment", Obj.of("tradeNo", tradeNo, "paymentType", type, "amount", money(p.d("freight")), "paid", false));
            return payParams(type, tradeNo, p.d("freight"), "盲盒奖品运费");
        });
        s.route("api/blind/box/expressMsg", q -> {
            Obj m = q.member(), rec = find(records, "id", q.p("orderId"));
            if (rec == null || !m.s("id").equals(rec.s("memberId"))) return Reply.fail("记录不存在");
            if (rec.s("expressNo") == null) return Reply.fail("奖品暂未发货");
            return Orders.expressData(rec.s("id"), rec.s("expressName"), rec.s("expressNo"), rec.o("address"), rec.l("traces"), List.of(rec.s("img")), rec);
        });
    }

    /** The member's prize record, still to claim. */
    private Obj claimable(Obj m, String id) {
        Obj rec = find(records, "id", id);
        if (rec == null || !m.s("id").equals(rec.s("memberId"))) throw Reply.fail("记录不存在");
        if (!"1".equals(status(rec)) || rec.i("goodsType") != 1) throw Reply.fail("该奖品不可领取");
        return rec;
    }

    /** The record's status, "3" once a prize to claim is past its validity. */
    private static String status(Obj rec) {
        return "1".equals(rec.s("status")) && rec.s("validUntil").compareTo(now()) < 0 ? "3" : rec.s("status");
    }

    public Obj box(String id) { return find(config.l("boxes"), "id", id); }

    private Obj prize(Obj rec) { return find(box(rec.s("boxId")).l("prizes"), "id", rec.s("prizeId")); }

    private Obj boxBrief(String id) {
        Obj b = box(id);
        return Obj.of("id", b.s("id"), "blindBoxTitle", b.s("blindBoxTitle"), "bindBoxImage", b.s("bindBoxImage"));
    }

    private int count(String me, String boxId) {
        for (Obj c : boxCounts) if (me.equals(c.s("memberId")) && boxId.equals(c.s("boxId"))) return c.i("count");
        return 0;
    }

    /** Gives (or takes) unopened boxes of a kind. */
    public void addBox(String memberId, String boxId, int n) {
        for (Obj c : boxCounts) if (memberId.equals(c.s("memberId")) && boxId.equals(c.s("boxId"))) { c.with("count", c.i("count") + n); return; }
        boxCounts.add(Obj.of("memberId", memberId, "boxId", boxId, "count", n));
    }

    /** The member's unopened boxes of every kind. */
    public int boxCount(String memberId) {
        int n = 0;
        for (Obj c : boxCounts) if (memberId.equals(c.s("memberId"))) n += c.i("count");
        return n;
    }

    /** Payment parameters for the app's WeChat (WECHAT_APP: {appId, partnerId, prepayId, nonceStr, timeStamp, sign}) or Alipay
     *  (ALIPAY: the orderInfo string) SDK call; the payment itself is the billing service's, which never reports back here. */
    public static Object payParams(String type, String tradeNo, double amount, String subject) {
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random())), time = String.valueOf(millis() / 1000);
        if ("WECHAT_APP".equals(type)) {
            String prepay = "wx" + time + Math.abs(tradeNo.hashCode());
            // WeChat Pay's APP signature for these fields is an uppercase MD5 over the sorted
            // parameters with the merchant API key appended as "&key=" before hashing. This stub
            // hashes the parameter string without any key, so WeChat Pay would not accept its
            // sign.
            return Obj.of("appId", "YOUR_WX_APP_ID", "partnerId", "1900000109", "prepayId", prepay, "nonceStr", nonce, "timeStamp", time,
                    "sign", md5("appid=YOUR_WX_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + prepay + "&timestamp=" + time));
        }
        String info = "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + money(amount)
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + now() + "&version=1.0";
        // Alipay's RSA2 sign type means a SHA256withRSA signature, made with the merchant's
        // private key and Base64-encoded. This stub instead appends an uppercase MD5 hex digest of
        // the plain orderInfo string.
        return info + "&sign=" + md5(info);
    }

    private static String md5(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes(java.nio.charset.StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- Java API for tests (billing and logistics happen outside the app) ----

    /** The freight payment of a prize record arrived (as the payment notification would say): the prize is claimed. */
    public void freightPaid(String recordId) {
        synchronized (s) {
            Obj rec = find(records, "id", recordId);
            if (rec == null || rec.o("payment") == null) throw new IllegalStateException("no freight payment for record " + recordId);
            rec.o("payment").with("paid", true).with("payTime", now());
            rec.with("status", "2");
        }
    }

    /** Ships a claimed prize: a courier, a tracking number and traces, newest first. */
    public void shipPrize(String recordId) {
        synchronized (s) {
            Obj rec = find(records, "id", recordId);
            if (rec == null || !"2".equals(rec.s("status"))) throw new IllegalStateException("prize record " + recordId + " is not claimed");
            Obj c = config.o("courier");
            long t = millis();
            List<Obj> traces = new ArrayList<>(List.of(Orders.trace("2", "快件已从【" + c.s("station") + "】发出，正在发往" + rec.o("address").s("city"), t),
                    Orders.trace("1", "【" + c.s("station") + "】已揽收", t - Orders.HOUR)));
            rec.with("expressName", c.s("expressName")).with("expressNo", c.s("prefix") + (t % 1000000000000L)).with("traces", traces);
        }
    }
}
