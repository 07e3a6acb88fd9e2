// Backend stand-in: orders (checkout, payment parameters, logistics), order reviews and after-sales cases.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Orders extends Domain {
    static final String[] STATUS = {"待付款", "待发货", "待收货", "待评价", "已完成", "已关闭", "已取消"};
    static final String[] TRACE = {"", "已揽收", "运输中", "已签收", "问题件", "转寄", "清关"};
    static final long HOUR = 3600_000L;
    /** Orders newest first; each holds its lines, address, amounts and parcels. */
    public final List<Obj> list = new ArrayList<>();
    /** After-sales cases newest first. */
    final List<Obj> cases = new ArrayList<>();
    Obj conf = new Obj();

    Orders(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
        list.clear(); cases.clear();
        conf = seed.o("orders").copy();
    }

    @Override
    void routes() {
        on("api/orders/orderConfirm", q -> confirm(q.member(), q.body()).o("res"));
        on("api/orders/orderSubmit", q -> submit(q.member(), q.body()));
        on("api/orders/orderPay", q -> pay(mine(q, q.p("id")), q.ps("paymentType")));
        on("api/orders/getMemberOrdersPage", q -> {
            String st = q.ps("status"), kw = q.ps("keyword"), mid = q.member().s("id");
            return page(filter(list, o -> mid.equals(o.s("memberId")) && !o.b("deleted") && (st.isEmpty() || st.equals(o.s("status"))) && matches(o, kw)), q, this::row);
        });
        on("api/orders/confirmReceiptOrder", q -> receive(mine(q, q.p("orderId"))));
        on("api/orders/deleteOrder", q -> {
            Obj o = mine(q, q.p("orderId"));
            if (o.i("status") < 3) throw Reply.fail("当前订单不可删除");
            o.put("deleted", true);
            return null;
        });
        on("api/orders/cancelOrder", q -> cancel(mine(q, q.p("orderId")), 6, q.ps("remark")));
        on("api/orders/getOrderCancelRemark", q -> { q.member(); return conf.l("cancelReasons"); });
        on("api/orders/getDetailInfo", q -> detail(mine(q, q.p("orderId")), false));
        on("api/orders/getGoodsSafeguard", q -> {
            q.member();
            Obj g = need(find(conf.l("safeguards"), "id", q.p("id")), "保障服务不存在");
            return g.i("type") == 1 ? g.get("rules") : Obj.of("price", g.s("price"), "list", g.l("list"));
        });
        on("api/orders/getDetailExpressInfo", q -> express(mine(q, orderIdOfLine(q.p("ordersDetailId"))), q.p("ordersDetailId")));
        on("api/orders/changeOrderAddress", q -> {
            Obj o = mine(q, q.p("orderId"));
            if (o.i("status") != 0) throw Reply.fail("订单已支付，无法修改地址");
            Obj a = need(s.shop.address(o.s("memberId"), q.p("addressId")), "收货地址不存在");
            for (Obj l : o.l("lines")) if (s.shop.freight(l.s("goodsId"), a).i("expressType") == 1) throw Reply.fail("该地址暂不支持配送");
            o.put("address", a.copy());
            return "修改成功";
        });
        on("api/order/comment/toAdd", q -> {
            Obj o = mine(q, q.p("orderId"));
            List<Obj> r = new ArrayList<>();
            for (Obj l : o.l("lines")) if (l.i("status") == 3) r.add(Obj.of("orderId", o.s("id"), "orderDetailId", l.s("id"), "goodsId", l.s("goodsId"),
                    "goodsName", l.s("goodsName"), "skuName", l.s("skuName"), "skuImage", l.s("skuImage"), "isSelf", l.b("isSelf"),
                    "textConfig", conf.o("commentConfig").o("text"), "imgConfig", conf.o("commentConfig").o("img")));
            return r;
        });
        on("api/order/comment/add", this::review);
        on("api/order/comment/toAgain", q -> {
            Obj l = line(q, q.p("orderDetailId")), r = need(find(s.shop.reviews, "orderDetailId", l.s("id")), "该商品还未评价");
            return Obj.of("goodsName", l.s("goodsName"), "skuImage", l.s("skuImage"), "isSelf", l.b("isSelf"), "evaluateStar", r.i("evaluateStar"),
                    "textConfig", conf.o("commentConfig").o("text"), "imgConfig", conf.o("commentConfig").o("img"));
        });
        on("api/order/comment/again", q -> {
            Obj b = q.body(), l = line(q, b.s("orderDetailId")), r = need(find(s.shop.reviews, "orderDetailId", l.s("id")), "该商品还未评价");
            if (b.s("contents") == null || b.s("contents").isEmpty()) throw Reply.fail("请写下您对该商品的评价！");
            if (r.o("againComment") != null) throw Reply.fail("您已追评过该商品");
            Obj o = order(l.s("orderId"));
            r.put("againComment", Obj.of("contents", b.s("contents"), "commentImageUrl", String.join(",", b.strs("commentImageUrlList")), "createTime", now(),
                    "againCommentDaysOfAfterBuy", String.valueOf((long) ((millis() - o.d("orderMillis")) / (24 * HOUR)))));
            return "评论成功";
        });
        on("api/afterSale/orderRefundConfirm", q -> {
            Obj b = q.body(), l = afterLine(q, b.s("detailId"));
            Obj r = refundable(l, "2".equals(b.s("detailGoodsStatus")) ? b.i("goodsCount") : 0);
            List<Obj> st = new ArrayList<>();
            for (String k : new String[]{"1", "2"}) st.add(Obj.of("status", k, "statusDes", k.equals("1") ? "未收到货" : "已收到货", "reason", conf.o("refundReasons").get(k)));
            return r.with("goodsStatusList", st);
        });
        on("api/afterSale/orderReturnRefundConfirm", q -> {
            Obj b = q.body(), l = afterLine(q, b.s("detailId"));
            boolean insured = false;
            for (Obj g : order(l.s("orderId")).l("safeguardList")) insured |= g.i("type") == 2;
            return refundable(l, b.i("goodsCount")).with("reasonList", conf.get("returnReasons")).with("haveReturnFreight", insured)
                    .with("memberAddress", s.shop.defaultAddress(q.member().s("id")));
        });
        on("api/afterSale/orderRefundSubmit", q -> apply(q, 1));
        on("api/afterSale/orderReturnRefundSubmit", q -> apply(q, 2));
        on("api/afterSale/getMemberAfterSaleOrdersPage", q -> {
            String mid = q.member().s("id"), kw = q.ps("keyword");
            return page(filter(cases, c -> mid.equals(c.s("memberId")) && !c.b("deleted") && (kw.isEmpty() || c.s("id").contains(kw) || c.s("goodsName").contains(kw))), q, c ->
                    Obj.of("id", c.s("id"), "afterType", c.i("afterType"), "status", c.i("status"), "statusDes", caseDes(c), "resultRemark", resultRemark(c),
                            "goodsName", c.s("goodsName"), "skuName", c.s("skuName"), "skuImage", c.s("skuImage"), "isSelf", c.b("isSelf"),
                            "goodsCount", c.s("goodsCount"), "payPrice", money(c.d("payPrice")), "refundIntegral", c.s("refundIntegral")));
        });
        on("api/afterSale/getMemberAfterOrdersRefundDetail", q -> caseDetail(myCase(q)));
        on("api/afterSale/memberCancel", q -> {
            Obj c = myCase(q);
            if (c.i("status") > 2) throw Reply.fail("该申请已处理完成，无法取消");
            close(c, "您已撤销本次售后申请");
            return "取消成功";
        });
        on("api/afterSale/memberDelete", q -> {
            Obj c = myCase(q);
            if (c.i("status") < 3) throw Reply.fail("售后处理中，无法删除");
            c.put("deleted", true);
            return null;
        });
        on("api/afterSale/uploadExpressNo", q -> {
            Obj b = q.body(), c = need(find(filter(cases, x -> x.s("memberId").equals(q.member().s("id"))), "id", b.s("id")), "售后单不存在");
            Obj e = need(find(conf.l("express"), "id", b.s("expressId")), "请选择快递公司");
            if (c.i("afterType") != 2 || c.i("status") != 2) throw Reply.fail("当前售后单无需寄回商品");
            if (b.s("expressNo") == null || b.s("expressNo").trim().isEmpty()) throw Reply.fail("请填写快递单号");
            c.put("expressName", e.s("expressName")); c.put("expressNo", b.s("expressNo").trim());
            c.put("traces", new ArrayList<>(List.of(trace("1", "您的退货包裹已由【" + e.s("expressName") + "】揽收", millis()))));
            return "提交成功";
        });
        on("api/afterSale/expressInfo", q -> {
            Obj c = myCase(q);
            if (c.s("expressNo") == null) throw Reply.fail("暂无物流信息");
            return expressData(c.s("lineId"), c.s("expressName"), c.s("expressNo"), conf.o("returnAddress"), c.l("traces"), List.of(c.s("skuImage")), c);
        });
        on("common/getAllExpress", q -> conf.l("express"));
    }

    /** Registers a handler that first applies the deadlines that have passed (unpaid orders, unanswered cases). */
    void on(String path, BackendServer.Route r) { s.route(path, q -> { expire(); return r.handle(q); }); }

    // ---- checkout ----

    /** Prices a confirmation (OrderReq) from the catalogue: lines, address, freight, coupon, points. */
    Obj confirm(Obj m, Obj b) {
        String mid = m.s("id");
        List<Obj> lines = new ArrayList<>();
        double total = 0;
        for (Obj x : b.l("skuList")) {
            Obj sku = need(s.shop.sku(x.s("skuId")), "商品规格不存在"), g = need(s.shop.goods(sku.s("goodsId")), "商品不存在");
            int qty = Math.max(1, x.i("qty"));
            if (!g.b("onSale")) throw Reply.fail(g.s("goodsName") + " 已下架");
            if (sku.i("inventory") < qty) throw Reply.fail(g.s("goodsName") + " 库存不足");
            lines.add(Obj.of("sku", sku, "goods", g, "goodsId", g.s("id"), "qty", qty, "sumPrice", sku.d("salePrice") * qty));
            total += sku.d("salePrice") * qty;
        }
        if (lines.isEmpty()) throw Reply.fail("请选择要购买的商品");
        String aid = b.s("memberAddressId");
        Obj addr = aid == null || aid.isEmpty() ? s.shop.defaultAddress(mid) : need(s.shop.address(mid, aid), "收货地址不存在");
        int freightType = 0;
        double freight = 0;
        List<Obj> infos = new ArrayList<>();
        for (Obj l : lines) {
            Obj g = l.o("goods"), sku = l.o("sku");
            Obj f = s.shop.freight(g.s("id"), addr);
            if (f.i("expressType") == 1) throw Reply.fail(g.s("goodsName") + " 该地区暂不支持配送");
            boolean cs = f.i("freightType") == 2;
            freightType = Math.max(freightType, f.i("freightType"));
            freight = Math.max(freight, cs ? 0 : f.d("freight"));
            infos.add(Obj.of("goodsSkuId", sku.s("id"), "goodsId", g.s("id"), "goodsName", g.s("goodsName"), "goodsSkuName", sku.s("skuItemName"),
                    "freightTitle", cs ? "运费请联系客服" : null, "qty", l.i("qty"), "salePrice", money(sku.d("salePrice")), "sumPrice", money(l.d("sumPrice")),
                    "mainImageUrl", image(sku, g), "isSelf", g.i("isSelf") == 1));
        }
        if (freightType == 2) freight = 0;
        List<Obj> coupons = new ArrayList<>();
        List<Obj> offers = new ArrayList<>();
        for (Obj mc : s.shop.memberCoupons(mid, 0)) offers.add(s.shop.coupon(mc.s("couponId")).copy().with("mc", mc));
        for (Obj l : lines) for (Obj c : s.shop.claimableCoupons(l.o("goods"))) if (s.shop.held(mid, c.s("couponId")) == null && find(offers, "couponId", c.s("couponId")) == null) offers.add(c);
        for (Obj c : offers) {
            double ded = s.shop.discount(c, lines);
            Obj mc = c.o("mc");
            if (ded > 0) coupons.add(Obj.of("memberCouponId", mc == null ? null : mc.s("id"), "couponId", c.s("couponId"), "isReceived", mc != null,
                    "name", c.s("name"), "faceValue", c.s("faceValue"), "thresholdValue", c.s("thresholdValue"), "couponType", c.i("couponType"),
                    "useTimeType", c.i("useTimeType"), "validDay", c.s("validDay"), "useBeginDate", mc == null ? c.s("beginDate") : mc.s("useBeginDate"),
                    "useEndDate", mc == null ? c.s("endDate") : mc.s("useEndDate"), "isOverdue", false, "goodsSkuName", null, "ded", ded));
        }
        coupons.sort(Comparator.comparing((Obj c) -> !c.b("isReceived")).thenComparing(c -> -c.d("ded")));
        Obj chosen = b.s("memberCouponId") == null || b.s("memberCouponId").isEmpty() ? null : find(coupons, "memberCouponId", b.s("memberCouponId"));
        double couponDed = chosen == null ? 0 : chosen.d("ded");
        for (Obj c : coupons) c.remove("ded");
        int points = s.rewards.points(mid), min = conf.o("integral").i("min"), cap = 0;
        for (Obj l : lines) cap += (int) Math.floor(l.o("sku").d("salePrice") * 0.1) * 100 * l.i("qty");
        int max = Math.min(points, Math.min(cap, (int) Math.floor((total - couponDed) * 100 + 1e-6)));
        if (max < min) max = min = 0;
        int used = b.b("useIntegral") ? Math.min(max, b.i("integral")) : 0;
        if (used < min) used = 0;
        double integralDed = used / 100.0, pay = total + freight - couponDed - integralDed;
        Obj res = Obj.of("goodsInfos", infos, "memberAddress", addr, "totalAmount", money(total), "freight", money(freight), "freightType", freightType,
                "couponList", coupons, "couponDed", couponDed, "integralDed", integralDed, "memberIntegral", points, "integralUseMin", min, "integralUseMax", max,
                "integralUseDesc", "100积分抵1元，本单可使用" + min + "-" + max + "积分", "integralTitle", conf.o("integral").s("title"),
                "payPrice", money(pay), "discountsPrice", money(couponDed + integralDed));
        return Obj.of("res", res, "lines", lines, "address", addr, "coupon", chosen, "integral", used, "total", total);
    }

    Object submit(Obj m, Obj b) {
        if (b.s("memberAddressId") == null || b.s("memberAddressId").isEmpty()) throw Reply.fail("请先选择收货地址");
        Obj c = confirm(m, b), res = c.o("res");
        if (res.i("freightType") == 2) throw new Reply(201, "该地区运费请联系客服");
        String id = s.nextId();
        double total = c.d("total"), scope = 0;
        Obj coupon = c.o("coupon") == null ? null : s.shop.coupon(c.o("coupon").s("couponId"));
        for (Obj l : c.l("lines")) if (coupon != null && s.shop.applies(coupon, l.o("goods"))) scope += l.d("sumPrice");
        int used = c.i("integral"), left = used;
        List<Obj> lines = new ArrayList<>();
        for (Obj l : c.l("lines")) {
            Obj sku = l.o("sku"), g = l.o("goods");
            int pts = lines.size() == c.l("lines").size() - 1 ? left : (int) (used * l.d("sumPrice") / total);
            left -= pts;
            lines.add(Obj.of("id", s.nextId(), "orderId", id, "goodsId", g.s("id"), "skuId", sku.s("id"), "goodsName", g.s("goodsName"), "skuName", sku.s("skuItemName"),
                    "skuImage", image(sku, g), "salePrice", sku.d("salePrice"), "goodsCount", l.i("qty"), "isSelf", g.i("isSelf") == 1, "status", 0,
                    "pay", Math.round((l.d("sumPrice") * (1 - res.d("integralDed") / total) - (scope > 0 && s.shop.applies(coupon, g) ? res.d("couponDed") * l.d("sumPrice") / scope : 0)) * 100) / 100.0, "integral", pts, "refunded", 0, "refundPrice", 0.0));
            s.shop.changeStock(sku.s("id"), -l.i("qty"));
        }
        if (c.o("coupon") != null) s.shop.useCoupon(c.o("coupon").s("memberCouponId"), true);
        if (used > 0) s.rewards.addPoints(m.s("id"), -used, "订单抵扣积分");
        s.shop.removeCartLines(m.s("id"), b.strs("shoppingCarIdList"));
        Obj inviter = m.s("inviter") == null ? null : s.members.byId(m.s("inviter"));
        List<Obj> guardRows = new ArrayList<>();
        for (Obj g : conf.l("safeguards")) guardRows.add(Obj.of("id", g.s("id"), "type", g.i("type"), "safeguardName", g.s("safeguardName"), "safeguardDetail", g.s("safeguardDetail")));
        long t = millis();
        list.add(0, Obj.of("id", id, "memberId", m.s("id"), "status", 0, "lines", lines, "address", c.o("address").copy(), "totalPrice", total,
                "freight", res.d("freight"), "couponDed", res.d("couponDed"), "integralDed", res.d("integralDed"), "integral", used, "payPrice", Double.parseDouble(res.s("payPrice")),
                "memberCouponId", c.o("coupon") == null ? null : c.o("coupon").s("memberCouponId"), "remark", b.s("remark"), "orderTime", time(t), "orderMillis", t,
                "payDeadline", t + conf.i("payMinutes") * 60_000L, "payTime", null, "payment", null, "parcels", new ArrayList<Obj>(), "refundPrice", 0.0,
                "agentId", inviter != null && inviter.i("roleType") != 1 ? inviter.s("id") : null, "safeguardList", guardRows, "deleted", false));
        return id;
    }

    /** The payment parameters for WeChat or Alipay; the order stays unpaid until the payment is notified (markPaid). */
    Object pay(Obj o, String type) {
        if (o.i("status") != 0) throw Reply.fail("订单状态已变更，无需支付");
        if (!"WECHAT_APP".equals(type) && !"ALIPAY".equals(type)) throw Reply.fail("不支持的支付方式");
        return Rewards.payParams(type, o.s("id"), o.d("payPrice"), "订单" + o.s("id"));
    }

    // ---- order states ----

    Object receive(Obj o) {
        if (o.i("status") != 2) throw Reply.fail("订单状态已变更");
        setStatus(o, 3);
        for (Obj p : o.l("parcels")) p.l("traces").add(0, trace("3", "您的快件已签收，感谢使用" + p.s("expressName"), millis()));
        int pts = 0;
        for (Obj l : o.l("lines")) pts += (int) l.d("salePrice") * l.i("goodsCount");
        if (pts > 0) s.rewards.addPoints(o.s("memberId"), pts, "购物赠送积分");
        return "收货成功";
    }

    /** Cancels (6, by the member) or closes (5, pay deadline passed) an unpaid or unshipped order, giving back coupon, points and stock. */
    Object cancel(Obj o, int to, String remark) {
        if (o.i("status") > 1) throw Reply.fail("订单已发货，无法取消");
        if (o.i("status") == 1) o.put("refundPrice", o.d("payPrice"));
        setStatus(o, to);
        o.put("cancelRemark", remark);
        for (Obj l : o.l("lines")) s.shop.changeStock(l.s("skuId"), l.i("goodsCount"));
        if (o.s("memberCouponId") != null) s.shop.useCoupon(o.s("memberCouponId"), false);
        if (o.i("integral") > 0) s.rewards.addPoints(o.s("memberId"), o.i("integral"), "订单取消退还积分");
        return "取消成功";
    }

    void setStatus(Obj o, int st) {
        o.put("status", st);
        for (Obj l : o.l("lines")) if (l.i("status") < st || st >= 5) l.put("status", st);
    }

    void expire() {
        long t = millis();
        for (Obj o : list) if (o.i("status") == 0 && o.d("payDeadline") < t) cancel(o, 5, "超时未支付");
        for (Obj c : cases) {
            if (c.i("status") == 1 && c.d("deadline") < t) { if (c.i("afterType") == 1) refund(c); else approveAfterSale(c.s("id")); }
            else if (c.i("status") == 2 && c.i("afterType") == 2 && c.s("expressNo") == null && c.d("deadline") < t) close(c, "超时未寄回商品，申请已关闭");
        }
    }

    // ---- replies ----

    Obj row(Obj o) {
        int n = 0;
        List<Obj> goods = new ArrayList<>();
        for (Obj l : o.l("lines")) {
            n += l.i("goodsCount");
            goods.add(Obj.of("id", l.s("id"), "goodsId", l.s("goodsId"), "goodsName", l.s("goodsName"), "skuId", l.s("skuId"), "skuName", l.s("skuName"),
                    "skuImage", l.s("skuImage"), "goodsCount", l.i("goodsCount"), "isSelf", l.b("isSelf")));
        }
        Obj last = o.l("parcels").isEmpty() || o.l("parcels").get(0).l("traces").isEmpty() ? null : o.l("parcels").get(0).l("traces").get(0);
        return Obj.of("id", o.s("id"), "status", o.i("status"), "statusDes", STATUS[o.i("status")], "payPrice", money(o.d("payPrice")), "goodsCount", n,
                "canPay", o.i("status") == 0, "payTimeCountDown", countDown(o), "tracesVo", last == null ? null : intAction(last),
                "memberAddress", Obj.of("id", o.o("address").s("id")), "goodsList", goods);
    }

    Obj detail(Obj o, boolean agent) {
        List<Obj> lines = new ArrayList<>(), parcels = new ArrayList<>();
        for (Obj l : o.l("lines")) {
            Obj c = l.s("afterSaleId") == null ? null : find(cases, "id", l.s("afterSaleId"));
            lines.add(Obj.of("id", l.s("id"), "goodsId", l.s("goodsId"), "goodsName", l.s("goodsName"), "skuId", l.s("skuId"), "skuName", l.s("skuName"),
                    "skuImage", l.s("skuImage"), "salePrice", money(l.d("salePrice")), "goodsCount", l.i("goodsCount"), "isSelf", l.b("isSelf"), "status", l.i("status"),
                    "statusDes", STATUS[l.i("status")], "afterSaleId", c == null ? null : c.s("id"), "afterType", c == null ? 0 : c.i("afterType"),
                    "afterStatusDes", c == null ? null : caseDes(c), "afterPrice", money(l.d("pay"))));
        }
        for (Obj p : o.l("parcels")) {
            List<Obj> tr = new ArrayList<>();
            for (Obj t : p.l("traces")) tr.add(intAction(t));
            parcels.add(Obj.of("ordersDetailId", p.s("ordersDetailId"), "expressName", p.s("expressName"), "expressNo", p.s("expressNo"), "stateStr", tr.isEmpty() ? null : tr.get(0).s("stateStr"),
                    "mainImageUrl", o.l("lines").get(0).s("skuImage"), "deliveryMan", p.s("deliveryMan"), "deliveryManTel", p.s("deliveryManTel"), "memberAddress", o.o("address"), "tracesList", tr));
        }
        int st = agent ? s.agents.agentStatus(o) : o.i("status");
        return Obj.of("id", o.s("id"), "status", st, "statusDes", agent ? Agents.STATUS[st] : STATUS[st], "statusSupDes", supDes(o), "payTimeCountDown", agent ? 0 : countDown(o),
                "canPay", o.i("status") == 0, "address", o.o("address"), "detailList", lines, "expressDataList", parcels, "safeguardList", o.l("safeguardList"),
                "totalPrice", money(o.d("totalPrice")), "freight", money(o.d("freight")), "couponDed", money(o.d("couponDed")), "integralDed", money(o.d("integralDed")),
                "discountPrice", money(o.d("couponDed") + o.d("integralDed")), "payPrice", money(o.d("payPrice")), "integralTitle", conf.o("integral").s("title"),
                "orderTime", o.s("orderTime"), "payTime", o.get("payTime"), "payment", o.get("payment"), "orderRemark", o.s("remark"),
                "refundPrice", money(o.d("refundPrice")), "goodsIncome", agent ? money(s.agents.income(o)) : null);
    }

    String supDes(Obj o) {
        switch (o.i("status")) {
            case 0: return "请在<font color='#FF4D4F'>" + conf.i("payMinutes") + "分钟</font>内完成支付，超时订单将自动关闭";
            case 1: return "商家正在备货，请耐心等待";
            case 2: return "商品已发出，请注意查收";
            case 5: return "关闭原因：" + (o.s("cancelRemark") == null ? "商品已全部退款" : o.s("cancelRemark"));
            case 6: return "取消原因：" + (o.s("cancelRemark") == null || o.s("cancelRemark").isEmpty() ? "无" : o.s("cancelRemark"));
            default: return "";
        }
    }

    /** GetDetailExpressInfoRes.data of the parcel that carries the order line. */
    Obj express(Obj o, String lineId) {
        for (Obj p : o.l("parcels")) if (p.strs("lineIds").contains(lineId) || lineId.equals(p.s("ordersDetailId"))) {
            List<String> imgs = new ArrayList<>();
            for (Obj l : o.l("lines")) if (p.strs("lineIds").contains(l.s("id"))) imgs.add(l.s("skuImage"));
            return expressData(p.s("ordersDetailId"), p.s("expressName"), p.s("expressNo"), o.o("address"), p.l("traces"), imgs, p);
        }
        throw Reply.fail("暂无物流信息");
    }

    /** The parcel's courier and station come from `courier` (null where it has none). */
    static Obj expressData(String lineId, String name, String no, Obj addr, List<Obj> traces, List<String> imgs, Obj courier) {
        return Obj.of("ordersDetailId", lineId, "expressName", name, "expressNo", no, "stateStr", traces.isEmpty() ? null : traces.get(0).s("stateStr"), "deliveryMan", courier.s("deliveryMan"),
                "deliveryManTel", courier.s("deliveryManTel"), "stationTel", courier.s("stationTel"), "memberAddress", addr, "mainImageUrl", imgs.get(0), "goodsImageList", imgs, "tracesList", traces);
    }

    // ---- reviews ----

    Object review(Req q) {
        Obj m = q.member();
        Object body = q.json();
        List<Obj> items = new ArrayList<>();
        if (body instanceof List) for (Object x : (List<?>) body) items.add((Obj) x);
        if (items.isEmpty()) throw Reply.fail("请填写评价");
        for (Obj b : items) {
            Obj l = line(q, b.s("orderDetailId"));
            if (l.i("status") != 3) throw Reply.fail(l.s("goodsName") + " 不在待评价状态");
            if (b.i("evaluateStar") < 1 || b.i("evaluateStar") > 5) throw Reply.fail("请为商品打分");
        }
        Obj text = conf.o("commentConfig").o("text"), img = conf.o("commentConfig").o("img");
        for (Obj b : items) {
            Obj l = line(q, b.s("orderDetailId")), o = order(l.s("orderId"));
            String contents = b.s("contents") == null ? "" : b.s("contents");
            List<String> imgs = b.strs("commentImageUrlList");
            imgs.removeIf(String::isEmpty);
            s.shop.addReview(Obj.of("orderId", o.s("id"), "orderDetailId", l.s("id"), "goodsId", l.s("goodsId"), "memberId", m.s("id"),
                    "isHide", b.i("isHide"), "evaluateStar", b.i("evaluateStar"), "contents", contents, "commentImageUrl", String.join(",", imgs),
                    "goodsSkuName", l.s("skuName"), "createTime", now(), "againComment", null, "businessResponse", null));
            l.put("status", 4);
            int pts = (text.i("isEnable") == 1 && contents.length() >= text.i("textNum") ? text.i("giveIntegral") : 0) + (img.i("isEnable") == 1 && !imgs.isEmpty() ? img.i("giveIntegral") : 0);
            if (pts > 0) s.rewards.addPoints(m.s("id"), pts, "评价奖励积分");
            if (filter(o.l("lines"), x -> x.i("status") == 3).isEmpty()) o.put("status", 4);
        }
        return "评论成功";
    }

    // ---- after-sales ----

    /** The order line of the member's paid order that can take an after-sales case. */
    Obj afterLine(Req q, String lineId) {
        Obj l = line(q, lineId), o = order(l.s("orderId"));
        if (o.get("payTime") == null || o.i("status") < 2 || o.i("status") == 6) throw Reply.fail("该订单暂不支持售后");
        Obj c = l.s("afterSaleId") == null ? null : find(cases, "id", l.s("afterSaleId"));
        if (c != null && c.i("status") < 3) throw Reply.fail("该商品已在售后中");
        if (l.i("goodsCount") - l.i("refunded") <= 0) throw Reply.fail("该商品已全部退款");
        return l;
    }

    /** Max count, max refund (the line's paid share for that count) and points back. count 0 = all that is left. */
    Obj refundable(Obj l, int count) {
        int max = l.i("goodsCount") - l.i("refunded"), n = count <= 0 ? max : Math.min(count, max);
        return Obj.of("goodsName", l.s("goodsName"), "skuName", l.s("skuName"), "skuImage", l.s("skuImage"), "maxGoodsCount", max, "count", n,
                "maxRefundPrice", money(Math.min(l.d("pay") - l.d("refundPrice"), Math.round(l.d("pay") * n / l.i("goodsCount") * 100) / 100.0)),
                "refundIntegral", l.i("integral") * n / l.i("goodsCount"));
    }

    Object apply(Req q, int type) {
        Obj m = q.member(), b = q.body(), l = afterLine(q, b.s("detailId"));
        String gs = type == 1 ? b.s("detailGoodsStatus") : "2";
        if (!"1".equals(gs) && !"2".equals(gs)) throw Reply.fail("请选择货物状态");
        if (b.s("reason") == null || b.s("reason").isEmpty()) throw Reply.fail("请选择退款原因");
        Obj r = refundable(l, "2".equals(gs) ? b.i("goodsCount") : 0);
        if ("2".equals(gs) && (b.i("goodsCount") < 1 || b.i("goodsCount") > r.i("maxGoodsCount"))) throw Reply.fail("退款数量不正确");
        double max = r.d("maxRefundPrice"), price = "2".equals(gs) && b.s("refundPrice") != null && !b.s("refundPrice").isEmpty() ? b.d("refundPrice") : max;
        if (price > max + 1e-6) throw Reply.fail("退款金额不能超过¥" + money(max));
        if (price < 0) throw Reply.fail("退款金额不正确");
        Obj sending = null;
        if (type == 2) sending = need(s.shop.address(m.s("id"), b.s("memberAddressId")), "请选择寄件地址").copy();
        String id = s.nextId();
        long t = millis();
        cases.add(0, Obj.of("id", id, "memberId", m.s("id"), "orderId", l.s("orderId"), "lineId", l.s("id"), "afterType", type, "status", 1,
                "detailGoodsStatus", Integer.parseInt(gs), "goodsCount", r.i("count"), "payPrice", max, "refundPrice", price, "applyRefundPrice", price, "refundIntegral", r.i("refundIntegral"),
                "reason", b.s("reason"), "images", String.join(",", filter(b.strs("images"), x -> !x.isEmpty())), "remark", b.s("remark"), "applyDate", time(t), "deadline", t + conf.i("afterSaleHours") * HOUR,
                "goodsName", l.s("goodsName"), "skuName", l.s("skuName"), "skuImage", l.s("skuImage"), "isSelf", l.b("isSelf"),
                "sendingAddress", sending, "shippingMethod", type == 2 ? b.s("returnShippingEnum") : null, "expressNo", null, "expressName", null, "traces", new ArrayList<Obj>(),
                "customerRemark", null, "returnRemark", null, "deleted", false));
        l.put("afterSaleId", id);
        return id;
    }

    String caseDes(Obj c) {
        switch (c.i("status")) {
            case 1: return "待商家处理";
            case 2: return c.i("afterType") == 1 ? "待商家退款" : c.s("expressNo") == null ? "待寄回商品" : "待商家收货";
            case 3: return "退款成功";
            default: return "已取消";
        }
    }

    String resultRemark(Obj c) {
        if (c.i("status") == 3) return "退款成功，<font color='#FF4D4F'>¥" + money(c.d("refundPrice")) + "</font>已退回原支付账户";
        return c.i("status") == 4 ? c.s("customerRemark") : null;
    }

    Obj caseDetail(Obj c) {
        long t = millis();
        Obj last = c.l("traces").isEmpty() ? null : intAction(c.l("traces").get(0));
        return Obj.of("id", c.s("id"), "afterType", c.i("afterType"), "status", c.i("status"), "refundPrice", money(c.d("refundPrice")), "applyRefundPrice", money(c.d("applyRefundPrice")),
                "refundIntegral", c.s("refundIntegral"), "goodsName", c.s("goodsName"), "skuName", c.s("skuName"), "skuImage", c.s("skuImage"),
                "detailGoodsStatus", c.i("detailGoodsStatus"), "goodsCount", c.s("goodsCount"), "reason", c.s("reason"), "remark", c.s("remark"), "applyDate", c.s("applyDate"),
                "images", c.s("images"), "customerRemark", c.s("customerRemark"), "returnRemark", c.s("returnRemark"),
                "timeCountDown", c.i("status") == 1 ? Math.max(0, (long) c.d("deadline") - t) : 0,
                "sendingCountDown", c.i("status") == 2 && c.i("afterType") == 2 && c.s("expressNo") == null ? Math.max(0, (long) c.d("deadline") - t) : 0,
                "afterSaleAddress", c.i("afterType") == 2 ? conf.o("returnAddress") : null, "sendingAddress", c.get("sendingAddress"),
                "shippingMethod", c.s("shippingMethod"), "shippingMethodDes", "POST".equals(c.s("shippingMethod")) ? "自行寄回" : null,
                "expressNo", c.s("expressNo"), "expressName", c.s("expressName"), "tracesVo", last);
    }

    void close(Obj c, String remark) {
        c.put("status", 4);
        c.put("customerRemark", remark);
        Obj l = lineById(c.s("lineId"));
        if (l != null && c.s("id").equals(l.s("afterSaleId"))) l.put("afterSaleId", null);
    }

    void refund(Obj c) {
        c.put("status", 3);
        Obj l = lineById(c.s("lineId")), o = order(c.s("orderId"));
        l.put("refunded", l.i("refunded") + c.i("goodsCount"));
        l.put("refundPrice", l.d("refundPrice") + c.d("refundPrice"));
        o.put("refundPrice", o.d("refundPrice") + c.d("refundPrice"));
        if (c.i("refundIntegral") > 0) s.rewards.addPoints(c.s("memberId"), c.i("refundIntegral"), "售后退还积分");
        if (c.i("afterType") == 2) s.shop.changeStock(l.s("skuId"), c.i("goodsCount"));
        if (filter(o.l("lines"), x -> x.i("refunded") < x.i("goodsCount")).isEmpty()) o.put("status", 5);
    }

    // ---- Java API for tests (payment and logistics happen outside the app) ----

    /** A payment notification: the unpaid order becomes paid (status 1) by WECHAT_APP or ALIPAY. */
    public void markPaid(String orderId, String paymentType) {
        synchronized (s) {
            Obj o = need(order(orderId), "订单不存在");
            if (o.i("status") != 0) throw Reply.fail("订单不是待付款状态");
            setStatus(o, 1);
            o.put("payTime", now());
            o.put("payment", "WECHAT_APP".equals(paymentType) ? "1" : "2");
        }
    }

    /** The merchant ships the paid order: status 2, one parcel with courier company, number, the company's courier and station, and traces. */
    public void markShipped(String orderId) { ship(orderId, false); }

    /** As markShipped, but each line in a parcel of its own, each by the next courier. */
    public void markShippedApart(String orderId) { ship(orderId, true); }

    void ship(String orderId, boolean apart) {
        synchronized (s) {
            Obj o = need(order(orderId), "订单不存在");
            if (o.i("status") != 1) throw Reply.fail("订单不是待发货状态");
            Obj a = o.o("address");
            long t = millis();
            List<Obj> lines = o.l("lines");
            for (int i = 0; i < (apart ? lines.size() : 1); i++) {
                Obj e = conf.l("express").get(i % conf.l("express").size());
                List<String> ids = new ArrayList<>();
                for (Obj l : apart ? List.of(lines.get(i)) : lines) ids.add(l.s("id"));
                o.l("parcels").add(Obj.of("ordersDetailId", ids.get(0), "lineIds", ids, "expressName", e.s("expressName"), "expressNo", e.s("simpleName") + (t % 1_000_000_000_000L),
                        "deliveryMan", e.s("deliveryMan"), "deliveryManTel", e.s("deliveryManTel"), "stationTel", e.s("stationTel"),
                        "traces", new ArrayList<>(List.of(trace("2", "快件已发往【" + a.s("city") + "】，正在运输途中", t), trace("1", "您的快件已由【" + e.s("expressName") + "】揽收", t - HOUR)))));
            }
            setStatus(o, 2);
        }
    }

    /** The merchant accepts an after-sales case: refund-only waits for the refund, return-and-refund waits for the goods. */
    public void approveAfterSale(String id) {
        synchronized (s) {
            Obj c = need(afterSale(id), "售后单不存在");
            if (c.i("status") != 1) throw Reply.fail("售后单不是待处理状态");
            c.put("status", 2);
            if (c.i("afterType") == 2) {
                c.put("returnRemark", "商家已同意退货，请在" + conf.i("returnDays") + "天内寄回商品并填写快递单号");
                c.put("deadline", millis() + conf.i("returnDays") * 24 * HOUR);
            }
        }
    }

    /** The merchant refunds an accepted case: status 3, points back, the order closes once every line is refunded. */
    public void refundAfterSale(String id) {
        synchronized (s) {
            Obj c = need(afterSale(id), "售后单不存在");
            if (c.i("status") != 2) throw Reply.fail("售后单不是待退款状态");
            refund(c);
        }
    }

    /** The member's orders with that status (the Mine tab counters). */
    public int countByStatus(String memberId, int status) {
        return filter(list, o -> memberId.equals(o.s("memberId")) && !o.b("deleted") && o.i("status") == status).size();
    }

    /** The member's after-sales cases still in progress. */
    public int openAfterSales(String memberId) { return filter(cases, c -> memberId.equals(c.s("memberId")) && c.i("status") < 3).size(); }

    /** The member's orders paid at or after that time ("yyyy-MM-dd HH:mm:ss"). */
    public int paidOrdersSince(String memberId, String time) {
        return filter(list, o -> memberId.equals(o.s("memberId")) && o.s("payTime") != null && o.s("payTime").compareTo(time) >= 0).size();
    }

    // ---- helpers ----

    /** The order (its status, lines, address, parcels...) or null. */
    public Obj order(String id) { return find(list, "id", id); }

    /** The after-sales case or null. */
    public Obj afterSale(String id) { return find(cases, "id", id); }

    Obj mine(Req q, String id) {
        Obj o = order(id);
        if (o == null || !q.member().s("id").equals(o.s("memberId"))) throw Reply.fail("订单不存在");
        return o;
    }

    Obj myCase(Req q) {
        Obj c = find(cases, "id", q.p("id"));
        if (c == null || !q.member().s("id").equals(c.s("memberId")) || c.b("deleted")) throw Reply.fail("售后单不存在");
        return c;
    }

    Obj lineById(String id) {
        for (Obj o : list) { Obj l = find(o.l("lines"), "id", id); if (l != null) return l; }
        return null;
    }

    String orderIdOfLine(String lineId) { Obj l = lineById(lineId); return l == null ? null : l.s("orderId"); }

    /** The order line of one of the member's orders. */
    Obj line(Req q, String id) {
        Obj l = lineById(id);
        mine(q, l == null ? null : l.s("orderId"));
        return l;
    }

    static boolean matches(Obj o, String kw) {
        if (kw.isEmpty() || o.s("id").contains(kw)) return true;
        for (Obj l : o.l("lines")) if (l.s("goodsName").contains(kw) || l.s("skuName").contains(kw)) return true;
        return false;
    }

    static String image(Obj sku, Obj g) { return sku.s("imageUrl") == null || sku.s("imageUrl").isEmpty() ? g.s("mainImageUrl") : sku.s("imageUrl"); }

    static long countDown(Obj o) { return o.i("status") == 0 ? Math.max(0, (long) o.d("payDeadline") - millis()) : 0; }

    static Obj trace(String action, String station, long t) { return Obj.of("acceptTime", time(t), "acceptStation", station, "action", action, "stateStr", TRACE[action.charAt(0) - '0']); }

    static Obj intAction(Obj t) { return t.copy().with("action", Integer.parseInt(t.s("action"))); }

}
