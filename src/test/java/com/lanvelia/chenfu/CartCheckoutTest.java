/*
 * Runs the buying path under Robolectric: SKU sheet, cart tab and cart screen, order confirmation
 * with coupons and points, payment answers, and the address book. It checks both screen texts and
 * the records in server. The place helpers chain together: detail scrolls the home hot list to a
 * goods and opens it, buyNow sets the quantity in the SKU sheet and reaches the confirmation, and
 * submit waits for a new order and the pay sheet. Cart tests seed server.shop.carts with cartLine
 * before starting the app. Payment goes through PayTask.answer, a static that
 * alipayPaidShowsSuccess changes and restores.
 */
package com.lanvelia.chenfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Obj;

import com.alipay.sdk.app.PayTask;
import com.lanvelia.chenfu.activity.AddressActivity;
import com.lanvelia.chenfu.activity.AddressNewActivity;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.activity.LoginActivity;
import com.lanvelia.chenfu.activity.OrderActivity;
import com.lanvelia.chenfu.activity.OrderConfirmActivity;
import com.lanvelia.chenfu.activity.OrderDetailActivity;
import com.lanvelia.chenfu.activity.PayBackActivity;
import com.lanvelia.chenfu.activity.SetActivity;
import com.lanvelia.chenfu.activity.ShoppingCarActivity;
import com.lanvelia.chenfu.fragment.ShoppingcartFragment;
import com.lanvelia.chenfu.util.SPUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The SKU sheet and the cart, checkout, paying and delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest extends AppRun {

    /** The sheet or dialog on top. */
    private static View sheet() { return root(topDialog()); }

    /**
     * settle() runs first so pending replies and layout apply. The result counts laid-out child
     * views, not adapter items, so only rows on screen are counted.
     */
    private static int count(View list) { settle(); return ((RecyclerView) list).getChildCount(); }

    // ---- the app's places ----

    /** The goods detail opened from the home tab's hot row (swiped along until the goods shows). */
    private static GoodsDetailActivity detail(MainActivity main, String goodsId) {
        String name = server.shop.goods(goodsId).s("goodsName");
        RecyclerView hot = root(main).findViewById(R.id.recyclerView2);
        waitFor("hot goods", () -> hot.getAdapter() != null && hot.getChildCount() > 0);
        // Scrolls the hot list one position at a time, settling each step, until a row showing the
        // goods name is laid out. The name comes from server, so a renamed goods still matches.
        for (int i = 0; withText(hot, name) == null; i++) { hot.scrollToPosition(i); settle(); }
        tap(hot, name);
        return (GoodsDetailActivity) next(main);
    }

    /** Buy-now from the goods detail's SKU sheet, with the default SKU and that quantity. */
    private static OrderConfirmActivity buyNow(MainActivity main, String goodsId, int qty) {
        GoodsDetailActivity d = detail(main, goodsId);
        click(d.findViewById(R.id.btn_buy));
        // The sheet starts at quantity 1, so jia is tapped qty-1 times: once for qty 2.
        for (int i = 1; i < qty; i++) click(sheet().findViewById(R.id.jia));
        click(sheet().findViewById(R.id.buy));
        OrderConfirmActivity c = (OrderConfirmActivity) next(d);
        // A non-empty payPrice marks the confirmation as filled.
        waitFor("confirmation", () -> text(root(c), R.id.payPrice).length() > 0);
        return c;
    }

    /** Submits the confirmation; the pay sheet shows the order's amount. */
    private static String submit(OrderConfirmActivity c) {
        // Counting orders before the tap lets the wait tell the new order from earlier ones. The
        // returned id is read from index 0, where these tests expect the newest order.
        int before = server.orders.list.size();
        click(c.findViewById(R.id.btn));
        waitFor("order", () -> server.orders.list.size() == before + 1 && topDialog() != null && topDialog().findViewById(R.id.img_zfb) != null);
        return server.orders.list.get(0).s("id");
    }

    private static void cartLine(String member, String sku, int qty) {
        // The line id is "c" plus the sku id, the goods id is looked up from the sku record, and
        // every seeded line shares one createTime.
        server.shop.carts.add(Obj.of("id", "c" + sku, "memberId", member, "goodsId", server.shop.sku(sku).s("goodsId"), "skuId", sku, "qty", qty, "createTime", "2024-05-01 10:00:00"));
    }

    private static Obj cartOf(String member, String sku) {
        // Returns the first line matching member and sku, or null once the app has deleted or
        // replaced it.
        for (Obj c : server.shop.carts) if (member.equals(c.s("memberId")) && sku.equals(c.s("skuId"))) return c;
        return null;
    }

    // ---- add a SKU to the cart ----

    @Test
    public void addsTheChosenSkuAndQuantityToTheCart() {
        signedIn("1");
        MainActivity main = startApp();
        GoodsDetailActivity d = detail(main, "8");
        click(d.findViewById(R.id.btn_shoppingcart));
        // Choosing 黑色 and L selects sku 804. Two jia taps make 3, and the detail's specification
        // line follows the sheet.
        tap(sheet(), "黑色");
        tap(sheet(), "L");
        click(sheet().findViewById(R.id.jia));
        click(sheet().findViewById(R.id.jia));
        assertEquals("3", text(sheet(), R.id.num));
        assertEquals("已选黑色 L,3件", text(root(d), R.id.specification));
        // Adding toasts, writes sku 804 with quantity 3 to member 1's cart, then starts the cart
        // screen, whose row shows the options as "黑色 L".
        click(sheet().findViewById(R.id.addcar));
        assertEquals("添加成功", toast());
        assertEquals(3, cartOf("1", "804").i("qty"));
        ShoppingCarActivity cart = (ShoppingCarActivity) next(d);
        View r = row(cart.findViewById(R.id.recyclerView1), "纯棉内裤三条装");
        assertEquals("黑色 L", text(r, R.id.tag));
        assertEquals("3", text(r, R.id.num));
    }

    @Test
    public void skuSheetKeepsOneAtLeastShowsNoStockAndAsksAGuestToLogIn() {
        MainActivity main = startApp();
        GoodsDetailActivity d = detail(main, "7");
        click(d.findViewById(R.id.specification));
        // jian at quantity 1 leaves it at 1.
        click(sheet().findViewById(R.id.jian));
        assertEquals("1", text(sheet(), R.id.num));
        // 藏青 in L is out of stock, shown in kc.
        tap(sheet(), "藏青");
        tap(sheet(), "L");
        assertEquals("暂时无货", text(sheet(), R.id.kc));
        // A guest's add writes no cart line and starts the login screen instead.
        click(sheet().findViewById(R.id.addcar));
        assertTrue(server.shop.carts.isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reviewScreensSkuSheetAddsToTheCartAndBuys() {
        signedIn("1");
        GoodsDetailActivity d = detail(startApp(), "12");
        click(d.findViewById(R.id.line_comment));
        Activity reviews = next(d);
        // The review screen's cart button opens the same SKU sheet. After adding, the sheet is
        // still on top, so buy from it reaches the confirmation for 30贴 at 79.90, ordered to
        // default address 601.
        click(reviews.findViewById(R.id.btn_shoppingcart));
        tap(sheet(), "30贴");
        click(sheet().findViewById(R.id.addcar));
        assertEquals("添加成功", toast());
        assertEquals(1, cartOf("1", "1202").i("qty"));
        assertTrue(next(reviews) instanceof ShoppingCarActivity);
        click(sheet().findViewById(R.id.buy));
        OrderConfirmActivity c = (OrderConfirmActivity) next(reviews);
        waitFor("confirmation", () -> text(root(c), R.id.totalAmount).equals("¥79.90"));
        submit(c);
        assertEquals("601", server.orders.list.get(0).o("address").s("id"));
    }

    // ---- the cart ----

    /** The member's cart: valid lines (newest first) and a sold-out one. */
    private static void fillCart() {
        signedIn("1");
        // Skus 101, 1201 and 401 are valid lines. 704 is sold out and counted apart as a failed
        // line.
        cartLine("1", "101", 1);
        cartLine("1", "1201", 2);
        cartLine("1", "401", 1);
        cartLine("1", "704", 1);
    }

    /** What a user does in the cart (the tab and the screen share their layout ids): select, count, change a line, delete, keep. */
    private static void useCart(View cart) {
        View list = cart.findViewById(R.id.recyclerView1);
        waitFor("cart", () -> count(list) == 3);
        assertEquals("失效商品 1 件", text(cart, R.id.failnum));
        assertEquals("广州市天河区", text(cart, R.id.address));
        // Select all sums three lines: 59.00 + 2 × 29.90 + 69.00 = 187.80.
        click(cart.findViewById(R.id.selectAll));
        assertEquals("已选 3 件,合计:", text(cart, R.id.selectnum));
        assertEquals("187.80", text(cart, R.id.selectprice));
        // plus on 洁面乳 (+59.00) and reduce on 暖宫贴 (−29.90) give 216.90. Unchecking 面膜 (−69.00) then
        // leaves 2 selected and 147.90.
        click(row(list, "氨基酸温和洁面乳").findViewById(R.id.plus));
        click(row(list, "艾草暖宫贴").findViewById(R.id.reduce));
        assertEquals("216.90", text(cart, R.id.selectprice));
        click(row(list, "玻尿酸补水面膜").findViewById(R.id.check));
        assertEquals("已选 2 件,合计:", text(cart, R.id.selectnum));
        assertEquals("147.90", text(cart, R.id.selectprice));
        // line_tag opens the SKU sheet for that line, and 150g shows its 79.00 unit price.
        // Confirming replaces the sku 101 line with a sku 102 line of quantity 2.
        click(row(list, "氨基酸温和洁面乳").findViewById(R.id.line_tag));
        tap(sheet(), "150g");
        assertEquals("79.00", text(sheet(), R.id.je));
        click(sheet().findViewById(R.id.jia));
        click(sheet().findViewById(R.id.buy));
        assertEquals("修改成功", toast());
        assertNull(cartOf("1", "101"));
        assertEquals(2, cartOf("1", "102").i("qty"));
        waitFor("new sku", () -> row(list, "150g") != null);
        click(row(list, "玻尿酸补水面膜").findViewById(R.id.line)); // the swiped row's 删除
        assertEquals("删除成功", toast());
        assertNull(cartOf("1", "401"));
        assertEquals(2, count(list));
        // In manage mode the checked 暖宫贴 line is first collected as goods 12, then deleted.
        click(cart.findViewById(R.id.btn_manage));
        click(row(list, "艾草暖宫贴").findViewById(R.id.check));
        click(cart.findViewById(R.id.btn_collect));
        assertEquals("收藏成功", toast());
        assertTrue(server.shop.collects.stream().anyMatch(c -> "1".equals(c.s("memberId")) && "12".equals(c.s("goodsId"))));
        click(cart.findViewById(R.id.btn_delete));
        assertEquals("删除成功", toast());
        assertNull(cartOf("1", "1201"));
        // clear removes the sold-out line and hides line_fail. Only the sku 102 line is left, both
        // on screen and in server.
        click(cart.findViewById(R.id.clear));
        assertNull(cartOf("1", "704"));
        waitFor("invalid lines gone", () -> cart.findViewById(R.id.line_fail).getVisibility() == View.GONE && count(list) == 1);
        assertEquals(1, server.shop.carts.size());
    }

    /**
     * One useCart run checks both the cart tab and the cart screen opened from a detail's cart
     * icon.
     */
    @Test
    public void cartTabSelectsTotalsChangesDeletesKeepsAndClears() {
        fillCart();
        useCart(root(tab(startApp(), "购物车", ShoppingcartFragment.class)));
    }

    @Test
    public void cartScreenSelectsTotalsChangesDeletesKeepsAndClears() {
        fillCart();
        GoodsDetailActivity d = detail(startApp(), "12");
        click(d.findViewById(R.id.line_shoppingcart));
        useCart(root(next(d)));
    }

    @Test
    public void cartCountsOnlySelectedValidLinesAndKeepsQuantitiesLocal() {
        signedIn("1");
        cartLine("1", "101", 1);
        cartLine("1", "704", 1);
        MainActivity main = startApp();
        View cart = root(tab(main, "购物车", ShoppingcartFragment.class));
        View list = cart.findViewById(R.id.recyclerView1);
        waitFor("cart", () -> count(list) == 1);
        // With nothing selected, checking out starts no confirmation.
        click(cart.findViewById(R.id.btn_settleAccounts));
        assertNull(shadowOf(main).getNextStartedActivity());
        View invalid = row(cart.findViewById(R.id.recyclerView2), "莫代尔睡衣套装");
        click(invalid.findViewById(R.id.check)); // not selectable outside 管理: 删除 then takes nothing
        click(cart.findViewById(R.id.btn_manage));
        // Delete in manage mode then removes nothing, and sku 704 stays.
        click(cart.findViewById(R.id.btn_delete));
        assertNotNull(cartOf("1", "704"));
        click(cart.findViewById(R.id.btn_manage));
        // reduce at 1 stays at 1. plus then makes 2 but does not select the line, so the selected
        // count stays 0.
        click(row(list, "氨基酸温和洁面乳").findViewById(R.id.reduce));
        assertEquals("1", text(row(list, "氨基酸温和洁面乳"), R.id.num));
        click(row(list, "氨基酸温和洁面乳").findViewById(R.id.plus));
        assertEquals("已选 0 件,合计:", text(cart, R.id.selectnum));
        // Select all gives 2 × 59.00 = 118.00, while server still holds quantity 1, so count
        // changes stay on screen.
        click(cart.findViewById(R.id.selectAll));
        assertEquals("已选 1 件,合计:", text(cart, R.id.selectnum));
        assertEquals("118.00", text(cart, R.id.selectprice));
        assertEquals(1, cartOf("1", "101").i("qty"));
    }

    // ---- check out ----

    @Test
    public void buyNowChecksOutWithAClaimedCouponCustomPointsAndARemark() {
        signedIn("1");
        MainActivity main = startApp();
        // Two of goods 1 cost 2 × 59.00 = 118.00 with free shipping and 120 points available.
        // Before any claim, the coupon row offers 领券可减 ¥10.
        OrderConfirmActivity c = buyNow(main, "1", 2);
        View v = root(c);
        assertEquals("广东省广州市天河区", text(v, R.id.pcc));
        assertEquals("¥118.00", text(v, R.id.totalAmount));
        assertEquals("包邮", text(v, R.id.freight));
        assertEquals("领券可减 ¥10", text(v, R.id.coupon));
        assertEquals("积分(共120个)", text(v, R.id.integral));
        assertEquals("¥118.00", text(v, R.id.payPrice));
        // The coupon sheet lists two coupons. Tapping btn on an unclaimed one claims it and
        // applies it at once.
        click(c.findViewById(R.id.coupon));
        View coupons = sheet().findViewById(R.id.recyclerView);
        assertEquals(2, count(coupons));
        click(row(coupons, "全场满99减10").findViewById(R.id.btn));
        waitFor("claimed coupon applied", () -> text(v, R.id.coupon).equals("-¥10.0"));
        click(c.findViewById(R.id.coupon));
        // Reopened, the applied coupon reads 已选中, and choosing the other gives −8.0. The first
        // then reads 立即使用, and choosing it again brings back −10.0 and 108.00.
        assertEquals("已选中", text(row(sheet().findViewById(R.id.recyclerView), "全场满99减10"), R.id.btn));
        click(row(sheet().findViewById(R.id.recyclerView), "个护清洁满59减8").findViewById(R.id.btn));
        waitFor("second claimed coupon applied", () -> text(v, R.id.coupon).equals("-¥8.0"));
        click(c.findViewById(R.id.coupon));
        View chosen = row(sheet().findViewById(R.id.recyclerView), "全场满99减10");
        assertEquals("立即使用", text(chosen, R.id.btn));
        click(chosen.findViewById(R.id.btn));
        waitFor("chosen coupon applied", () -> text(v, R.id.coupon).equals("-¥10.0"));
        assertEquals("¥108.00", text(v, R.id.payPrice));
        click(c.findViewById(R.id.integralMsg));
        // This order allows 100–120 points. img_check3 is the custom choice, and 110 points take
        // ¥1.1. So 108.00 − 1.10 = 106.90, and the saving is 10 + 1.1 = 11.10.
        assertEquals("本单您可使用100-120个积分哦", text(sheet(), R.id.integralMin2Max));
        click(sheet().findViewById(R.id.img_check3));
        type(sheet().findViewById(R.id.edt), "110");
        click(sheet().findViewById(R.id.btn));
        waitFor("points", () -> text(v, R.id.integralMsg).equals("-¥1.1"));
        assertEquals("¥106.90", text(v, R.id.payPrice));
        assertEquals("共省¥11.10", text(v, R.id.discountsPrice));
        type(c.findViewById(R.id.edt), "周末送货");
        submit(c);
        // The pay sheet shows the submitted amount. The order records the pay price, points,
        // coupon deduction, remark and quantity 2.
        assertEquals("106.90", text(sheet(), R.id.price));
        Obj o = server.orders.list.get(0);
        assertEquals(106.9, o.d("payPrice"), 1e-9);
        assertEquals(110, o.i("integral"));
        assertEquals(10, o.d("couponDed"), 1e-9);
        assertEquals("周末送货", o.s("remark"));
        assertEquals(2, o.l("lines").get(0).i("goodsCount"));
        // Member 1 keeps 120 − 110 = 10 points. Coupon 1 is used up, and coupon 2, claimed but not
        // chosen, is still held.
        assertEquals(10, server.rewards.points("1"));
        assertNull(server.shop.held("1", "1"));
        assertNotNull(server.shop.held("1", "2"));
    }

    @Test
    public void cartChecksOutToAPickedAddressWithMaxPointsAndMoreOfALine() {
        signedIn("1");
        // A second address, 611 in 杭州, is added. Picking it on the cart and passing the result
        // back switches the cart header to 杭州市西湖区.
        address("1", "611", "浙江省", "杭州市", "西湖区", "文三路1号");
        cartLine("1", "101", 1);
        cartLine("1", "1201", 2);
        MainActivity main = startApp();
        View cart = root(tab(main, "购物车", ShoppingcartFragment.class));
        waitFor("cart", () -> count(cart.findViewById(R.id.recyclerView1)) == 2);
        click(cart.findViewById(R.id.address));
        AddressActivity pick = (AddressActivity) next(main);
        View rows = pick.findViewById(R.id.recyclerView);
        assertEquals(2, count(rows));
        click(row(rows, "浙江省杭州市西湖区"));
        returnResult(main, pick);
        assertEquals("杭州市西湖区", text(cart, R.id.address));
        click(cart.findViewById(R.id.selectAll));
        click(cart.findViewById(R.id.btn_settleAccounts));
        OrderConfirmActivity c = (OrderConfirmActivity) next(main);
        View v = root(c);
        // The confirmation from the cart shows 59.00 + 2 × 29.90 = 118.80, sent to the picked
        // address.
        waitFor("confirmation", () -> text(v, R.id.totalAmount).equals("¥118.80"));
        assertEquals("浙江省杭州市西湖区", text(v, R.id.pcc));
        // plus on the confirmation row makes three 暖宫贴: 59.00 + 3 × 29.90 = 148.70.
        click(row(c.findViewById(R.id.recyclerView), "艾草暖宫贴").findViewById(R.id.plus));
        waitFor("more", () -> text(v, R.id.totalAmount).equals("¥148.70"));
        click(c.findViewById(R.id.integralMsg));
        // img_check2 takes the maximum 120 points (−1.2), and img_check1 takes none and shows 去选择.
        // Choosing the maximum again gives 148.70 − 1.20 = 147.50.
        click(sheet().findViewById(R.id.img_check2));
        click(sheet().findViewById(R.id.btn));
        waitFor("max points", () -> text(v, R.id.integralMsg).equals("-¥1.2"));
        click(c.findViewById(R.id.integralMsg));
        click(sheet().findViewById(R.id.img_check1));
        click(sheet().findViewById(R.id.btn));
        waitFor("no points", () -> text(v, R.id.integralMsg).equals("去选择"));
        click(c.findViewById(R.id.integralMsg));
        click(sheet().findViewById(R.id.img_check2));
        click(sheet().findViewById(R.id.btn));
        waitFor("max points", () -> text(v, R.id.payPrice).equals("¥147.50"));
        submit(c);
        Obj o = server.orders.list.get(0);
        assertEquals("611", o.o("address").s("id"));
        assertEquals(147.5, o.d("payPrice"), 1e-9);
        // The order carries the confirmation's quantity 3 for sku 1201, and the checked-out cart
        // lines are gone.
        assertEquals("1201|3", o.l("lines").get(0).s("skuId") + "|" + o.l("lines").get(0).i("goodsCount"));
        assertTrue(server.shop.carts.isEmpty());
    }

    @Test
    public void checkoutKeepsPointsInBoundsNeedsAnAddressAndHidesPayOnAFailedConfirm() {
        signedIn("1");
        // With member 1's only address removed, the confirmation hides its address block.
        Obj home = server.shop.addresses.remove(0);
        MainActivity main = startApp();
        OrderConfirmActivity c = buyNow(main, "1", 1);
        View v = root(c);
        assertEquals(View.GONE, c.findViewById(R.id.relat_address_msg).getVisibility());
        click(c.findViewById(R.id.integralMsg));
        // Custom points are clamped with a toast: 500 becomes 120, while 99 and empty both become
        // 100. The sheet stays open and nothing is applied.
        click(sheet().findViewById(R.id.img_check3));
        type(sheet().findViewById(R.id.edt), "500");
        click(sheet().findViewById(R.id.btn));
        assertEquals("最多只能使用120积分", toast());
        assertEquals("120", text(sheet(), R.id.edt));
        type(sheet().findViewById(R.id.edt), "99");
        click(sheet().findViewById(R.id.btn));
        assertEquals("不得少于100积分", toast());
        assertEquals("100", text(sheet(), R.id.edt));
        type(sheet().findViewById(R.id.edt), "");
        click(sheet().findViewById(R.id.btn));
        assertEquals("不得少于100积分", toast());
        assertEquals("100", text(sheet(), R.id.edt));
        assertEquals("去选择", text(v, R.id.integralMsg));
        // With the sheet dismissed, submitting without an address toasts and creates no order.
        topDialog().dismiss();
        click(c.findViewById(R.id.btn));
        assertEquals("请先先择收货地址", toast());
        assertTrue(server.orders.list.isEmpty());
        // After the home address is restored and a 西藏 address 612 is picked, a toast names the
        // undeliverable goods and btn is hidden.
        server.shop.addresses.add(home);
        address("1", "612", "西藏自治区", "拉萨市", "城关区", "文三路1号");
        click(c.findViewById(R.id.relat_address));
        AddressActivity pick = (AddressActivity) next(c);
        click(row(pick.findViewById(R.id.recyclerView), "西藏自治区拉萨市城关区"));
        returnResult(c, pick);
        assertEquals("氨基酸温和洁面乳 该地区暂不支持配送", toast());
        assertEquals(View.GONE, c.findViewById(R.id.btn).getVisibility());
        // A 新疆 address 613 turns freight into a contact notice and btn into 联系客服. Tapping it
        // reports that WeChat is missing and still sends no order.
        address("1", "613", "新疆维吾尔自治区", "乌鲁木齐市", "天山区", "文三路1号");
        click(c.findViewById(R.id.relat_address));
        pick = (AddressActivity) next(c);
        click(row(pick.findViewById(R.id.recyclerView), "新疆维吾尔自治区乌鲁木齐市天山区"));
        returnResult(c, pick);
        assertEquals("请联系客服获取运费", text(v, R.id.freight));
        assertEquals("联系客服", text(v, R.id.btn));
        click(c.findViewById(R.id.btn));
        assertEquals("未安装微信", toast());
        assertTrue(server.orders.list.isEmpty());
    }

    // ---- pay ----

    /** Mine → 待付款: the order list, showing the member's unpaid order. */
    private static OrderActivity unpaidOrders(MainActivity main) {
        // The list must show 去支付, the 待付款 status and 59.00, so callers need one unpaid 59.00
        // order.
        tap(mine(main), "待付款");
        OrderActivity orders = (OrderActivity) next(main);
        waitFor("unpaid order listed", () -> withText(root(orders), "去支付") != null);
        assertNotNull(withText(root(orders), "待付款"));
        assertNotNull(withText(root(orders), "59.00"));
        return orders;
    }

    /** Alipay chosen in the pay sheet; the stand-in's answer comes back to the activity that paid. */
    private static PayBackActivity alipay(Activity payer) {
        // peekNextStartedActivity waits without consuming the intent, so next(payer) still
        // receives the pay result screen.
        click(sheet().findViewById(R.id.img_zfb));
        click(sheet().findViewById(R.id.btn));
        waitFor("pay result", () -> shadowOf(payer).peekNextStartedActivity() != null);
        return (PayBackActivity) next(payer);
    }

    @Test
    public void alipayAnswersUnpaidTheAppSaysCancelledAndTheOrderStaysUnpaid() {
        signedIn("1");
        MainActivity main = startApp();
        OrderConfirmActivity c = buyNow(main, "1", 1);
        submit(c);
        assertEquals("59.00", text(sheet(), R.id.price));
        // With PayTask.answer left at its default, the app toasts a failure, shows the cancelled
        // screen and leaves the order at status 0.
        PayBackActivity back = alipay(c);
        assertEquals("支付失败，请检查!", toast());
        assertEquals("订单已取消", text(root(back), R.id.title));
        assertEquals("欢迎您下次再来~", text(root(back), R.id.text_status));
        assertEquals("返回商品", text(root(back), R.id.btn_order));
        assertEquals(0, server.orders.list.get(0).i("status"));
        // Paying again from the order list's 去支付 reaches the same cancelled screen.
        OrderActivity orders = unpaidOrders(main);
        tap(root(orders), "去支付");
        assertEquals("59.00", text(sheet(), R.id.price));
        assertEquals("订单已取消", text(root(alipay(orders)), R.id.title));
        assertEquals(0, server.orders.list.get(0).i("status"));
    }

    @Test
    public void wechatPayCannotRunWithoutWechat() {
        signedIn("1");
        MainActivity main = startApp();
        OrderConfirmActivity c = buyNow(main, "1", 1);
        String id = submit(c);
        // ShadowLog is cleared before each pay tap, so weChatRefused sees only log lines written
        // after it. The pay tap is made without choosing img_zfb.
        ShadowLog.clear();
        click(sheet().findViewById(R.id.btn));
        waitFor("the WeChat SDK's answer", AppRun::weChatRefused);
        // The order id is saved under orderid before the SDK refuses, and no screen starts.
        assertEquals(id, SPUtils.getString("orderid", ""));
        assertNull(shadowOf(c).getNextStartedActivity());
        OrderActivity orders = unpaidOrders(main);
        // 共1件 opens the order detail, whose pay button shows the amount. Paying from there reaches
        // the SDK again, and the order stays at status 0.
        tap(root(orders), "共1件");
        OrderDetailActivity detail = (OrderDetailActivity) next(orders);
        waitFor("order detail", () -> text(root(detail), R.id.btn).equals("立即支付 ¥59.00"));
        click(detail.findViewById(R.id.btn));
        ShadowLog.clear();
        click(sheet().findViewById(R.id.btn));
        waitFor("the WeChat SDK's answer", AppRun::weChatRefused);
        assertEquals(0, server.orders.list.get(0).i("status"));
    }

    @Test
    public void alipayPaidShowsSuccess() {
        signedIn("1");
        MainActivity main = startApp();
        OrderConfirmActivity c = buyNow(main, "1", 1);
        submit(c);
        // PayTask.answer is a static shared by every test in the run. The paid answer,
        // resultStatus 9000, is restored to UNPAID in finally even if the wait fails.
        PayTask.answer = info -> Map.of("resultStatus", "9000", "result", "{}", "memo", "");
        PayBackActivity back;
        try {
            back = alipay(c);
        } finally {
            PayTask.answer = PayTask.UNPAID;
        }
        assertEquals("支付成功", text(root(back), R.id.title));
        waitFor("all ten recommendations", () -> count(back.findViewById(R.id.recyclerView)) == 10);
    }

    // ---- addresses ----

    private static AddressActivity myAddresses(MainActivity main) {
        // Mine, then settings, then the address list.
        click(mine(main).findViewById(R.id.line_set));
        SetActivity set = (SetActivity) next(main);
        click(set.findViewById(R.id.line_address));
        return (AddressActivity) next(set);
    }

    /** Picks one row in each wheel of the area picker, then 确定. */
    private static void pickArea(String... names) {
        // Collects the picker's ListViews once, in view order. For each wheel it scans adapter
        // items until one equals the name, and a missing name runs past the end and throws. It
        // clicks the item through performItemClick with a fresh item view, then taps 确定.
        View p = sheet();
        List<ListView> wheels = all(p, ListView.class);
        for (int i = 0; i < names.length; i++) {
            ListView w = wheels.get(i);
            int pos = 0;
            while (!names[i].equals(w.getAdapter().getItem(pos))) pos++;
            w.performItemClick(w.getAdapter().getView(pos, null, w), pos, pos);
        }
        tap(p, "确定");
    }

    @Test
    public void addsEditsMakesDefaultAndDeletesAddresses() {
        signedIn("1");
        MainActivity main = startApp();
        AddressActivity list = myAddresses(main);
        View rows = list.findViewById(R.id.recyclerView);
        // Member 1 starts with one address.
        assertEquals(1, count(rows));
        click(list.findViewById(R.id.btn));
        AddressNewActivity add = (AddressNewActivity) next(list);
        assertEquals(5, CFApplication.getInstance().jsonBean.size()); // the area tree getArea gave at the start
        type(add.findViewById(R.id.edt_name), "王小芙");
        type(add.findViewById(R.id.edt_phone), "13900000009");
        click(add.findViewById(R.id.text_add));
        pickArea("浙江省", "杭州市", "上城区");
        // The chosen area shows as the three names joined by two spaces.
        assertEquals("浙江省  杭州市  上城区", text(root(add), R.id.text_add));
        type(add.findViewById(R.id.edt_adr), "解放路8号");
        click(add.findViewById(R.id.btn_bc));
        // After the result is passed back, the new address is first in member 1's list and marked
        // default.
        returnResult(list, add);
        List<Obj> mine = server.shop.addresses("1");
        assertEquals(2, mine.size());
        Obj added = mine.get(0);
        assertEquals("王小芙|13900000009|浙江省|杭州市|上城区|解放路8号|true", String.join("|", added.s("consignee"), added.s("mobile"),
                added.s("province"), added.s("city"), added.s("county"), added.s("address"), added.s("isDefault")));
        assertEquals(2, count(rows));
        // Tapping a row opens it as 编辑收货地址, and img_kg toggles default. After saving, 601 is
        // default and the new address no longer is.
        click(row(rows, "广东省广州市天河区"));
        AddressNewActivity edit = (AddressNewActivity) next(list);
        assertEquals("编辑收货地址", text(root(edit), R.id.title));
        type(edit.findViewById(R.id.edt_adr), "天河路400号");
        click(edit.findViewById(R.id.img_kg));
        click(edit.findViewById(R.id.btn_bc));
        returnResult(list, edit);
        Obj home = server.shop.address("1", "601");
        assertEquals("天河路400号", home.s("address"));
        assertTrue(home.b("isDefault"));
        assertFalse(server.shop.address("1", added.s("id")).b("isDefault"));
        // address_edit opens the form for that row, and btn_sc deletes it, leaving one address.
        click(row(rows, "浙江省杭州市上城区").findViewById(R.id.address_edit));
        AddressNewActivity del = (AddressNewActivity) next(list);
        click(del.findViewById(R.id.btn_sc));
        returnResult(list, del);
        assertNull(server.shop.address("1", added.s("id")));
        assertEquals(1, count(rows));
    }

    /**
     * The form checks its fields in order, and each failure stops the save: empty name, a
     * seven-digit phone, no area, then an empty street line. The form stays open, and member 1
     * still has one address.
     */
    @Test
    public void addressFormChecksEachFieldAndSendsNothing() {
        signedIn("1");
        MainActivity main = startApp();
        AddressActivity list = myAddresses(main);
        click(list.findViewById(R.id.btn));
        AddressNewActivity add = (AddressNewActivity) next(list);
        click(add.findViewById(R.id.btn_bc));
        assertEquals("收货人不能为空", toast());
        type(add.findViewById(R.id.edt_name), "王小芙");
        type(add.findViewById(R.id.edt_phone), "1390000");
        click(add.findViewById(R.id.btn_bc));
        assertEquals("请输入正确的手机号码", toast());
        type(add.findViewById(R.id.edt_phone), "13900000009");
        click(add.findViewById(R.id.btn_bc));
        assertEquals("请正确选择你的所在城市", toast());
        click(add.findViewById(R.id.text_add));
        pickArea("北京市", "北京市", "海淀区");
        click(add.findViewById(R.id.btn_bc));
        assertEquals("收货地址不能为空", toast());
        assertFalse(add.isFinishing());
        assertEquals(1, server.shop.addresses("1").size());
    }
}
