// Backend stand-in: the agent back office (api/business/agent/*): agented goods, customers' orders and commissions, visitor statistics, balance and withdrawals, team, applications.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Agents extends Domain {
    static final String[] STATUS = {"待付款", "待发货", "待收货", "待收款", "已完成", "已关闭", "已取消"};
    static final long DAY = 24 * Orders.HOUR;
    Obj conf = new Obj();
    /** agent id -> the goods ids the agent sells. */
    public final Map<String, Set<String>> goods = new HashMap<>();
    public final Set<String> auto = new HashSet<>();
    /** Shop visits {agentId, memberId, goodsId, createTime, platform, brand, province}, newest first. */
    public final List<Obj> visits = new ArrayList<>();
    /** Balance changes {agentId, title, goodsName, amount, changeType 1 in / 2 out, createTime, afterAmount}, newest first. */
    public final List<Obj> ledger = new ArrayList<>();
    public final Map<String, Obj> alipay = new HashMap<>();
    public final List<Obj> applications = new ArrayList<>();

    Agents(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
        conf = seed.o("agents").copy();
        goods.clear(); auto.clear(); visits.clear(); ledger.clear(); alipay.clear(); applications.clear();
        for (Map.Entry<String, Object> e : conf.o("agentGoods").entrySet()) goods.put(e.getKey(), new HashSet<>(conf.o("agentGoods").strs(e.getKey())));
        auto.addAll(conf.strs("autoAgentGoods"));
        long t = millis();
        for (Obj v : conf.l("visits")) visits.add(v.with("createTime", time(t - v.i("daysAgo") * DAY - v.i("minutesAgo") * 60_000L)));
        visits.sort(Comparator.comparing((Obj v) -> v.s("createTime")).reversed());
        List<Obj> l = new ArrayList<>(conf.l("ledger"));
        l.sort(Comparator.comparing((Obj e) -> -e.i("daysAgo")));
        for (Obj e : l) add(e.s("agentId"), e.s("title"), e.s("goodsName"), e.d("amount"), e.i("changeType"), time(t - e.i("daysAgo") * DAY));
        for (Obj a : conf.l("alipay")) alipay.put(a.s("memberId"), a.copy().with("id", s.nextId()).with("createTime", now()));
    }

    @Override
    void routes() {
        s.route("api/business/agent/home", q -> home(agent(q)));
        s.route("api/business/agent/agentGoodsList", q -> {
            Obj a = agent(q);
            String name = q.ps("goodsName"), cat = q.ps("categoryId"), ag = q.ps("isAgentGoods"), sort = q.ps("sortNum");
            List<Obj> l = filter(onSale(), g -> g.s("goodsName").contains(name) && (cat.isEmpty() || cat.equals(g.s("categoryId")))
                    && (ag.isEmpty() || ag.equals(agented(a, g) ? "1" : "0")));
            // income (5 up, 6 down) is a fixed rate of the price, so it sorts as the price (3, 4)
            s.shop.sorted(l, sort.equals("5") ? "3" : sort.equals("6") ? "4" : sort);
            return Reply.ok(page(l, q, g -> goodsRow(a, g).with("isSelf", g.i("isSelf"))), auto.contains(a.s("id")));
        });
        s.route("api/business/agent/getAgentGoodsPage", q -> {
            Obj a = agent(q);
            String cat = q.ps("goodsCategoryId"), kw = q.ps("keyword");
            return page(filter(onSale(), g -> agented(a, g) && g.s("goodsName").contains(kw) && (cat.isEmpty() || cat.equals(g.s("categoryId")))), q, g -> goodsRow(a, g));
        });
        s.route("api/business/agent/getGoodsCategory", q -> { agent(q); return s.shop.categories(); });
        s.route("api/business/agent/agentGoods", q -> {
            Set<String> set = set(agent(q));
            String id = need(s.shop.goods(q.body().s("goodsId")), "商品不存在").s("id");
            if (!set.remove(id)) set.add(id);
            return null;
        });
        s.route("api/business/agent/agentAllGoods", q -> { Obj a = agent(q); for (Obj g : ofCategory(q.body().s("categoryId"))) set(a).add(g.s("id")); return null; });
        s.route("api/business/agent/cancelAgentAllGoods", q -> { Obj a = agent(q); for (Obj g : ofCategory(q.body().s("categoryId"))) set(a).remove(g.s("id")); return null; });
        s.route("api/business/agent/isAgentAllGoods", q -> {
            Obj a = agent(q);
            List<Obj> l = ofCategory(q.ps("categoryId"));
            return !l.isEmpty() && filter(l, g -> !agented(a, g)).isEmpty();
        });
        s.route("api/business/agent/updateAutoAgentGoods", q -> { String id = agent(q).s("id"); if (!auto.remove(id)) auto.add(id); return null; });
        s.route("api/business/agent/getAgentOrdersPage", q -> {
            Obj a = agent(q);
            String st = q.ps("status"), sup = q.ps("supStatus"), kw = q.ps("keyword");
            return page(filter(orders(a), o -> {
                int as = agentStatus(o);
                boolean done = as == 4 || as == 6;
                return (st.isEmpty() || (st.equals("4") ? done && (sup.isEmpty() || sup.equals("1") && as == 4 && o.d("refundPrice") > 0 || sup.equals("2") && as == 6) : st.equals(String.valueOf(as))))
                        && Orders.matches(o, kw);
            }), q, this::orderRow);
        });
        s.route("api/business/agent/getAgentOrdersDetail", q -> s.orders.detail(agentOrder(agent(q), q.p("id")), true));
        s.route("api/business/agent/getDetailExpressInfo", q -> s.orders.express(agentOrder(agent(q), s.orders.orderIdOfLine(q.p("ordersDetailId"))), q.p("ordersDetailId")));
        s.route("api/business/agent/getShopVisitorData", q -> {
            Obj a = agent(q);
            int from = q.ps("type").equals("3") ? 6 : q.ps("type").equals("2") ? 1 : 0, to = q.ps("type").equals("2") ? 1 : 0;
            List<Obj> view = new ArrayList<>(), order = new ArrayList<>();
            int v = 0, n = 0;
            for (int d = from; d >= to; d--) {
                String day = day(d);
                int dv = filter(visits(a), x -> x.s("createTime").startsWith(day)).size(), dn = filter(placed(a), o -> o.s("orderTime").startsWith(day)).size();
                v += dv; n += dn;
                view.add(Obj.of("title", day.substring(5), "num", dv, "subTitle", null, "value", String.valueOf(dv)));
                order.add(Obj.of("title", day.substring(5), "num", dn, "subTitle", null, "value", String.valueOf(dn)));
            }
            boolean seven = from == 6;
            return Obj.of("viewCount", String.valueOf(v), "orderNum", String.valueOf(n), "orderPer", per(n, v), "sevenView", seven ? view : null, "sevenOrder", seven ? order : null);
        });
        s.route("api/business/agent/getShopVisitorStatistics", q -> {
            List<Obj> l = visits(agent(q));
            return Obj.of("platform", histogram(l, "platform"), "brand", histogram(l, "brand"), "area", histogram(l, "province"), "areaLadder", conf.l("areaLadder"));
        });
        s.route("api/business/agent/getGoodsVisitorData", q -> {
            Obj a = agent(q);
            List<Obj> rows = new ArrayList<>();
            for (Obj g : filter(onSale(), g -> agented(a, g))) {
                int v = filter(visits(a), x -> g.s("id").equals(x.s("goodsId"))).size(), n = 0;
                for (Obj o : placed(a)) n += filter(o.l("lines"), l -> g.s("id").equals(l.s("goodsId"))).isEmpty() ? 0 : 1;
                rows.add(Obj.of("id", g.s("id"), "goodsName", g.s("goodsName"), "mainImageUrl", g.s("mainImageUrl"), "salePrice", s.shop.salePrice(g),
                        "viewCount", String.valueOf(v), "orderCount", String.valueOf(n), "orderPerStr", per(n, v), "orderPer", v == 0 ? 0 : (double) n / v));
            }
            String sort = q.ps("sort");
            if (!sort.isEmpty()) rows.sort(Comparator.comparing((Obj r) -> r.d(sort)));
            if (!sort.isEmpty() && q.ps("order").equals("desc")) java.util.Collections.reverse(rows);
            return page(rows, q, r -> { r.remove("orderPer"); return r; });
        });
        s.route("api/business/agent/getGoodsFootprint", q -> {
            Obj a = agent(q);
            String from = q.ps("beginTime"), to = q.ps("endTime");
            return page(filter(visits(a), v -> v.s("goodsId") != null && s.shop.goods(v.s("goodsId")) != null && (from.isEmpty() || v.s("createTime").compareTo(from) >= 0)
                    && (to.isEmpty() || v.s("createTime").substring(0, 10).compareTo(to.substring(0, Math.min(10, to.length()))) <= 0)), q, v -> {
                Obj g = s.shop.goods(v.s("goodsId")), m = v.s("memberId") == null ? null : s.members.byId(v.s("memberId"));
                return Obj.of("avatar", m == null ? null : m.s("avatar"), "userName", m == null ? "游客" : m.s("userName"), "createTime", v.s("createTime"),
                        "goodsId", g.s("id"), "goodsName", g.s("goodsName"), "mainImageUrl", g.s("mainImageUrl"), "salePrice", s.shop.salePrice(g));
            });
        });
        s.route("api/business/agent/balanceList", q -> {
            String id = agent(q).s("id"), month = q.ps("month");
            return page(filter(ledger, e -> id.equals(e.s("agentId")) && e.s("createTime").startsWith(month)), q, e -> {
                String ym = e.s("createTime").substring(0, 7);
                double in = 0, out = 0;
                for (Obj x : filter(ledger, x -> id.equals(x.s("agentId")) && x.s("createTime").startsWith(ym))) if (x.i("changeType") == 1) in += x.d("amount"); else out += x.d("amount");
                return Obj.of("title", e.s("title"), "goodsName", e.s("goodsName"), "amount", money(e.d("amount")), "changeType", e.i("changeType"), "createTime", e.s("createTime"),
                        "afterAmount", money(e.d("afterAmount")), "incomeAmount", money(in), "withdrawalAmount", money(out), "yearMonthStr", ym.replace("-", "年") + "月");
            });
        });
        s.route("api/business/agent/toWithdrawal", q -> {
            Obj a = agent(q);
            return Obj.of("balance", money(balance(a.s("id"))), "minWithdrawalAmount", conf.s("minWithdrawal"), "businessAlipayInfo", alipay.get(a.s("id")), "phone", a.s("phone"));
        });
        s.route("api/business/agent/withdrawal", q -> {
            Obj a = agent(q);
            double v;
            try { v = Double.parseDouble(q.body().s("withdrawalAmount")); } catch (Exception e) { throw Reply.fail("请输入提现金额"); }
            if (alipay.get(a.s("id")) == null) throw Reply.fail("请先绑定支付宝账号");
            if (v < Double.parseDouble(conf.s("minWithdrawal"))) throw Reply.fail("最低提现金额为¥" + conf.s("minWithdrawal"));
            if (v > balance(a.s("id")) + 1e-6) throw Reply.fail("提现金额不能超过可提现余额");
            add(a.s("id"), "提现到支付宝", null, v, 2, now());
            return null;
        });
        s.route("api/business/agent/getVerificationCode", q -> { s.members.sendSms(agent(q).s("phone")); return null; });
        s.route("api/business/agent/bindAlipay", q -> bind(q, false));
        s.route("api/business/agent/editAlipay", q -> bind(q, true));
        s.route("api/business/agent/roleTypeList", q -> {
            List<Obj> team = team(agent(q)), r = new ArrayList<>();
            r.add(Obj.of("roleType", "", "roleTypeStr", "全部", "count", String.valueOf(team.size())));
            for (Obj t : conf.l("roleTypes")) r.add(Obj.of("roleType", t.s("roleType"), "roleTypeStr", t.s("roleTypeStr"), "count", String.valueOf(filter(team, m -> t.s("roleType").equals(m.s("roleType"))).size())));
            return r;
        });
        s.route("api/business/agent/memberList", q -> {
            Obj a = agent(q);
            String rt = q.ps("roleType"), kw = q.ps("keyword");
            return page(filter(team(a), m -> (rt.isEmpty() || rt.equals(m.s("roleType"))) && (kw.isEmpty() || String.valueOf(m.s("userName")).contains(kw) || String.valueOf(m.s("phone")).contains(kw))), q, m -> {
                List<Obj> os = filter(orders(a), o -> m.s("id").equals(o.s("memberId")));
                double inc = 0;
                for (Obj o : os) inc += income(o);
                return Obj.of("roleType", m.i("roleType"), "userName", m.s("userName"), "phone", m.s("phone"), "avatar", m.s("avatar"),
                        "teamCount", String.valueOf(filter(s.members.list, x -> m.s("id").equals(x.s("inviter"))).size()), "orderNum", String.valueOf(os.size()),
                        "goodsIncome", money(inc), "lastLoginTime", m.s("lastLoginTime") == null ? m.s("createTime") : m.s("lastLoginTime"), "createTime", m.s("createTime"));
            });
        });
        s.route("api/business/agent/toApply", q -> {
            Obj m = q.member(), ap = application(m);
            return Reply.ok(m.i("roleType") != 1 ? "已是代理" : ap == null ? "" : "审核中", summary(m));
        });
        s.route("api/business/agent/apply", q -> {
            Obj m = q.member(), b = q.body();
            if (m.i("roleType") != 1) throw Reply.fail("您已经是代理了");
            if (application(m) != null) throw Reply.fail("您的申请正在审核中，请耐心等待");
            if (b.s("userName") == null || b.s("userName").trim().isEmpty()) throw Reply.fail("请填写姓名");
            if (b.s("phone") == null || !b.s("phone").matches("1\\d{10}")) throw Reply.fail("请填写正确的手机号");
            String id = s.nextId();
            applications.add(Obj.of("id", id, "memberId", m.s("id"), "userName", b.s("userName").trim(), "phone", b.s("phone"), "status", 0, "createTime", now()));
            return Reply.ok(id, summary(m));
        });
    }

    // ---- figures ----

    Obj home(Obj a) {
        List<Obj> os = filter(orders(a), o -> o.i("status") != 6), team = team(a);
        String d0 = today(), d1 = day(1), m0 = d0.substring(0, 7), m1 = time(millis() - (Integer.parseInt(d0.substring(8)) + 1) * DAY).substring(0, 7);
        double[] all = fig(os, team, t -> true), t0 = fig(os, team, t -> t.startsWith(d0)), t1 = fig(os, team, t -> t.startsWith(d1)),
                n0 = fig(os, team, t -> t.startsWith(m0)), n1 = fig(os, team, t -> t.startsWith(m1));
        Obj r = Obj.of("userName", a.s("userName"), "avatar", a.s("avatar"), "roleType", a.i("roleType"), "balance", money(balance(a.s("id"))), "pcAdminUrl", conf.s("pcAdminUrl"),
                "nowGrowthValue", (int) all[0], "nextGrowthValue", conf.o("growth").i(a.s("roleType")));
        String[] k = {"Turnover", "Income", "Order", "Team"};
        for (int i = 0; i < 4; i++) {
            r.put("all" + k[i], i < 2 ? money(all[i]) : String.valueOf((int) all[i]));
            r.put("today" + k[i] + "Str", i < 2 ? money(t0[i]) : String.valueOf((int) t0[i]));
            r.put("month" + k[i] + "Str", i < 2 ? money(n0[i]) : String.valueOf((int) n0[i]));
            r.put("today" + k[i] + "CompareYesterday", compare(t0[i], t1[i]));
            r.put("month" + k[i] + "CompareLastMonth", compare(n0[i], n1[i]));
        }
        return r;
    }

    /** {turnover, income, orders, new team members} of the times the predicate accepts. */
    double[] fig(List<Obj> os, List<Obj> team, Predicate<String> when) {
        double[] r = new double[4];
        for (Obj o : os) if (when.test(o.s("payTime"))) { r[0] += o.d("payPrice") - o.d("refundPrice"); r[1] += income(o); r[2]++; }
        for (Obj m : team) if (m.s("createTime") != null && when.test(m.s("createTime"))) r[3]++;
        return r;
    }

    static BigDecimal compare(double now, double before) {
        return BigDecimal.valueOf(before == 0 ? now > 0 ? 100 : 0 : (now - before) / before * 100).setScale(2, RoundingMode.HALF_UP);
    }

    static String per(int n, int v) { return v == 0 ? "0.00%" : money(n * 100.0 / v) + "%"; }

    List<Obj> histogram(List<Obj> l, String key) {
        Map<String, Integer> n = new LinkedHashMap<>();
        int all = 0;
        for (Obj v : l) if (v.s(key) != null) { n.merge(v.s(key), 1, Integer::sum); all++; }
        List<Obj> r = new ArrayList<>();
        for (Map.Entry<String, Integer> e : n.entrySet()) r.add(Obj.of("title", e.getKey(), "num", e.getValue(), "value", per(e.getValue(), all), "subTitle", ""));
        r.sort(Comparator.comparing((Obj x) -> -x.i("num")));
        return r;
    }

    // ---- orders and income ----

    /** The paid orders of the agent's customers. */
    List<Obj> orders(Obj a) { return filter(placed(a), o -> o.get("payTime") != null); }

    List<Obj> placed(Obj a) { return filter(s.orders.list, o -> a.s("id").equals(o.s("agentId"))); }

    Obj agentOrder(Obj a, String id) {
        Obj o = s.orders.order(id);
        if (o == null || !a.s("id").equals(o.s("agentId")) || o.get("payTime") == null) throw Reply.fail("订单不存在");
        return o;
    }

    /** The order's status as the agent sees it: 3 received but income not yet settled, 4 settled or refunded, 6 cancelled. */
    int agentStatus(Obj o) {
        int st = o.i("status");
        return st == 3 || st == 4 ? o.b("settled") ? 4 : 3 : st == 5 ? 4 : st;
    }

    /** The agent's commission on the order: the rate on what was paid for the goods and not refunded. */
    double income(Obj o) {
        if (o.s("agentId") == null || o.i("status") == 6 || o.i("status") == 0) return 0;
        double v = 0;
        for (Obj l : o.l("lines")) v += l.d("pay") - l.d("refundPrice");
        return Math.round(v * conf.d("incomeRate") * 100) / 100.0;
    }

    Obj orderRow(Obj o) {
        int n = 0;
        List<Obj> g = new ArrayList<>();
        boolean all = true;
        for (Obj l : o.l("lines")) {
            n += l.i("goodsCount");
            all &= l.i("refunded") >= l.i("goodsCount");
            g.add(Obj.of("goodsName", l.s("goodsName"), "skuName", l.s("skuName"), "skuImage", l.s("skuImage"), "goodsCount", l.i("goodsCount"),
                    "refundPrice", money(l.d("refundPrice")), "isSelf", l.b("isSelf")));
        }
        int as = agentStatus(o);
        return Obj.of("id", o.s("id"), "status", as, "statusDec", STATUS[as], "payPrice", money(o.d("payPrice")), "goodsCount", n, "goodsIncome", money(income(o)),
                "refundPrice", money(o.d("refundPrice")), "refundAll", all || as == 6, "incomeStatus", o.b("settled") ? 1 : 0, "goodsList", g);
    }

    // ---- goods ----

    Set<String> set(Obj a) { return goods.computeIfAbsent(a.s("id"), k -> new HashSet<>()); }

    boolean agented(Obj a, Obj g) { return set(a).contains(g.s("id")); }

    List<Obj> onSale() { return filter(s.shop.goodsList(), g -> g.b("onSale")); }

    List<Obj> ofCategory(String cat) { return filter(onSale(), g -> cat == null || cat.isEmpty() || cat.equals(g.s("categoryId"))); }

    Obj goodsRow(Obj a, Obj g) {
        return Obj.of("id", g.s("id"), "goodsName", g.s("goodsName"), "mainImageUrl", g.s("mainImageUrl"), "salePrice", s.shop.salePrice(g), "saleNum", g.s("saleNum"),
                "minGoodsIncome", money(s.shop.price(g) * conf.d("incomeRate")), "isAgent", agented(a, g), "isSelf", g.i("isSelf"));
    }

    // ---- team, visits, balance ----

    List<Obj> team(Obj a) { return filter(s.members.list, m -> a.s("id").equals(m.s("inviter"))); }

    /** The agent's shop visits: the seed's records and the goods detail views of the agent's customers. */
    List<Obj> visits(Obj a) {
        List<Obj> r = filter(visits, v -> a.s("id").equals(v.s("agentId")));
        for (Obj f : s.members.footprints) if (a.s("id").equals(inviter(f.s("memberId")))) r.add(Obj.of("memberId", f.s("memberId"), "goodsId", f.s("goodsId"), "createTime", f.s("createTime"), "platform", f.s("platform")));
        r.sort(Comparator.comparing((Obj v) -> v.s("createTime")).reversed());
        return r;
    }

    String inviter(String memberId) {
        Obj m = s.members.byId(memberId);
        return m == null ? null : m.s("inviter");
    }

    public double balance(String id) {
        Obj e = find(ledger, "agentId", id);
        return e == null ? 0 : e.d("afterAmount");
    }

    void add(String id, String title, String goodsName, double amount, int type, String time) {
        ledger.add(0, Obj.of("id", s.nextId(), "agentId", id, "title", title, "goodsName", goodsName, "amount", amount, "changeType", type, "createTime", time,
                "afterAmount", Math.round((balance(id) + (type == 1 ? amount : -amount)) * 100) / 100.0));
    }

    Object bind(Req q, boolean edit) {
        Obj a = agent(q), b = q.body();
        if (edit != alipay.containsKey(a.s("id"))) throw Reply.fail(edit ? "您还未绑定支付宝" : "您已绑定支付宝");
        if (!s.members.checkSms(a.s("phone"), b.s("code"))) throw Reply.fail("验证码错误");
        if (b.s("account") == null || b.s("account").trim().isEmpty() || b.s("realName") == null || b.s("realName").trim().isEmpty()) throw Reply.fail("请填写支付宝账号和真实姓名");
        alipay.put(a.s("id"), Obj.of("id", s.nextId(), "memberId", a.s("id"), "realName", b.s("realName").trim(), "account", b.s("account").trim(), "createTime", now()));
        return null;
    }

    Obj application(Obj m) {
        for (Obj x : applications) if (m.s("id").equals(x.s("memberId")) && x.i("status") == 0) return x;
        return null;
    }

    Obj summary(Obj m) {
        return Obj.of("id", m.s("id"), "userName", m.s("userName"), "avatar", m.s("avatar"), "phone", m.s("phone"), "roleType", m.i("roleType"),
                "inviteCode", m.s("inviteCode"), "businessId", m.s("businessId"), "integral", s.rewards.points(m.s("id")));
    }

    /** The member behind the token, who must be an agent (roleType other than 1). */
    Obj agent(Req q) {
        Obj m = q.member();
        if (m.i("roleType") == 1) throw Reply.fail("您还不是代理，无法使用该功能");
        return m;
    }

    static String day(int daysAgo) { return time(millis() - daysAgo * DAY).substring(0, 10); }

    // ---- Java API for tests ----

    /** Settles the agent's commission on a received order into the agent's balance (done by the backend after the return period). */
    public void settleIncome(String orderId) {
        synchronized (s) {
            Obj o = need(s.orders.order(orderId), "订单不存在");
            if (o.s("agentId") == null || agentStatus(o) != 3) throw Reply.fail("该订单没有待结算的收益");
            if (!filter(s.orders.cases, c -> o.s("id").equals(c.s("orderId")) && c.i("status") < 3).isEmpty()) throw Reply.fail("该订单有售后处理中");
            o.put("settled", true);
            add(o.s("agentId"), "订单收益", o.l("lines").get(0).s("goodsName"), income(o), 1, now());
        }
    }

    /** Approves the member's agent application (or makes the member an agent directly) with that roleType. */
    public void makeAgent(String memberId, int roleType) {
        synchronized (s) {
            Obj m = need(s.members.byId(memberId), "会员不存在"), ap = application(m);
            if (ap != null) ap.put("status", 1);
            m.put("roleType", roleType);
        }
    }
}
