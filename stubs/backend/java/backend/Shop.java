// Backend stand-in: the shop: catalogue, home page, goods detail and reviews, coupons, carts, goods favourites, addresses.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Shop extends Domain {
    /** The seed's shop settings: home config, service link, share image, logoff remarks, freight rules, safeguards. */
    Obj config = new Obj();
    /** "mode,latest version" for api/home/android/version. */
    public String version;
    final List<Obj> categories = new ArrayList<>(), goods = new ArrayList<>(), coupons = new ArrayList<>(), cdKeys = new ArrayList<>();
    final Map<String, Obj> skus = new LinkedHashMap<>();
    /** Member coupons {id, memberId, couponId, status 0 unused / 1 used, useBeginDate, useEndDate, createTime}. */
    final List<Obj> memberCoupons = new ArrayList<>();
    /** Cart lines {id, memberId, goodsId, skuId, qty}; goods favourites {memberId, goodsId, createTime}; addresses. */
    public final List<Obj> carts = new ArrayList<>(), collects = new ArrayList<>(), addresses = new ArrayList<>();
    /** Reviews {id, goodsId, orderDetailId, memberId (or userName/avatar), evaluateStar, contents, commentImageUrl, goodsSkuName,
     *  isHide, businessResponse, againComment {contents, commentImageUrl, createTime, againCommentDaysOfAfterBuy}, createTime}. */
    public final List<Obj> reviews = new ArrayList<>();

    Shop(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
        version = seed.s("version");
        Obj shop = seed.o("shop").copy();
        for (List<Obj> l : List.of(categories, goods, coupons, cdKeys, memberCoupons, carts, collects, addresses, reviews)) l.clear();
        skus.clear();
        categories.addAll(shop.l("categories"));
        coupons.addAll(shop.l("coupons"));
        cdKeys.addAll(shop.l("cdKeys"));
        memberCoupons.addAll(shop.l("memberCoupons"));
        addresses.addAll(shop.l("addresses"));
        reviews.addAll(shop.l("reviews"));
        for (Obj g : shop.l("goods")) {
            goods.add(g);
            for (String k : List.of("imageList", "detailImages")) if (g.get(k) == null) g.with(k, List.of(g.s("mainImageUrl")));
            List<List<String>> names = new ArrayList<>();
            for (Obj t : g.l("skuTypes")) names.add(t.strs("skuNames"));
            for (Obj k : g.l("skus")) {
                String[] idx = k.s("skuItemIndex").split(",");
                StringBuilder n = new StringBuilder();
                for (int i = 0; i < idx.length; i++) n.append(i > 0 ? " " : "").append(names.get(i).get(Integer.parseInt(idx[i])));
                k.with("goodsId", g.s("id")).with("skuItemName", n.toString()).with("imageUrl", g.s("mainImageUrl"));
                skus.put(k.s("id"), k);
            }
        }
        for (String k : List.of("categories", "goods", "coupons", "cdKeys", "memberCoupons", "addresses", "reviews")) shop.remove(k);
        config = shop;
    }

    @Override
    void routes() {
        s.route("api/home/android/version", q -> version);
        s.route("api/home", q -> {
            Obj h = config.o("home");
            List<Obj> hot = sorted(filter(goods, g -> g.b("onSale")), "1");
            return Obj.of("shopAvatar", h.s("shopAvatar"), "isOfficial", h.b("isOfficial"), "marquee", h.s("marquee"),
                    "bothSexesSchoolImageUrl", h.s("bothSexesSchoolImageUrl"), "bannerList", h.l("bannerList"),
                    "adList", h.l("adList").subList(0, Math.min(3, h.l("adList").size())), "goodsCategoryList", categories,
                    "selfList", cards(filter(goods, g -> g.b("onSale") && g.i("isSelf") == 1)), "hotList", cards(hot.subList(0, Math.min(6, hot.size()))));
        });
        s.route("api/home/goodsList", q -> {
            List<Obj> r = new ArrayList<>();
            for (Obj c : config.o("home").l("specialColumns")) {
                List<Obj> l = sorted(filter(goods, g -> g.b("onSale") && c.s("categoryId").equals(g.s("categoryId"))), "1");
                r.add(Obj.of("categoryId", c.s("categoryId"), "specialColumnImageUrl", c.s("specialColumnImageUrl"), "goodsList", cards(l.subList(0, Math.min(4, l.size())))));
            }
            return r;
        });
        s.route("api/home/selfList", q -> search(q, g -> g.i("isSelf") == 1 && (q.ps("categoryId").isEmpty() || q.ps("categoryId").equals(g.s("categoryId")))));
        s.route("api/goods/categoryList", q -> categories);
        s.route("api/goods/goodsList", q -> page(cards(sorted(filter(goods, g -> g.b("onSale") && (q.p("categoryId") == null || q.p("categoryId").equals(g.s("categoryId")))), q.ps("sortNum"))), q));
        s.route("api/goods/search", q -> search(q, g -> true));
        s.route("api/coupons/couponGoods", q -> {
            Obj c = need(coupon(q.p("couponId")), "优惠券不存在");
            return Reply.ok(search(q, g -> applies(c, g)), "以下商品可使用「" + c.s("name") + "」");
        });
        s.route("api/goods/guessYouLike", q -> {
            Obj g = goods(q.p("goodsId"));
            List<Obj> l = sorted(filter(goods, x -> x.b("onSale") && x != g), "1");
            if (g != null) l.sort(Comparator.comparing(x -> !g.s("categoryId").equals(x.s("categoryId"))));
            return cards(l.subList(0, Math.min(10, l.size())));
        });
        s.route("api/goods/detail", this::detail);
        s.route("api/goods/collect", q -> {
            String me = q.member().s("id");
            Obj g = need(goods(q.body().s("id")), "商品不存在");
            if (!collects.removeIf(c -> me.equals(c.s("memberId")) && g.s("id").equals(c.s("goodsId"))))
                collects.add(Obj.of("memberId", me, "goodsId", g.s("id"), "createTime", now()));
            return null;
        });
        s.route("api/collect/goodsList", q -> {
            String me = q.member().s("id");
            List<Obj> r = new ArrayList<>();
            for (int i = collects.size() - 1; i >= 0; i--) if (me.equals(collects.get(i).s("memberId"))) r.add(card(goods(collects.get(i).s("goodsId"))));
            return page(r, q).get("records");
        });
        s.route("api/collect/cancelGoodsCollect", q -> {
            String me = q.member().s("id");
            List<String> ids = q.body().strs("goodsId");
            collects.removeIf(c -> me.equals(c.s("memberId")) && ids.contains(c.s("goodsId")));
            return null;
        });
        s.route("api/goods/expressDetail", q -> {
            Obj a = need(find(addresses, "id", q.p("id")), "地址不存在"), m = q.memberOrNull();
            if (m != null && !m.s("id").equals(a.s("memberId"))) return Reply.fail("地址不存在");
            Obj f = freight(null, a);
            return Obj.of("expressType", f.i("expressType"), "memberAddress", a, "sendGoodsTimeText", f.s("sendGoodsTimeText"));
        });
        s.route("api/goods/commentList", this::comments);
        couponRoutes();
        cartRoutes();
        addressRoutes();
    }

    private Obj detail(Req q) {
        Obj g = need(goods(q.p("id")), "商品不存在"), m = q.memberOrNull();
        String me = m == null ? "" : m.s("id");
        if (m != null) s.members.addFootprint(me, g.s("id"), q.p("platform"));
        List<Obj> skuList = new ArrayList<>(), details = new ArrayList<>(), params = new ArrayList<>(), couponList = new ArrayList<>();
        for (Obj k : g.l("skus")) skuList.add(Obj.of("id", k.s("id"), "skuItemName", k.s("skuItemName"), "itemNo", "CF" + k.s("id"),
                "costPrice", null, "salePrice", money(k.d("salePrice")), "skuItemIndex", k.s("skuItemIndex"), "imageUrl", k.s("imageUrl"), "inventory", k.i("inventory")));
        for (String img : g.strs("detailImages")) details.add(Obj.of("id", g.s("id") + "-" + details.size(), "imageUrl", img, "goodsId", g.s("id")));
        for (Map.Entry<String, Object> e : g.o("parameters").entrySet())
            params.add(Obj.of("id", g.s("id") + "-" + params.size(), "parameterName", e.getKey(), "parameterValue", e.getValue(), "goodsId", g.s("id")));
        double best = 0, price = price(g);
        for (Obj c : claimableCoupons(g)) {
            Obj mine = held(me, c.s("couponId"));
            couponList.add(Obj.of("couponId", c.s("couponId"), "name", c.s("name"), "faceValue", c.s("faceValue"), "thresholdValue", c.s("thresholdValue"),
                    "couponType", c.i("couponType"), "useTimeType", c.i("useTimeType"), "validDay", c.i("validDay"), "isReceived", mine != null,
                    "beginDate", mine != null ? mine.s("useBeginDate") : c.s("beginDate"), "endDate", mine != null ? mine.s("useEndDate") : c.s("endDate")));
            if (price >= c.d("thresholdValue")) best = Math.max(best, c.d("faceValue"));
        }
        List<Obj> rv = filter(reviews, r -> g.s("id").equals(r.s("goodsId")));
        rv.sort(Comparator.comparing((Obj r) -> -r.i("evaluateStar")).thenComparing(r -> r.s("createTime"), Comparator.reverseOrder()));
        Obj addr = m == null ? null : defaultAddress(me), f = freight(g.s("id"), addr);
        return Obj.of("id", g.s("id"), "goodsName", g.s("goodsName"), "salePrice", money(price), "postCouponPrice", money(Math.max(0, price - best)),
                "saleNum", g.s("saleNum"), "isSelf", g.i("isSelf"), "imageList", g.strs("imageList"), "videoUrl", g.s("videoUrl"),
                "detailsList", details, "parameterList", params, "safeguardList", config.l("safeguards"), "skuList", skuList,
                "skuAttr", BackendServer.GSON.toJson(g.l("skuTypes")), "couponsList", couponList, "memberAddress", addr,
                "expressType", f.i("expressType"), "sendGoodsTimeText", f.s("sendGoodsTimeText"),
                "canUseIntegral", money(Math.floor(price * 0.1)), "goodsIntegral", String.valueOf((int) price),
                "commentCount", String.valueOf(rv.size()), "goodsDetailComment", rv.isEmpty() ? null : review(rv.get(0)),
                "isCollect", collected(me, g.s("id")));
    }

    private Obj comments(Req q) {
        List<Obj> all = filter(reviews, r -> q.ps("id").equals(r.s("goodsId")));
        Predicate<Obj> pic = r -> r.s("commentImageUrl") != null && !r.s("commentImageUrl").isEmpty(), good = r -> r.i("evaluateStar") >= 4;
        List<Obj> l = filter(all, "2".equals(q.p("type")) ? pic : "3".equals(q.p("type")) ? good : r -> true);
        l.sort("2".equals(q.p("sortType")) ? Comparator.comparing((Obj r) -> r.s("createTime")).reversed()
                : Comparator.comparing((Obj r) -> -r.i("evaluateStar")).thenComparing(r -> r.s("createTime"), Comparator.reverseOrder()));
        List<Obj> out = new ArrayList<>();
        for (Obj r : l) out.add(review(r));
        return Obj.of("allCount", String.valueOf(all.size()), "havePictureCount", String.valueOf(filter(all, pic).size()),
                "favorableCommentCount", String.valueOf(filter(all, good).size()), "orderCommentList", page(out, q));
    }

    /** A review as the lists show it: the reviewer's current name and avatar, hidden when anonymous. */
    private Obj review(Obj r) {
        Obj m = r.s("memberId") == null ? null : s.members.byId(r.s("memberId"));
        String name = m != null ? m.s("userName") : r.s("userName"), avatar = m != null ? m.s("avatar") : r.s("avatar");
        if (r.i("isHide") == 1) { name = name == null || name.isEmpty() ? "匿名用户" : name.charAt(0) + "***"; avatar = s.base + "img/avatar.png"; }
        return Obj.of("avatar", avatar, "userName", name, "evaluateStar", r.i("evaluateStar"), "contents", r.s("contents"),
                "commentImageUrl", r.s("commentImageUrl"), "goodsSkuName", r.s("goodsSkuName"), "createTime", r.s("createTime"),
                "businessResponse", r.s("businessResponse"), "againComment", r.get("againComment"));
    }

    /** A goods search page: on-sale goods matching the filter, the name keyword and the price range, sorted by sortNum. */
    private Obj search(Req q, Predicate<Obj> p) {
        String key = q.ps("goodsName").trim();
        double from = num(q.p("startAmount")), to = num(q.p("endAmount"));
        return page(cards(sorted(filter(goods, g -> g.b("onSale") && p.test(g) && g.s("goodsName").contains(key)
                && price(g) >= from && (to <= 0 || price(g) <= to)), q.ps("sortNum"))), q);
    }

    private static double num(String v) { try { return Double.parseDouble(v.trim()); } catch (Exception e) { return 0; } }

    /** sortNum "1" sales, "3" price ascending, "4" price descending, else the catalogue order. */
    List<Obj> sorted(List<Obj> l, String sortNum) {
        if ("1".equals(sortNum)) l.sort(Comparator.comparing((Obj g) -> -g.i("saleNum")));
        else if ("3".equals(sortNum)) l.sort(Comparator.comparing(this::price));
        else if ("4".equals(sortNum)) l.sort(Comparator.comparing((Obj g) -> -price(g)));
        return l;
    }

    private List<Obj> cards(List<Obj> l) {
        List<Obj> r = new ArrayList<>();
        for (Obj g : l) r.add(card(g));
        return r;
    }

    // ---- coupons ----

    private void couponRoutes() {
        s.route("api/coupons/memberCouponPage", q -> {
            List<Obj> r = memberCoupons(q.member().s("id"), q.pi("status", 0));
            java.util.Collections.reverse(r);
            return page(r, q);
        });
        s.route("api/coupons/exchangeCoupon", q -> {
            String me = q.member().s("id");
            Obj k = find(cdKeys, "cdKey", q.ps("cdKey").trim().toUpperCase());
            if (k == null) return Reply.fail("兑换码无效");
            if (k.s("usedBy") != null) return Reply.fail("兑换码已被使用");
            k.with("usedBy", me).with("usedTime", now());
            return couponView(give(me, coupon(k.s("couponId"))));
        });
        s.route("api/coupons/receivedCoupon", q -> {
            String me = q.member().s("id");
            Obj c = coupon(q.p("id"));
            if (c == null || !c.b("claimable")) return Reply.fail("优惠券不存在");
            if (held(me, c.s("couponId")) != null) return Reply.fail("您已领取过该优惠券");
            return couponView(give(me, c));
        });
        s.route("api/coupons/getNewMemberCouponHint", q -> {
            Obj m = q.memberOrNull();
            if (m != null && m.b("newMemberCouponReceived")) return "0";
            int sum = 0;
            for (Obj c : coupons) if (c.b("newMember")) sum += c.i("faceValue");
            return String.valueOf(sum);
        });
        s.route("api/coupons/receiveNewMemberCoupon", q -> {
            Obj m = q.member();
            if (m.b("newMemberCouponReceived")) return Reply.fail("您已领取过新人券");
            m.with("newMemberCouponReceived", true);
            for (Obj c : coupons) if (c.b("newMember")) give(m.s("id"), c);
            return null;
        });
    }

    /** A coupon template {couponId, name, faceValue, thresholdValue, couponType 0 none / 1 threshold, usageType 1 category / 2 goods / 0 all,
     *  categoryId, goodsIds, useTimeType 0 fixed dates / 1 days after claim, beginDate, endDate, validDay, claimable, newMember}. */
    public Obj coupon(String couponId) { return find(coupons, "couponId", couponId); }

    /** Whether the coupon's scope covers the goods. */
    public boolean applies(Obj coupon, Obj goods) {
        int u = coupon.i("usageType");
        return u == 1 ? coupon.s("categoryId").equals(goods.s("categoryId")) : u != 2 || coupon.strs("goodsIds").contains(goods.s("id"));
    }

    /** The discount the coupon gives on these lines ({goodsId, sumPrice}): its face value (at most the eligible sum) when the eligible
     *  sum reaches the threshold, else 0. */
    public double discount(Obj coupon, List<Obj> lines) {
        double sum = 0;
        for (Obj l : lines) if (applies(coupon, goods(l.s("goodsId")))) sum += l.d("sumPrice");
        return sum > 0 && sum >= coupon.d("thresholdValue") ? Math.min(coupon.d("faceValue"), sum) : 0;
    }

    /** The member's coupons with their template fields (couponView), by status: 0 unused and valid, 1 used, -1 expired. */
    public List<Obj> memberCoupons(String memberId, int status) {
        List<Obj> r = new ArrayList<>();
        for (Obj mc : memberCoupons) if (memberId.equals(mc.s("memberId")) && status(mc) == status) r.add(couponView(mc));
        return r;
    }

    /** Marks a member coupon used (an order took it) or unused again (the order was cancelled). */
    public void useCoupon(String memberCouponId, boolean used) {
        Obj mc = find(memberCoupons, "id", memberCouponId);
        if (mc != null) mc.with("status", used ? 1 : 0);
    }

    /** The claimable templates (goods page coupons) that apply to the goods. */
    public List<Obj> claimableCoupons(Obj goods) { return filter(coupons, c -> c.b("claimable") && applies(c, goods)); }

    /** The member's unused valid instance of the template, or null. */
    public Obj held(String memberId, String couponId) {
        for (Obj mc : memberCoupons) if (memberId.equals(mc.s("memberId")) && couponId.equals(mc.s("couponId")) && status(mc) == 0) return mc;
        return null;
    }

    public int couponCount(String memberId) { return memberCoupons(memberId, 0).size(); }

    /** 1 used, -1 expired (unused past its end date), else 0. */
    static int status(Obj mc) {
        if (mc.i("status") == 1) return 1;
        return mc.s("useEndDate").compareTo(today().replace('-', '.')) < 0 ? -1 : 0;
    }

    private Obj give(String memberId, Obj c) {
        String begin = c.s("beginDate"), end = c.s("endDate");
        if (c.i("useTimeType") != 0) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
            Calendar cal = calendar();
            begin = f.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, c.i("validDay"));
            end = f.format(cal.getTime());
        }
        Obj mc = Obj.of("id", s.nextId(), "memberId", memberId, "couponId", c.s("couponId"), "status", 0, "useBeginDate", begin, "useEndDate", end, "createTime", now());
        memberCoupons.add(mc);
        return mc;
    }

    /** A member coupon with its template's fields, as memberCouponPage / exchangeCoupon / receivedCoupon show it. */
    Obj couponView(Obj mc) {
        Obj c = coupon(mc.s("couponId"));
        Obj cat = c.i("usageType") == 1 ? find(categories, "id", c.s("categoryId")) : null;
        Obj g = c.i("usageType") == 2 ? goods(c.strs("goodsIds").get(0)) : null;
        return Obj.of("id", mc.s("id"), "couponId", c.s("couponId"), "couponName", c.s("name"), "faceValue", c.s("faceValue"),
                "thresholdValue", c.s("thresholdValue"), "couponType", c.i("couponType"), "usageType", c.i("usageType"),
                "goodsCategoryName", cat != null ? cat.s("categoryName") : g != null ? g.s("goodsName") : null,
                "goodsId", g == null ? null : g.s("id"), "goodsCount", c.i("usageType") == 2 ? c.strs("goodsIds").size() : 0,
                "useBeginDate", mc.s("useBeginDate"), "useEndDate", mc.s("useEndDate"), "status", status(mc), "overdue", status(mc) == -1);
    }

    // ---- cart ----

    private void cartRoutes() {
        s.route("api/shoppingCar/add", q -> {
            String me = q.member().s("id");
            Obj b = q.body(), k = need(sku(b.s("skuId")), "请选择规格");
            Obj g = goods(k.s("goodsId"));
            int qty = Math.max(1, (int) num(b.s("quantity")));
            if (!g.b("onSale")) return Reply.fail("商品已下架");
            Obj line = null;
            for (Obj c : carts) if (me.equals(c.s("memberId")) && k.s("id").equals(c.s("skuId"))) line = c;
            if (line == null) carts.add(Obj.of("id", s.nextId(), "memberId", me, "goodsId", g.s("id"), "skuId", k.s("id"), "qty", qty, "createTime", now()));
            else line.with("qty", line.i("qty") + qty);
            return null;
        });
        s.route("api/shoppingCar/myCars", q -> {
            String me = q.member().s("id");
            List<Obj> valid = new ArrayList<>(), invalid = new ArrayList<>();
            for (int i = carts.size() - 1; i >= 0; i--) {
                Obj c = carts.get(i);
                if (!me.equals(c.s("memberId"))) continue;
                Obj g = goods(c.s("goodsId")), k = sku(c.s("skuId"));
                boolean out = k == null || k.i("inventory") <= 0;
                Obj line = Obj.of("id", c.s("id"), "goodsId", g.s("id"), "goodsName", g.s("goodsName"), "skuId", c.s("skuId"),
                        "skuName", k == null ? "" : k.s("skuItemName"), "skuImage", k == null ? g.s("mainImageUrl") : k.s("imageUrl"),
                        "qty", c.i("qty"), "salePrice", k == null ? price(g) : k.d("salePrice"), "isSelf", g.i("isSelf"),
                        "stockout", out, "inventory", !out && c.i("qty") > k.i("inventory"));
                (g.b("onSale") && !out ? valid : invalid).add(line);
            }
            return Obj.of("validList", valid, "invalidList", invalid);
        });
        s.route("api/shoppingCar/delete", q -> {
            removeCartLines(q.member().s("id"), q.ids());
            return null;
        });
        s.route("api/shoppingCar/update", q -> {
            String me = q.member().s("id");
            Obj b = q.body(), c = find(carts, "id", b.s("id"));
            if (c == null || !me.equals(c.s("memberId"))) return Reply.fail("购物车商品不存在");
            if (b.s("skuId") != null && !b.s("skuId").isEmpty()) {
                Obj k = sku(b.s("skuId"));
                if (k == null || !c.s("goodsId").equals(k.s("goodsId"))) return Reply.fail("请选择规格");
                Obj same = null;
                for (Obj o : carts) if (o != c && me.equals(o.s("memberId")) && k.s("id").equals(o.s("skuId"))) same = o;
                if (same != null) { carts.remove(same); c.with("qty", c.i("qty") + same.i("qty")); }
                c.with("skuId", k.s("id"));
            }
            if (b.s("quantity") != null && num(b.s("quantity")) >= 1) c.with("qty", (int) num(b.s("quantity")));
            return null;
        });
        s.route("api/shoppingCar/addCollect", q -> {
            String me = q.member().s("id");
            for (String id : q.ids()) {
                Obj c = find(carts, "id", id);
                if (c == null || !me.equals(c.s("memberId"))) continue;
                if (collects.stream().noneMatch(x -> me.equals(x.s("memberId")) && c.s("goodsId").equals(x.s("goodsId"))))
                    collects.add(Obj.of("memberId", me, "goodsId", c.s("goodsId"), "createTime", now()));
            }
            return null;
        });
    }

    /** Removes the member's cart lines with these ids (an order took them). */
    public void removeCartLines(String memberId, List<String> ids) {
        carts.removeIf(c -> memberId.equals(c.s("memberId")) && ids.contains(c.s("id")));
    }

    // ---- addresses ----

    private void addressRoutes() {
        s.route("api/memberAddress/getArea", q -> config.l("areas"));
        s.route("api/memberAddress/list", q -> page(addresses(q.member().s("id")), q));
        s.route("api/memberAddress/add", q -> {
            String me = q.member().s("id");
            Obj a = Obj.of("id", null, "memberId", me);
            fill(a, q.body());
            addresses.add(a.with("id", s.nextId()));
            return null;
        });
        s.route("api/memberAddress/update", q -> {
            String me = q.member().s("id");
            fill(need(address(me, q.body().s("id")), "地址不存在"), q.body());
            return null;
        });
        s.route("api/memberAddress/delete", q -> {
            String me = q.member().s("id");
            Obj a = need(address(me, q.p("id")), "地址不存在");
            addresses.remove(a);
            if (a.b("isDefault") && !addresses(me).isEmpty()) addresses(me).get(0).with("isDefault", true);
            return null;
        });
    }

    private void fill(Obj a, Obj b) {
        for (String k : List.of("consignee", "mobile", "province", "city", "county", "address"))
            if (b.s(k) == null || b.s(k).trim().isEmpty()) throw Reply.fail("请填写完整的收货信息");
        if (!b.s("mobile").matches("1\\d{10}")) throw Reply.fail("请输入正确的手机号");
        String me = a.s("memberId");
        boolean first = addresses(me).isEmpty() || addresses(me).size() == 1 && addresses(me).get(0) == a;
        if (b.b("isDefault") || first) for (Obj o : addresses) if (me.equals(o.s("memberId"))) o.with("isDefault", false);
        for (String k : List.of("consignee", "mobile", "province", "city", "county", "address")) a.with(k, b.s(k).trim());
        a.with("isDefault", b.b("isDefault") || first);
    }

    /** The member's addresses, the default first, then newest first. */
    public List<Obj> addresses(String memberId) {
        List<Obj> l = filter(addresses, a -> memberId.equals(a.s("memberId")));
        java.util.Collections.reverse(l);
        l.sort(Comparator.comparing(a -> !a.b("isDefault")));
        return l;
    }

    /** The member's address with that id, or null. */
    public Obj address(String memberId, String id) {
        Obj a = find(addresses, "id", id);
        return a != null && memberId.equals(a.s("memberId")) ? a : null;
    }

    public Obj defaultAddress(String memberId) {
        List<Obj> l = addresses(memberId);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Delivery of the goods (null: any) to the address (null: unknown yet): {expressType 1 no delivery / 2 contact CS / 3 free / 4 unknown,
     *  freightType 0 free / 1 charged / 2 contact CS, freight (yuan), sendGoodsTimeText}, from the seed's freight rules by province. */
    public Obj freight(String goodsId, Obj address) {
        Obj g = goods(goodsId);
        String send = g != null && g.s("sendGoodsTimeText") != null ? g.s("sendGoodsTimeText") : config.s("sendGoodsTimeText");
        Obj r = Obj.of("expressType", address == null ? 4 : 3, "freightType", 0, "freight", 0.0, "sendGoodsTimeText", send);
        Obj rule = address == null ? null : find(config.l("freightRules"), "province", address.s("province"));
        if (rule != null) {
            r.with("expressType", rule.i("expressType")).with("freightType", rule.i("expressType") == 3 ? (rule.d("freight") > 0 ? 1 : 0) : 2)
                    .with("freight", rule.d("freight"));
            if (rule.s("sendGoodsTimeText") != null) r.with("sendGoodsTimeText", rule.s("sendGoodsTimeText"));
        }
        return r;
    }

    // ---- catalogue helpers ----

    /** The goods {id, categoryId, goodsName, mainImageUrl, imageList, isSelf, onSale, saleNum, skuTypes, skus, ...}, or null. */
    public Obj goods(String id) { return find(goods, "id", id); }

    /** Every goods of the catalogue, in its order. */
    public List<Obj> goodsList() { return goods; }

    public List<Obj> categories() { return categories; }

    /** Whether the member has the goods among their favourites. */
    public boolean collected(String memberId, String goodsId) {
        return collects.stream().anyMatch(c -> memberId.equals(c.s("memberId")) && goodsId.equals(c.s("goodsId")));
    }

    /** The SKU {id, goodsId, skuItemIndex, skuItemName, salePrice, inventory, imageUrl}, or null. */
    public Obj sku(String id) { return id == null ? null : skus.get(id); }

    /** The goods' price: its cheapest SKU. */
    public double price(Obj goods) {
        double p = Double.MAX_VALUE;
        for (Obj k : goods.l("skus")) p = Math.min(p, k.d("salePrice"));
        return p;
    }

    public String salePrice(Obj goods) { return money(price(goods)); }

    /** Changes the SKU's stock by delta (negative: sold, positive: returned), keeping the goods' sales count in step;
     *  false (and nothing changed) when there is not enough stock. */
    public boolean changeStock(String skuId, int delta) {
        Obj k = sku(skuId);
        if (k == null || k.i("inventory") + delta < 0) return false;
        k.with("inventory", k.i("inventory") + delta);
        Obj g = goods(k.s("goodsId"));
        g.with("saleNum", Math.max(0, g.i("saleNum") - delta));
        return true;
    }

    /** The goods as the lists show it {id, goodsName, mainImageUrl, salePrice, saleNum, isSelf}. */
    public Obj card(Obj g) {
        return Obj.of("id", g.s("id"), "goodsName", g.s("goodsName"), "mainImageUrl", g.s("mainImageUrl"), "salePrice", salePrice(g),
                "saleNum", g.s("saleNum"), "isSelf", g.i("isSelf"));
    }

    /** Records a review (the Orders part calls it from api/order/comment/add); shape as {@link #reviews}. */
    public void addReview(Obj review) { reviews.add(review.with("id", s.nextId())); }
}
