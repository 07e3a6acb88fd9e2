/*
 * Robolectric tests that drive the order screens from start to finish against the `server` that
 * the `AppRun` base holds, checking both the texts shown and the records the server keeps. Each
 * test signs member "1" in and seeds orders through `server.orders` or through direct `ApiService`
 * calls. It then opens My orders from a Mine shortcut and walks the activity chain with `next` and
 * `returnResult`. The helpers at the end move an order along: `shipped` pays and ships it,
 * `received` also confirms receipt through the API, and `refundCase` and `returnCase` file
 * after-sales cases directly. The tabs are used by index: 0 holds every order, 1 unpaid, 2 to
 * ship, 3 to receive, 4 to review and 5 after-sales.
 */
package com.lanvelia.chenfu;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Obj;

import com.lanvelia.chenfu.activity.AddressActivity;
import com.lanvelia.chenfu.activity.AfterSalesActivity;
import com.lanvelia.chenfu.activity.LogisticsActivity;
import com.lanvelia.chenfu.activity.OrderActivity;
import com.lanvelia.chenfu.activity.OrderCommentActivity;
import com.lanvelia.chenfu.activity.OrderCommentAgainActivity;
import com.lanvelia.chenfu.activity.OrderConfirmActivity;
import com.lanvelia.chenfu.activity.OrderDetailActivity;
import com.lanvelia.chenfu.activity.OrderRefund2Activity;
import com.lanvelia.chenfu.activity.OrderRefund2DetailActivity;
import com.lanvelia.chenfu.activity.OrderRefundActivity;
import com.lanvelia.chenfu.activity.OrderRefundDetailActivity;
import com.lanvelia.chenfu.http.ApiService;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.net.OrderRefund2SubmitReq;
import com.lanvelia.chenfu.net.OrderRefundSubmitReq;
import com.lanvelia.chenfu.net.OrderReq;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders, the order detail, logistics, reviews, refunds and after-sales cases. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppRun {
    /**
     * Product names as they appear in rows: sku 101 shows as WASH at 59.00 each and sku 401 as
     * MASK, as the first test's rows bear out.
     */
    static final String WASH = "氨基酸温和洁面乳", MASK = "玻尿酸补水面膜";

    // ---- my orders and the order detail ----

    @Test
    public void myOrdersByStatusTabAndKeyword() throws Exception {
        // Two orders for member 1: an unpaid one of sku 101 and a paid one of two units of sku
        // 401.
        signedIn("1");
        order("1", "101", "1");
        String paid = order("1", "401", "2");
        server.orders.markPaid(paid, "ALIPAY");
        // The unpaid shortcut lands the pager on tab 1 rather than on tab 0.
        OrderActivity a = orders(R.id.line_obligation);
        assertEquals(1, pager(a).getCurrentItem());
        List<View> unpaid = rows(a, 1);
        assertEquals(1, unpaid.size());
        has(unpaid.get(0), WASH, "59.00", "共1件", "取消订单", "去支付");
        // The countdown is hh:mm:ss, and a fresh order shows 29 or 30 minutes left, so the pattern
        // accepts either side of the minute boundary.
        assertTrue(text(unpaid.get(0), R.id.time).matches("00:(29|30):\\d\\d"));
        // Tab 0 lists both orders whatever their status.
        assertEquals(2, rows(a, 0).size());
        List<View> toShip = rows(a, 2);
        assertEquals(1, toShip.size());
        has(toShip.get(0), "待发货", MASK, "共2件", "联系客服");
        // A keyword search narrows every tab: after searching for the mask, tab 0 keeps only the
        // MASK order and tab 1 loses the WASH order.
        type(a.findViewById(R.id.edt), "面膜");
        click(a.findViewById(R.id.btn));
        List<View> found = rows(a, 0);
        assertEquals(1, found.size());
        has(found.get(0), MASK);
        List<View> none = rows(a, 1);
        // The failure message carries the stray row's texts so a failing run shows what was left.
        assertTrue(none.isEmpty() ? "" : texts(none.get(0)).toString(), none.isEmpty());
    }

    @Test
    public void unpaidDetailChangesTheAddressThenCancelsWithAReason() throws Exception {
        signedIn("1");
        // A second address, 611, is seeded so that the detail has another address to switch to.
        address("1", "611", "广东省", "广州市", "海珠区", "新港中路1号");
        String id = order("1", "101", "1");
        OrderActivity a = orders(R.id.line_obligation);
        OrderDetailActivity d = (OrderDetailActivity) openRow(a, 1, 0);
        assertEquals("待付款", text(root(d), R.id.title));
        assertTrue(text(root(d), R.id.time).matches("00:(29|30):\\d\\d"));
        assertEquals("立即支付 ¥59.00", text(root(d), R.id.btn));
        // The address row opens `AddressActivity` for a pick, and its result is delivered back to
        // the detail.
        click(d.findViewById(R.id.relat_address));
        Activity pick = next(d);
        assertTrue(pick instanceof AddressActivity);
        tap(root(pick), "新港中路1号");
        returnResult(d, pick);
        // The detail updates asynchronously, so the test polls until the picked address's
        // consignee appears.
        waitFor("the new address", () -> "王小芙".equals(text(root(d), R.id.name)));
        // The change is saved on the server order, not only shown on screen.
        assertEquals("新港中路1号", server.orders.order(id).o("address").s("address"));
        click(d.findViewById(R.id.btnCancel));
        // Cancelling asks for a reason in a dialog; the reason must be tapped before the dialog's
        // own confirm button.
        tap(root(shownDialog()), "地址信息填写错误");
        click(shownDialog().findViewById(R.id.btn));
        assertEquals("取消成功", toast());
        assertTrue(d.isFinishing());
        // The cancel sets status 6 and stores the chosen text as `cancelRemark`.
        assertEquals(6, server.orders.order(id).i("status"));
        assertEquals("地址信息填写错误", server.orders.order(id).s("cancelRemark"));
    }

    @Test
    public void unpaidCountdownClosesTheDetailAtZero() throws Exception {
        signedIn("1");
        order("1", "101", "1");
        // The order is opened from tab 0, row 0, through the all-orders shortcut.
        OrderDetailActivity d = (OrderDetailActivity) openRow(orders(R.id.line_order), 0, 0);
        assertFalse(d.isFinishing());
        // Advancing the main looper by 31 minutes runs the roughly 30-minute countdown past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("订单超时，自动关闭", toast());
        assertTrue(d.isFinishing());
        // The detail finishes with RESULT_OK when the countdown closes it.
        assertEquals(RESULT_OK, shadowOf(d).getResultCode());
    }

    @Test
    public void shippedOrderIsReceivedThenBoughtAgainShowsSafeguardsCopiesItsNumberAndIsDeleted() throws Exception {
        signedIn("1");
        // The order is paid and shipped so that it sits in tab 3.
        String id = shipped(order("1", "101", "1"));
        OrderActivity a = orders(R.id.line_goodstobereceived);
        OrderDetailActivity d = (OrderDetailActivity) openRow(a, 3, 0);
        assertEquals("待收货", text(root(d), R.id.title));
        // Confirming receipt sets the server status to 3 and finishes the detail.
        click(d.findViewById(R.id.btn3));
        assertEquals("确认成功", toast());
        assertTrue(d.isFinishing());
        assertEquals(3, server.orders.order(id).i("status"));
        // Handing the detail's result to the list reloads it, so tab 3 is empty afterwards.
        returnResult(a, d);
        assertTrue(rows(a, 3).isEmpty());
        click(withText(rows(a, 0).get(0), "再次购买"));
        OrderConfirmActivity again = (OrderConfirmActivity) next(a);
        // Buy again passes an `OrderReq` under "data" carrying the old sku and the order's
        // address, 601.
        OrderReq req = (OrderReq) again.getIntent().getSerializableExtra("data");
        assertEquals("101", req.skuList.get(0).skuId);
        assertEquals("601", req.memberAddressId);
        // The confirm screen loads its goods asynchronously.
        waitFor("the goods to buy again", () -> trimmed(root(again)).contains(WASH));
        // The same order, reopened from tab 0, now shows the to-be-reviewed title.
        OrderDetailActivity done = (OrderDetailActivity) openRow(a, 0, 0);
        assertEquals("待评价", text(root(done), R.id.title));
        // Each safeguard row opens a dialog explaining it; the dialog is dismissed before the next
        // row is tapped.
        tap(root(done), "七天无理由退货");
        assertNotNull(withText(root(shownDialog()), "签收之日起7天内可申请无理由退货"));
        shownDialog().dismiss();
        tap(root(done), "退货运费险");
        assertNotNull(withText(root(shownDialog()), "预计理赔：10元"));
        shownDialog().dismiss();
        // The copy button puts the order id on the clipboard.
        click(done.findViewById(R.id.copy));
        assertEquals(id, clip());
        // Once the order is received, btn1 turns into delete; deleting flags the order on the
        // server and drops it from tab 0.
        assertEquals("删除订单", text(root(done), R.id.btn1));
        click(done.findViewById(R.id.btn1));
        assertEquals("删除成功", toast());
        assertTrue(server.orders.order(id).b("deleted"));
        returnResult(a, done);
        assertTrue(rows(a, 0).isEmpty());
    }

    // ---- logistics ----

    @Test
    public void parcelsAreTrackedFromTheDetailWithAChooserForSeveral() throws Exception {
        // One order goes out as one parcel and a second order, of two skus, is shipped as separate
        // parcels.
        signedIn("1");
        String one = shipped(order("1", "101", "1"));
        String two = order("1", "201", "1", "401", "1");
        server.orders.markPaid(two, "WECHAT_APP");
        server.orders.markShippedApart(two);
        OrderActivity a = orders(R.id.line_goodstobereceived);
        // Rows are newest first, so row 1 of tab 3 is the single-parcel order and opens its
        // tracking directly without a chooser.
        OrderDetailActivity d = (OrderDetailActivity) openRow(a, 3, 1);
        click(d.findViewById(R.id.line_logistics));
        LogisticsActivity l = (LogisticsActivity) next(d);
        assertEquals("运输中", text(root(l), R.id.status));
        assertTrue(text(root(l), R.id.logistics_no).startsWith("顺丰速运:SF"));
        assertEquals("张小芙  13800000001", text(root(l), R.id.namephone));
        assertEquals("广东省广州市天河区天河路385号", text(root(l), R.id.address));
        has(l.findViewById(R.id.recyclerView), "运输中", "已揽收", "您的快件已由【顺丰速运】揽收");
        assertEquals("王师傅", text(root(l), R.id.name));
        // Both the courier's phone and the service line go through the confirm dialog to an
        // ACTION_DIAL intent.
        assertEquals("tel:13900000001", dialled(l, R.id.phone));
        assertEquals("tel:020-88000001", dialled(l, R.id.btn_phone));
        // Row 0 is the two-parcel order; its detail says the order comes in 2 parcels.
        OrderDetailActivity d2 = (OrderDetailActivity) openRow(a, 3, 0);
        assertEquals("订单分2个快递配送，点击查看物流信息", text(root(d2), R.id.logistics_msg));
        RecyclerView lines = d2.findViewById(R.id.recyclerView);
        assertEquals(2, lines.getChildCount());
        // After-sales from the second goods line opens a screen whose name equals that line's
        // trimmed title.
        click(withText(lines.getChildAt(1), "申请售后"));
        assertEquals(text(lines.getChildAt(1), R.id.title).trim(), text(root(next(d2)), R.id.name));
        // With several parcels, the logistics row first shows a chooser naming each courier.
        click(d2.findViewById(R.id.line_logistics));
        tap(root(shownDialog()), "中通快递");
        LogisticsActivity l2 = (LogisticsActivity) next(d2);
        assertTrue(text(root(l2), R.id.logistics_no).startsWith("中通快递:ZTO"));
        assertTrue(texts(l2.findViewById(R.id.recyclerView)).contains("您的快件已由【中通快递】揽收"));
        // a parcel the courier has not scanned yet still opens its detail and its tracking
        server.orders.order(one).l("parcels").get(0).l("traces").clear();
        OrderDetailActivity d3 = (OrderDetailActivity) openRow(a, 3, 1);
        assertEquals("待收货", text(root(d3), R.id.title));
        click(d3.findViewById(R.id.line_logistics));
        // The tracking screen still opens, with an empty trace list.
        assertEquals(0, ((LogisticsActivity) next(d3)).<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
    }

    // ---- reviews ----

    @Test
    public void receivedOrderIsReviewedWithStarsTextImageAnonymouslyThenFollowedUp() throws Exception {
        signedIn("1");
        // `received` leaves the order waiting for a review in tab 4.
        String id = received(order("1", "101", "1"));
        String line = server.orders.order(id).l("lines").get(0).s("id");
        OrderActivity a = orders(R.id.line_tobeevaluated);
        click(withText(rows(a, 4).get(0), "去评价"));
        OrderCommentActivity c = (OrderCommentActivity) next(a);
        RecyclerView goods = c.findViewById(R.id.recyclerView);
        // Tapping child 3 of the star row gives 4 stars, labelled 很好, which the server stores as
        // `evaluateStar` 4.
        click(((ViewGroup) goods.getChildAt(0).findViewById(R.id.line)).getChildAt(3));
        assertEquals("很好", text(goods.getChildAt(0), R.id.status));
        type(goods.getChildAt(0).findViewById(R.id.edt), "质地温和，洗完不紧绷，很好用的洁面乳");
        // Picking a picture uploads it; the line's image list grows from one child to two once the
        // upload is done.
        pickImage(c, ((RecyclerView) goods.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.img_sq));
        waitFor("the uploaded image", () -> ((RecyclerView) goods.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount() == 2);
        // The anonymity checkbox is stored as `isHide` 1.
        click(c.findViewById(R.id.checkbox));
        click(c.findViewById(R.id.btn));
        assertEquals("评论成功", toast());
        assertTrue(c.isFinishing());
        Obj r = review(line);
        assertEquals(4, r.i("evaluateStar"));
        assertEquals(1, r.i("isHide"));
        assertEquals("质地温和，洗完不紧绷，很好用的洁面乳", r.s("contents"));
        // The stored image URL points under the test server's files/ path.
        assertTrue(r.s("commentImageUrl").startsWith(server.base + "files/"));
        returnResult(a, c);
        assertTrue(rows(a, 4).isEmpty());
        // A reviewed order leaves tab 4 and offers a follow-up from tab 0.
        click(withText(rows(a, 0).get(0), "追加评论"));
        OrderCommentAgainActivity g = (OrderCommentAgainActivity) next(a);
        assertEquals("已评价  4星  很好", text(root(g), R.id.tag));
        // A follow-up with empty text is refused by a toast, and nothing is stored on the review.
        click(g.findViewById(R.id.btn));
        assertEquals("请写下您对该商品的评价！", toast());
        assertNull(r.get("againComment"));
        type(g.findViewById(R.id.edt), "用了一周，皮肤不干了");
        pickImage(g, ((RecyclerView) g.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.img_sq));
        waitFor("the follow-up's image", () -> ((RecyclerView) g.findViewById(R.id.recyclerView)).getChildCount() == 2);
        click(g.findViewById(R.id.btn));
        assertEquals("评论成功", toast());
        // The follow-up is stored inside the original review rather than as a new one.
        assertEquals("用了一周，皮肤不干了", r.o("againComment").s("contents"));
        assertTrue(r.o("againComment").s("commentImageUrl").startsWith(server.base + "files/"));
    }

    // ---- refund only, return and refund ----

    @Test
    public void refundOnlyForReceivedGoodsWithQuantityAmountReasonAndImage() throws Exception {
        signedIn("1");
        // Two units of sku 101, so the refund quantity can go up to 2.
        shipped(order("1", "101", "2"));
        OrderActivity a = orders(R.id.line_goodstobereceived);
        OrderDetailActivity d = (OrderDetailActivity) openRow(a, 3, 0);
        click(withText(root(d), "申请售后"));
        AfterSalesActivity as = (AfterSalesActivity) next(d);
        assertEquals(WASH, text(root(as), R.id.name));
        click(as.findViewById(R.id.line_refund));
        OrderRefundActivity f = (OrderRefundActivity) next(as);
        // The goods status picked here is stored as `detailGoodsStatus` 2.
        click(f.findViewById(R.id.status));
        tap(root(shownDialog()), "已收到货");
        // The amount follows the quantity: 1 × 59.00 = 59.00, and after plus 2 × 59.00 = 118.00.
        assertEquals("¥ 59.00", text(root(f), R.id.price));
        click(f.findViewById(R.id.plus));
        assertEquals("2", text(root(f), R.id.num));
        assertEquals("¥ 118.00", text(root(f), R.id.price));
        // Tapping the price lets a custom amount be typed; 100 is shown as "¥ 100" here but as
        // "¥100.00" in the case detail.
        click(f.findViewById(R.id.price));
        type(shownDialog().findViewById(R.id.edt), "100");
        click(shownDialog().findViewById(R.id.btn));
        assertEquals("¥ 100", text(root(f), R.id.price));
        click(f.findViewById(R.id.reason));
        tap(root(shownDialog()), "收到商品破损");
        type(f.findViewById(R.id.edt), "外盒压坏了");
        pickImage(f, ((RecyclerView) f.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.img_sq));
        waitFor("the uploaded image", () -> ((RecyclerView) f.findViewById(R.id.recyclerView)).getChildCount() == 2);
        click(f.findViewById(R.id.btn));
        assertEquals("提交成功", toast());
        // Submitting opens the case detail, whose "id" extra is the case's server key.
        OrderRefundDetailActivity detail = (OrderRefundDetailActivity) next(f);
        Obj c = server.orders.afterSale(detail.getIntent().getStringExtra("id"));
        // A refund-only case is stored with `afterType` 1.
        assertEquals(1, c.i("afterType"));
        assertEquals(2, c.i("goodsCount"));
        assertEquals(2, c.i("detailGoodsStatus"));
        assertEquals(100, c.d("refundPrice"), 1e-9);
        assertEquals("收到商品破损", c.s("reason"));
        assertEquals("外盒压坏了", c.s("remark"));
        assertTrue(c.s("images").startsWith(server.base + "files/"));
        assertEquals("等待商家处理", text(root(detail), R.id.status_name));
        has(root(detail), "¥100.00", "2件", "已收到货", "收到商品破损");
        // Handing the form's result back finishes the after-sales chooser; its result then
        // refreshes the order detail, where the line shows the pending case.
        returnResult(as, f);
        assertTrue(as.isFinishing());
        returnResult(d, as);
        waitFor("the line's case", () -> withText(root(d), "待商家处理") != null);
    }

    @Test
    public void returnAndRefundFromAnotherSenderAddress() throws Exception {
        signedIn("1");
        address("1", "611", "广东省", "广州市", "海珠区", "新港中路1号");
        received(order("1", "101", "1"));
        OrderActivity a = orders(R.id.line_tobeevaluated);
        OrderDetailActivity d = (OrderDetailActivity) openRow(a, 4, 0);
        click(withText(root(d), "申请售后"));
        AfterSalesActivity as = (AfterSalesActivity) next(d);
        click(as.findViewById(R.id.line_returns));
        OrderRefund2Activity f = (OrderRefund2Activity) next(as);
        // The return form starts from the default sender address.
        assertEquals("张小芙  13800000001", text(root(f), R.id.namephone));
        assertEquals("¥ 59.00", text(root(f), R.id.price));
        // The sender address is picked in `AddressActivity`, and the form shows the joined
        // province, city, district and street.
        click(f.findViewById(R.id.address));
        Activity pick = next(f);
        tap(root(pick), "新港中路1号");
        returnResult(f, pick);
        assertEquals("广东省广州市海珠区新港中路1号", text(root(f), R.id.address));
        click(f.findViewById(R.id.reason));
        tap(root(shownDialog()), "七天无理由退货");
        type(f.findViewById(R.id.edt), "尺寸不合适");
        click(f.findViewById(R.id.btn));
        assertEquals("提交成功", toast());
        OrderRefund2DetailActivity detail = (OrderRefund2DetailActivity) next(f);
        Obj c = server.orders.afterSale(detail.getIntent().getStringExtra("id"));
        // A return case is stored with `afterType` 2 and shipping method POST, which the detail
        // shows as 自行寄回.
        assertEquals(2, c.i("afterType"));
        assertEquals("POST", c.s("shippingMethod"));
        assertEquals("王小芙", c.o("sendingAddress").s("consignee"));
        assertEquals("七天无理由退货", c.s("reason"));
        assertEquals("等待商家处理", text(root(detail), R.id.status_name));
        assertEquals("自行寄回", text(root(detail), R.id.manner));
    }

    @Test
    public void afterSalesFormsRefuseMissingStatusReasonAddressAndTooHighAnAmount() throws Exception {
        signedIn("1");
        received(order("1", "101", "1"));
        OrderActivity a = orders(R.id.line_tobeevaluated);
        OrderDetailActivity d = (OrderDetailActivity) openRow(a, 4, 0);
        click(withText(root(d), "申请售后"));
        AfterSalesActivity as = (AfterSalesActivity) next(d);
        click(as.findViewById(R.id.line_refund));
        OrderRefundActivity f = (OrderRefundActivity) next(as);
        // The checks run in order: goods status first, then reason; the reason picker itself
        // refuses to open until a goods status is chosen.
        click(f.findViewById(R.id.btn));
        assertEquals("请选择货物状态", toast());
        click(f.findViewById(R.id.reason));
        assertEquals("请先选择货物状态", toast());
        click(f.findViewById(R.id.status));
        tap(root(shownDialog()), "已收到货");
        click(f.findViewById(R.id.btn));
        assertEquals("请选择退款原因", toast());
        // With one unit at 59.00, the amount cap is 59.00.
        tooMuch(f);
        // Removing address 601, the member's only address in this test, leaves the return form
        // with no sender address.
        server.shop.addresses.removeIf(x -> "601".equals(x.s("id")));
        // The after-sales chooser is still open, because the refund form's result was never handed
        // back to it.
        click(as.findViewById(R.id.line_returns));
        OrderRefund2Activity f2 = (OrderRefund2Activity) next(as);
        click(f2.findViewById(R.id.btn));
        assertEquals("请选择退款原因", toast());
        click(f2.findViewById(R.id.reason));
        tap(root(shownDialog()), "发错货");
        click(f2.findViewById(R.id.btn));
        assertEquals("请选择寄件地址", toast());
        tooMuch(f2);
        // No attempt above reached the server, so member 1 has no open cases.
        assertEquals(0, server.orders.openAfterSales("1"));
    }

    // ---- following a case ----

    @Test
    public void refundCasesAreCancelledAndDeletedFromTheAfterSalesTabAndFollowedInTheirDetail() throws Exception {
        signedIn("1");
        // `second`, the MASK case, is filed last, so it becomes row 0 of tab 5.
        String first = refundCase(shipped(order("1", "101", "1"))), second = refundCase(shipped(order("1", "401", "1")));
        OrderActivity a = orders(R.id.line_returns);
        // The after-sales shortcut opens tab 5.
        assertEquals(5, pager(a).getCurrentItem());
        List<View> cases = rows(a, 5);
        assertEquals(2, cases.size());
        has(cases.get(0), "待商家处理", MASK, "取消申请", "查看详情");
        click(withText(cases.get(0), "取消申请"));
        assertEquals("取消成功", toast());
        // Cancelling sets status 4 and leaves the row in place, now offering to delete the record.
        assertEquals(4, server.orders.afterSale(second).i("status"));
        has(rows(a, 5).get(0), "已取消", "您已撤销本次售后申请", "删除记录");
        click(withText(rows(a, 5).get(0), "删除记录"));
        assertEquals("删除成功", toast());
        assertTrue(server.orders.afterSale(second).b("deleted"));
        assertEquals(1, rows(a, 5).size());
        click(withText(rows(a, 5).get(0), "查看详情"));
        OrderRefundDetailActivity r = (OrderRefundDetailActivity) next(a);
        assertEquals("等待商家处理", text(root(r), R.id.status_name));
        // A pending case shows a countdown, and its btn1 cancels.
        assertEquals(View.VISIBLE, r.findViewById(R.id.CountDown).getVisibility());
        assertEquals("取消申请", text(root(r), R.id.btn1));
        // Approving and refunding on the server are picked up by reopening the detail with the
        // same intent.
        server.orders.approveAfterSale(first);
        assertEquals("等待商家退款", text(root(open(r.getIntent())), R.id.status_name));
        server.orders.refundAfterSale(first);
        OrderRefundDetailActivity done = (OrderRefundDetailActivity) open(r.getIntent());
        assertEquals("退款成功 ¥59.00", text(root(done), R.id.status_name));
        // Once refunded, btn1 deletes the case and closes the detail.
        click(done.findViewById(R.id.btn1));
        assertEquals("删除成功", toast());
        assertTrue(done.isFinishing());
        assertTrue(server.orders.afterSale(first).b("deleted"));
    }

    @Test
    public void returnCaseSendsItsParcelThroughTheCourierPickerTracksItAndIsCancelled() throws Exception {
        signedIn("1");
        // A return case filed through the API and approved, so the detail asks for the parcel to
        // be sent back.
        String id = returnCase(received(order("1", "101", "1")));
        server.orders.approveAfterSale(id);
        OrderActivity a = orders(R.id.line_returns);
        click(withText(rows(a, 5).get(0), "查看详情"));
        OrderRefund2DetailActivity r = (OrderRefund2DetailActivity) next(a);
        assertEquals("请寄回商品", text(root(r), R.id.status_name));
        assertEquals("臣芙售后部  4008008800", text(root(r), R.id.membernamephone));
        assertEquals("广东省广州市白云区太和镇物流园3号仓 售后组", text(root(r), R.id.memberaddress));
        // tracked before the parcel is sent: nothing to show, and nothing to copy
        LogisticsActivity none = (LogisticsActivity) open(new Intent(r, LogisticsActivity.class).putExtra("id", id));
        assertEquals("暂无物流信息", toast());
        click(none.findViewById(R.id.btn_fz));
        // An empty tracking number is refused and no `expressNo` is stored.
        sendReturn(r, "");
        assertEquals("请输入快递单号", toast());
        assertNull(server.orders.afterSale(id).get("expressNo"));
        sendReturn(r, "ZT1234567890");
        assertEquals("提交成功", toast());
        assertEquals("中通快递", server.orders.afterSale(id).s("expressName"));
        assertEquals("ZT1234567890", server.orders.afterSale(id).s("expressNo"));
        // The detail refreshes asynchronously after the submit.
        waitFor("the sent parcel", () -> "等待商家收货并退款".equals(text(root(r), R.id.status_name)));
        assertEquals("您的退货包裹已由【中通快递】揽收", text(root(r), R.id.express_title));
        click(r.findViewById(R.id.line_express));
        // Tracking from the case shows the return parcel's courier and number and the merchant's
        // contact.
        LogisticsActivity l = (LogisticsActivity) next(r);
        assertEquals("中通快递:ZT1234567890", text(root(l), R.id.logistics_no));
        assertEquals("臣芙售后部  4008008800", text(root(l), R.id.namephone));
        // btn1 cancels the approved return, which sets status 4 as for refund cases.
        click(r.findViewById(R.id.btn1));
        assertEquals("取消成功", toast());
        assertEquals(4, server.orders.afterSale(id).i("status"));
    }

    // ---- helpers ----

    private static ApiService api() { return CFApi.getInstance().getSerrvice(); }

    /**
     * Pays and then ships the order on the server, and returns the same id so the calls can nest.
     */
    private static String shipped(String id) {
        server.orders.markPaid(id, "WECHAT_APP");
        server.orders.markShipped(id);
        return id;
    }

    /**
     * Confirms receipt through the real API with member 1's token, after shipping; `execute` runs
     * the call synchronously.
     */
    private static String received(String id) throws IOException {
        api().confirmReceiptOrder("", token("1"), shipped(id)).execute();
        return id;
    }

    /**
     * Only the first goods line is used, since these orders carry one sku each.
     */
    private static String line(String orderId) { return server.orders.order(orderId).l("lines").get(0).s("id"); }

    /**
     * Files a refund-only case through the API and returns the body's `data`, which the tests use
     * as the case id in `server.orders.afterSale`.
     */
    private static String refundCase(String orderId) throws IOException {
        OrderRefundSubmitReq r = new OrderRefundSubmitReq();
        r.detailId = line(orderId);
        r.detailGoodsStatus = "1";
        r.reason = "不想要了";
        r.images = new ArrayList<>();
        return api().orderRefundSubmit("", token("1"), r).execute().body().data;
    }

    /**
     * Files a return case through the API, sending from address 601 by POST, and returns the new
     * case id.
     */
    private static String returnCase(String orderId) throws IOException {
        OrderRefund2SubmitReq r = new OrderRefund2SubmitReq();
        r.detailId = line(orderId);
        r.goodsCount = 1;
        r.reason = "商品质量问题";
        r.images = new ArrayList<>();
        r.memberAddressId = "601";
        r.returnShippingEnum = "POST";
        return api().orderRefund2Submit("", token("1"), r).execute().body().data;
    }

    /**
     * Linear scan of the server's reviews for the one on this goods line; null when the line has
     * none.
     */
    private static Obj review(String line) {
        for (Obj r : server.shop.reviews) if (line.equals(r.s("orderDetailId"))) return r;
        return null;
    }

    /** My orders from one of the Mine tab's order shortcuts. */
    private static OrderActivity orders(int shortcut) {
        // Starts from `MainActivity` and clicks the shortcut on the Mine tab.
        MainActivity main = startApp();
        click(mine(main).findViewById(shortcut));
        return (OrderActivity) next(main);
    }

    private static ViewPager pager(OrderActivity a) { return a.findViewById(R.id.viewpager); }

    /** The rows of a tab, after showing it. */
    private static List<View> rows(OrderActivity a, int tab) {
        // Switches the tab and settles before reading the fragment, so its list reflects the shown
        // tab.
        pager(a).setCurrentItem(tab);
        settle();
        // The pager adapter is asked for the fragment at this position, and its `recyclerView`
        // supplies the rows.
        Fragment f = (Fragment) pager(a).getAdapter().instantiateItem(pager(a), tab);
        return rows((RecyclerView) root(f).findViewById(R.id.recyclerView));
    }

    /**
     * Clicks a row and returns the activity it starts.
     */
    private static Activity openRow(OrderActivity a, int tab, int row) {
        click(rows(a, tab).get(row));
        return next(a);
    }

    /** The view's texts, trimmed (a self-operated goods' name is indented for its badge). */
    private static List<String> trimmed(View v) {
        List<String> t = new ArrayList<>();
        for (String x : texts(v)) t.add(x.trim());
        return t;
    }

    /**
     * The trimmed texts serve as the failure message, so a miss shows what was on screen.
     */
    private static void has(View v, String... want) { assertTrue(trimmed(v).toString(), trimmed(v).containsAll(List.of(want))); }

    /** Adds a picture through the picker dialog and the PictureSelector's result. */
    private static void pickImage(Activity a, View slot) throws IOException {
        // Storage permission is granted before the slot is clicked, so the picker dialog opens.
        grantStorage();
        click(slot);
        tap(root(shownDialog()), "图片");
        // `a` receives the picker's result containing one picture.
        pickPictures(a, false, picture());
    }

    /** The number that a shown call button's 是否拨打 dialog, confirmed, opens the dialer with. */
    private static String dialled(Activity a, int button) {
        // The button must be visible before it is clicked, and the number is read from the dial
        // intent's data string.
        assertEquals(View.VISIBLE, a.findViewById(button).getVisibility());
        click(a.findViewById(button));
        click(withText(root(shownDialog()), "确定"));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        return i.getDataString();
    }

    /** A lone decimal point, and an amount above the maximum, are refused and the amount stays. */
    private static void tooMuch(Activity f) {
        // A lone "." is refused; the dialog stays open, so the second amount is typed into the
        // same dialog.
        click(f.findViewById(R.id.price));
        type(shownDialog().findViewById(R.id.edt), ".");
        click(shownDialog().findViewById(R.id.btn));
        assertEquals("¥ 59.00", text(root(f), R.id.price));
        // 60 is above the one-unit cap of 59.00, so it is refused with a toast and the price keeps
        // its value.
        type(shownDialog().findViewById(R.id.edt), "60");
        click(shownDialog().findViewById(R.id.btn));
        assertEquals("金额不得超过59.00", toast());
        assertEquals("¥ 59.00", text(root(f), R.id.price));
        // The dialog is still shown after both refusals and must be closed by the helper.
        shownDialog().dismiss();
    }

    /** The courier picker, then the tracking number's dialog. */
    private static void sendReturn(OrderRefund2DetailActivity r, String no) {
        // The courier is picked first and confirmed; the next dialog is the `AlertDialog` whose
        // first `EditText` takes the tracking number.
        click(r.findViewById(R.id.btn_expressNo));
        tap(root(shownDialog()), "中通快递");
        click(withText(root(shownDialog()), "确定"));
        AlertDialog d = (AlertDialog) shownDialog();
        type(all(root(d), EditText.class).get(0), no);
        // The positive button submits whatever number was typed, including an empty one.
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
