/*
 * Robolectric tests of daily sign-in, the points ledger, the task center and blind-box prizes, run
 * on a phone-sized screen against the in-process backend. Before each test the backend's clock is
 * moved so that today is a Wednesday, and the backend is reset. Each test starts the app as member
 * 1 or 2 and reaches a screen from the Mine tab. It then clicks views and waits for dialogs and
 * lists. It checks both what is shown and what the backend holds: points, reminder flags, box
 * counts and prize records. The private helpers at the end open screens, read ledger and record
 * lists, and deliver WeChat payment answers.
 */
package com.lanvelia.chenfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;
import backend.Obj;

import com.lanvelia.chenfu.activity.BoxRecordActivity;
import com.lanvelia.chenfu.activity.IntegralActivity;
import com.lanvelia.chenfu.activity.LogisticsActivity;
import com.lanvelia.chenfu.fragment.ClassificationFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in, points, the task center, blind boxes and their prizes, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RewardTest extends AppRun {
    /** Today in the stand-in's week, Monday 1 .. Sunday 7: its clock is moved to a Wednesday, so that Monday and Tuesday are missed days. */
    private static final int DAY = 3;
    /**
     * Sign-in points for each weekday, Monday first. The tests read the entry at DAY - 1 = 2,
     * which is 10, so REWARD is "10积分" and MARK is "+10". The Monday make-up reward of 5 is also
     * written out literally as "5积分".
     */
    private static final int[] POINTS = {5, 5, 10, 10, 15, 20, 0};
    /** Today's sign-in reward as its dialog titles it, and as the calendar marks the signed day. */
    private static final String REWARD = POINTS[DAY - 1] + "积分", MARK = "+" + POINTS[DAY - 1];

    /**
     * Runs before every test, so each test sees the same weekday and a freshly reset backend.
     */
    @Before
    public void onAWednesday() {
        // Calendar numbers Sunday 1 to Saturday 7, and (dow + 5) % 7 + 1 renumbers that as Monday
        // 1 to Sunday 7. For example, Sunday gives 6 % 7 + 1 = 7 and Wednesday gives 9 % 7 + 1 =
        // 3. Run on a Friday (5), the shift is (3 - 5) days, which is -172800000 ms.
        BackendServer.clockShift = (DAY - ((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1)) * 86400000L;
        server.reset();
    }

    @Test
    public void startupDialogSignsInTodayAndItsRewardOpensThePoints() {
        // Member 2 has the sign-in reminder on, so the sign-in dialog follows the new-member
        // coupon at startup.
        signedIn("2");
        MainActivity main = startApp();
        waitFor("new-member coupon", () -> topDialog() != null);
        click(topDialog().findViewById(R.id.iv_close));
        waitFor("sign-in dialog", () -> topDialog() != null);
        Dialog d = topDialog();
        assertEquals("已累计签到 0 天", text(d, R.id.title));
        RecyclerView week = d.findViewById(R.id.recyclerView_signIn);
        assertEquals(7, week.getChildCount());
        assertEquals("今天", text(week.getChildAt(DAY - 1), R.id.status));
        // Signing in opens a second dialog on top of the calendar dialog, so the wait must skip d
        // itself.
        click(d.findViewById(R.id.ll_main));
        waitFor("reward dialog", () -> topDialog() != null && topDialog() != d);
        assertEquals(REWARD, text(topDialog(), R.id.title));
        // Member 2 starts with 3000 points, so today's sign-in brings the total to 3010.
        assertEquals(3000 + POINTS[DAY - 1], server.rewards.points("2"));
        click(topDialog().findViewById(R.id.btn));
        Activity next = next(main);
        assertEquals(IntegralActivity.class, next.getClass());
        waitFor("balance and ledger", () -> String.valueOf(3000 + POINTS[DAY - 1]).equals(text(next, R.id.integral))
                && texts(page(next, 0)).contains("签到奖励"));
    }

    @Test
    public void taskCenterCalendarRulesAndReminder() {
        // Member 1 starts with 120 points, its reminder off, and no paid order.
        Activity t = fromMine(start("1"), R.id.line_taskcenter);
        waitFor("calendar", () -> "本周已成功签到 0 天".equals(text(t, R.id.day)));
        assertEquals("今日未签到", text(t, R.id.title));
        RecyclerView week = t.findViewById(R.id.recyclerView_signIn);
        // Days before today read "过期", today reads "今天" and later days read their number. With DAY
        // = 3 the cells are 过期, 过期, 今天, 4天, 5天, 6天, 7天.
        for (int i = 0; i < 7; i++) assertEquals(i + 1 < DAY ? "过期" : i + 1 == DAY ? "今天" : (i + 1) + "天", text(week.getChildAt(i), R.id.status));
        click(t.findViewById(R.id.explanation));
        assertTrue(texts(root(topDialog())).containsAll(Arrays.asList("签到规则", "当天购物并支付成功后签到，签到积分翻倍")));
        click(topDialog().findViewById(R.id.btn));
        assertNull(topDialog());

        assertEquals(0, server.members.byId("1").i("isSignInRemind"));
        // The switch writes the reminder flag straight to the backend, turning it from 0 to 1.
        click(t.findViewById(R.id.Switch));
        assertEquals(1, server.members.byId("1").i("isSignInRemind"));
        // Relaunching with the reminder on makes the sign-in dialog appear after the coupon. It
        // still counts 0 days, because nothing has been signed yet.
        startApp();
        waitFor("new-member coupon", () -> topDialog() != null);
        click(topDialog().findViewById(R.id.iv_close));
        waitFor("reminded sign-in dialog", () -> topDialog() != null);
        assertEquals("已累计签到 0 天", text(topDialog(), R.id.title));
        click(topDialog().findViewById(R.id.iv_close));

        // The task center's calendar is still attached, so clicking today's cell signs in from
        // there. The balance goes 120 → 130 and the cell turns into "已签" and "+10".
        click(week.getChildAt(DAY - 1));
        waitFor("reward dialog", () -> topDialog() != null);
        assertEquals(REWARD, text(topDialog(), R.id.title));
        assertEquals(120 + POINTS[DAY - 1], server.rewards.points("1"));
        assertEquals(Arrays.asList("已签", MARK), texts(week.getChildAt(DAY - 1)));
        click(topDialog().findViewById(R.id.iv_close));
        // Switching again turns the reminder back off on the backend.
        click(t.findViewById(R.id.Switch));
        assertEquals(0, server.members.byId("1").i("isSignInRemind"));
    }

    @Test
    public void makeUpSignInShowsItsTaskUntilAPaidOrderUnlocksIt() throws Exception {
        MainActivity main = start("1");
        Activity t = fromMine(main, R.id.line_taskcenter);
        RecyclerView week = t.findViewById(R.id.recyclerView_signIn);
        waitFor("calendar", () -> week.getChildCount() == 7);
        // Monday is a missed day. Without a paid order, clicking it opens the make-up task sheet
        // with a countdown instead of granting points.
        click(week.getChildAt(0));
        waitFor("make-up task sheet", () -> topDialog() != null);
        assertTrue(texts(root(topDialog())).contains("限时补签，剩余"));
        assertTrue(text(topDialog(), R.id.time).matches("\\d\\d:\\d\\d:\\d\\d"));
        // The sheet's button opens MainActivity on page 1 and grants nothing, so the balance stays
        // at 120.
        click(topDialog().findViewById(R.id.btn));
        Intent shop = shadowOf(t).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("page", -1));
        assertEquals(120, server.rewards.points("1"));
        // the task's row counts down until its screen is gone
        Activity counting = fromMine(main, R.id.line_taskcenter);
        RecyclerView rows = counting.findViewById(R.id.recyclerView);
        // The make-up task is the third row of the task list.
        waitFor("make-up task", () -> rows.getChildCount() > 2);
        TextView left = rows.getChildAt(2).findViewById(R.id.time);
        assertTrue(left.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // Once its screen is destroyed the row's countdown stops. Three seconds of main-looper
        // time then leave its text unchanged.
        destroy(counting);
        String shown = left.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, left.getText().toString());

        // A paid order unlocks the make-up sign-in. The task row then reads 已完成 and clicking
        // Monday grants 5 points, taking the balance from 120 to 125.
        server.orders.markPaid(order("1", "101", "1"), "ALIPAY");
        Activity again = fromMine(main, R.id.line_taskcenter);
        RecyclerView week2 = again.findViewById(R.id.recyclerView_signIn), tasks = again.findViewById(R.id.recyclerView);
        waitFor("calendar and tasks", () -> week2.getChildCount() == 7 && tasks.getChildCount() == 5);
        assertEquals(Arrays.asList("补签任务", "已完成"), Arrays.asList(text(tasks.getChildAt(2), R.id.title), text(tasks.getChildAt(2), R.id.text)));
        click(week2.getChildAt(0));
        waitFor("make-up reward", () -> topDialog() != null && "5积分".equals(text(topDialog(), R.id.title)));
        assertEquals(125, server.rewards.points("1"));
        assertEquals(Arrays.asList("已签", "+5"), texts(week2.getChildAt(0)));
    }

    @Test
    public void pointsBalanceAndLedgerTabs() {
        // A -20 entry on top of 100 for registering and 20 for signing in gives a balance of 100.
        // The ledger pages are all entries (0), income (1) and spending (2), newest first.
        server.rewards.addPoints("1", -20, "订单抵扣积分", "订单支付");
        Activity a = fromMine(start("1"), R.id.line_integral);
        waitFor("balance", () -> "100".equals(text(a, R.id.integral)));
        assertEquals(Arrays.asList("订单抵扣积分 -20", "签到奖励 +20", "新人注册奖励 +100"), ledger(page(a, 0)));
        // Tapping the 收入 tab moves the pager to its second page.
        tap(a.findViewById(R.id.tab_title), "收入");
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Arrays.asList("签到奖励 +20", "新人注册奖励 +100"), ledger(page(a, 1)));
        assertEquals(Arrays.asList("订单抵扣积分 -20"), ledger(page(a, 2)));

        // The points screen's image signs in too: the balance becomes 110, and the income page
        // gains today's entry on top.
        click(a.findViewById(R.id.img));
        waitFor("reward dialog", () -> topDialog() != null);
        assertEquals(REWARD, text(topDialog(), R.id.title));
        String balance = String.valueOf(100 + POINTS[DAY - 1]);
        List<String> income = Arrays.asList("签到奖励 " + MARK, "签到奖励 +20", "新人注册奖励 +100");
        waitFor("new balance and ledger", () -> balance.equals(text(a, R.id.integral)) && ledger(page(a, 1)).equals(income));
        click(topDialog().findViewById(R.id.iv_close));
        // A second sign-in on the same day opens no dialog and leaves the balance at 110.
        click(a.findViewById(R.id.img));
        assertNull(topDialog());
        assertEquals(100 + POINTS[DAY - 1], server.rewards.points("1"));
    }

    @Test
    public void taskCenterButtonsDoWhatTheirCodesSay() throws Exception {
        MainActivity main = start("1");
        // The order is paid before the task center opens, so its doubling row already reads 已完成.
        server.orders.markPaid(order("1", "101", "1"), "ALIPAY");
        Activity t = fromMine(main, R.id.line_taskcenter);
        RecyclerView tasks = t.findViewById(R.id.recyclerView);
        waitFor("tasks", () -> tasks.getChildCount() == 5);
        assertEquals(Arrays.asList("每日签到", "签到领积分，第7天得盲盒", "去签到"), texts(tasks.getChildAt(0)));
        assertEquals(Arrays.asList("签到奖励翻倍", "当天购物并支付后签到，积分翻倍", "已完成"), texts(tasks.getChildAt(1)));
        assertEquals("去购物", text(tasks.getChildAt(2), R.id.text));
        assertEquals(Arrays.asList("去分享", "去邀请"), Arrays.asList(text(tasks.getChildAt(3), R.id.text), text(tasks.getChildAt(4), R.id.text)));

        click(tasks.getChildAt(0).findViewById(R.id.text));
        waitFor("reward dialog", () -> topDialog() != null && REWARD.equals(text(topDialog(), R.id.title)));
        // After a paid order today, the reward dialog's button doubles the reward. It shows 20 and
        // the balance becomes 120 + 20 = 140; the button then reads 去完成.
        click(topDialog().findViewById(R.id.btn));
        assertEquals("bought today, the points are doubled", String.valueOf(2 * POINTS[DAY - 1]), text(topDialog(), R.id.integral));
        assertEquals(120 + 2 * POINTS[DAY - 1], server.rewards.points("1"));
        assertEquals("去完成", text(topDialog(), R.id.btn));
        // 去完成 shows MainActivity with its ClassificationFragment visible and closes the dialog.
        click(topDialog().findViewById(R.id.btn));
        Activity classes = next(t);
        assertTrue(((MainActivity) classes).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ClassificationFragment && f.isVisible()));
        assertNull(topDialog());

        // The finished doubling row starts nothing, while the make-up row opens page 1.
        click(tasks.getChildAt(1).findViewById(R.id.text));
        assertNull(shadowOf(t).getNextStartedActivity());
        click(tasks.getChildAt(2).findViewById(R.id.text));
        assertEquals(1, shadowOf(t).getNextStartedActivity().getIntExtra("page", -1));
        for (int i = 3; i < 5; i++) {
            // The toast is reset before each click, so the previous row's toast cannot satisfy the
            // wait.
            ShadowToast.reset();
            click(tasks.getChildAt(i).findViewById(R.id.text));
            waitFor("no WeChat", () -> "未安装微信".equals(toast()));
        }
    }

    @Test
    public void openingABlindBoxSpinsToThePrizeTheStandInChose() {
        Activity b = fromMine(start("2"), R.id.line_box);
        waitFor("boxes", () -> "（共3款）".equals(text(b, R.id.text_num)));
        // Member 2 holds 2, 1 and 0 of the three box kinds, and the first kind is selected.
        assertEquals(Arrays.asList("2", "1", "0"), Arrays.asList(text(b, R.id.text_qtnum), text(b, R.id.text_bynun), text(b, R.id.text_hjnun)));
        assertEquals(Arrays.asList("50积分", "滋润护手霜", "大豆香薰蜡烛"), texts(b.findViewById(R.id.recyclerView)));
        click(b.findViewById(R.id.rule));
        assertTrue(texts(root(topDialog())).containsAll(Arrays.asList("规则说明", "每次开启消耗一个对应盲盒")));
        click(topDialog().findViewById(R.id.close));

        // the stand-in draws by the prizes' odds: only the hand cream can come out of the bronze box
        for (Obj p : server.rewards.box("1").l("prizes")) p.put("drawOdds", "滋润护手霜".equals(p.s("title")) ? 1 : 0);
        // Opening shows the spinning-wheel dialog, and the prize dialog replaces it when the spin
        // ends.
        click(b.findViewById(R.id.open));
        Dialog spin = topDialog();
        assertTrue(texts(root(spin)).contains("盲盒开启中"));
        RecyclerView wheel = spin.findViewById(R.id.recyclerView);
        waitFor("prize dialog", () -> topDialog() != null && topDialog() != spin);
        String prize = text(topDialog(), R.id.title);
        assertEquals("滋润护手霜", prize);
        // The wheel repeats the three prizes, so a child's adapter position modulo 3 indexes the
        // prize list. For example, if the first visible child is position 300, 300 % 3 = 0, and
        // the prize must be list item 1, the hand cream.
        int first = wheel.getChildAdapterPosition(wheel.getChildAt(0)) % 3;
        assertEquals("the wheel stops with the prize next to its first item", prize, texts(b.findViewById(R.id.recyclerView)).get((first + 1) % 3));
        // The backend count drops from 3 to 2, and the first kind's shown count drops from 2 to 1.
        assertEquals(2, server.rewards.boxCount("2"));
        assertEquals("1", text(b, R.id.text_qtnum));
        assertEquals("立即领取", text(topDialog(), R.id.btn));
        click(topDialog().findViewById(R.id.btn));
        Activity r = next(b);
        // Claiming opens the records with the new prize first among now four prizes to claim.
        waitFor("the prize to claim", () -> list(r, 0).getChildCount() == 4);
        assertEquals(prize, text(list(r, 0).getChildAt(0), R.id.title));

        // The third kind has no boxes, so opening it shows no dialog and takes nothing.
        click(b.findViewById(R.id.line_hj));
        waitFor("gold box", () -> "（共3款）".equals(text(b, R.id.text_num)) && texts(b.findViewById(R.id.recyclerView)).contains("无线肩颈按摩仪"));
        click(b.findViewById(R.id.open));
        assertNull(topDialog());
        assertEquals(2, server.rewards.boxCount("2"));
        click(b.findViewById(R.id.record));
        assertEquals(BoxRecordActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimingPrizesForPointsAndShippingThemWithPointsPaidFreight() {
        Activity r = records();
        RecyclerView toClaim = list(r, 0);
        assertEquals(Arrays.asList("大豆香薰蜡烛", "有效期至：2030-12-31 23:59:59", "立即领取"), texts(toClaim.getChildAt(0)));

        // The claim dialog shows member 2's address, the ¥10.00 freight and an offer to turn the
        // prize into 600 points.
        click(toClaim.getChildAt(0).findViewById(R.id.btn));
        Dialog d = topDialog();
        assertTrue(texts(root(d)).containsAll(Arrays.asList("广东省深圳市南山区", "李代理    13800000002", "¥10.00", "（共3000个）", "点击把奖品兑换成 600 积分")));
        // Exchanging adds 600 to 3000, closes the claim dialog and opens a result dialog, after
        // which the list reloads to two prizes.
        click(d.findViewById(R.id.exchange));
        assertEquals(3600, server.rewards.points("2"));
        assertFalse(d.isShowing());
        assertNotNull(topDialog().findViewById(R.id.img));
        click(topDialog().findViewById(R.id.iv_close));
        waitFor("list reloaded", () -> toClaim.getChildCount() == 2);

        click(toClaim.getChildAt(0).findViewById(R.id.btn));
        Dialog d2 = topDialog();
        assertEquals("滋润护手霜", text(d2, R.id.name));
        // Ticking the check pays part of the freight in points: ¥8.00 is shown and 800 points are
        // taken, so 3600 becomes 2800.
        click(d2.findViewById(R.id.check));
        assertEquals("-¥8.00", text(d2, R.id.integral_msg));
        click(d2.findViewById(R.id.btn));
        assertEquals(2800, server.rewards.points("2"));
        waitFor("list reloaded", () -> toClaim.getChildCount() == 1);

        tap(r.findViewById(R.id.tab_title), "已完成");
        refresh(r, 2);
        assertEquals(Arrays.asList("大豆香薰蜡烛", "已兑换成 600 积分"), Arrays.asList(text(list(r, 2).getChildAt(0), R.id.title), text(list(r, 2).getChildAt(0), R.id.redeemIntegralNum)));
        tap(r.findViewById(R.id.tab_title), "已领取");
        refresh(r, 1);
        View claimed = list(r, 1).getChildAt(0);
        assertEquals(Arrays.asList("滋润护手霜", "等待发货"), Arrays.asList(text(claimed, R.id.title), text(claimed, R.id.btn)));
        // Once the backend ships record 902, its button reads 查看物流 after a reload and leads to
        // tracking.
        server.rewards.shipPrize("902");
        refresh(r, 1);
        View shipped = list(r, 1).getChildAt(0);
        assertEquals("查看物流", text(shipped, R.id.btn));
        click(shipped.findViewById(R.id.btn));
        Activity l = next(r);
        assertEquals(LogisticsActivity.class, l.getClass());
        waitFor("tracking", () -> texts(root(l)).stream().anyMatch(x -> x.contains("顺丰速运")));
    }

    @Test
    public void shippingAPrizePayingItsFreight() {
        Activity r = records();
        RecyclerView toClaim = list(r, 0);
        // The third prize is shipped by paying its freight rather than with points, so the payment
        // dialog asks for 10.00.
        click(toClaim.getChildAt(2).findViewById(R.id.btn));
        assertEquals("玻尿酸补水面膜", text(topDialog(), R.id.name));
        click(topDialog().findViewById(R.id.btn));
        Dialog pay = topDialog();
        assertEquals("10.00", text(pay, R.id.price));
        // The log is cleared before each WeChat attempt, so the wait reads output from this click
        // only.
        ShadowLog.clear();
        click(pay.findViewById(R.id.btn));
        waitFor("WeChat's answer", AppRun::weChatRefused);
        // A cancelled WeChat payment only shows a toast. A failed Alipay payment keeps the dialog,
        // the points (3000) and all three prizes.
        boxPay(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付被取消", toast());
        click(pay.findViewById(R.id.img_zfb));
        click(pay.findViewById(R.id.btn));
        waitFor("Alipay's answer", () -> "支付失败，请检查!".equals(toast()));
        assertTrue(pay.isShowing());
        assertEquals(3000, server.rewards.points("2"));
        refresh(r, 0);
        assertEquals(3, toClaim.getChildCount());

        click(pay.findViewById(R.id.img_wx));
        ShadowLog.clear();
        click(pay.findViewById(R.id.btn));
        waitFor("WeChat's answer", AppRun::weChatRefused);
        // The backend marks the freight paid before WeChat's success arrives, so the reload that
        // follows the answer finds the prize claimed.
        server.rewards.freightPaid("901");
        boxPay(BaseResp.ErrCode.ERR_OK);
        assertFalse(pay.isShowing());
        assertEquals(R.mipmap.receivedsuccessfully, shadowOf(((ImageView) topDialog().findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        assertEquals(2, toClaim.getChildCount());
        tap(r.findViewById(R.id.tab_title), "已领取");
        refresh(r, 1);
        assertEquals(Arrays.asList("玻尿酸补水面膜", "等待发货"), Arrays.asList(text(list(r, 1).getChildAt(0), R.id.title), text(list(r, 1).getChildAt(0), R.id.btn)));
    }

    @Test
    public void claimingNeedsAnAddressAndEnoughPointsForTheFreight() {
        MainActivity main = start("2");
        // With address 602 removed member 2 has no address, and 3000 - 2500 leaves 500 points.
        server.shop.addresses.removeIf(a -> "602".equals(a.s("id")));
        server.rewards.addPoints("2", -2500, "订单抵扣积分");
        Activity b = fromMine(main, R.id.line_box);
        click(b.findViewById(R.id.record));
        Activity r = next(b);
        RecyclerView toClaim = list(r, 0);
        waitFor("prizes to claim", () -> toClaim.getChildCount() == 3);
        click(toClaim.getChildAt(0).findViewById(R.id.btn));
        Dialog d = topDialog();
        assertFalse(d.findViewById(R.id.relat_address_msg).isShown());
        // Below 1000 points the points option is refused, and ticking the check does not change
        // that.
        assertEquals("积分不足1000，无法使用", text(d, R.id.integral_msg));
        click(d.findViewById(R.id.check));
        assertEquals("积分不足1000，无法使用", text(d, R.id.integral_msg));
        // Without an address the claim stops with a toast and the dialog stays open.
        click(d.findViewById(R.id.btn));
        assertEquals("请设置收货地址", toast());
        assertTrue(d.isShowing());

        address("2", "612", "广东省", "深圳市", "福田区", "福华路8号");
        // Choosing the new address in the address list and returning its result fills the dialog's
        // address.
        click(d.findViewById(R.id.relat_address));
        Activity addresses = next(r);
        RecyclerView rows = addresses.findViewById(R.id.recyclerView);
        waitFor("addresses", () -> rows.getChildCount() == 1);
        click(rows.getChildAt(0));
        returnResult(r, addresses);
        assertEquals("广东省深圳市福田区", text(d, R.id.pcc));
        // With an address set the claim moves on to paying the whole ¥10.00, and the 500 points
        // are untouched.
        click(d.findViewById(R.id.btn));
        assertFalse(d.isShowing());
        assertEquals("10.00", text(topDialog(), R.id.price));
        assertEquals(500, server.rewards.points("2"));
    }

    /** Opens a row of the Mine tab. */
    private static Activity fromMine(MainActivity main, int row) {
        // The Mine tab fills in after starting, so the row is awaited before it is clicked.
        View mine = mine(main);
        waitFor("mine tab", () -> mine.findViewById(row).isShown());
        click(mine.findViewById(row));
        return next(main);
    }

    /** Member 2's prize records, from Mine → 盲盒 → 记录, with the three prizes to claim listed. */
    private static Activity records() {
        Activity b = fromMine(start("2"), R.id.line_box);
        click(b.findViewById(R.id.record));
        Activity r = next(b);
        // Member 2 has three prizes to claim after a reset. The wait holds until the first tab's
        // list shows them all.
        waitFor("prizes to claim", () -> list(r, 0).getChildCount() == 3);
        return r;
    }

    /** WeChat's answer to the freight's PayReq (extData "BoxPay"), through WXPayEntryActivity as WeChat starts it. */
    private static void boxPay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = "BoxPay";
        // WXPayEntryActivity must finish itself after passing the answer on. settle then lets the
        // app act on it.
        assertTrue(fromWeChat(resp, ".wxapi.WXPayEntryActivity").isFinishing());
        settle();
    }

    /** The list of a record tab (0 to claim, 1 claimed, 2 finished). */
    private static RecyclerView list(Activity r, int tab) { return page(r, tab).findViewById(R.id.recyclerView); }

    /** Pulls a record tab's list down to reload it. */
    private static void refresh(Activity r, int tab) {
        ((SmartRefreshLayout) page(r, tab).findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh only starts the reload; settle lets the reload finish before the list is
        // read.
        settle();
    }

    /** A ledger page's rows: title and points. */
    private static List<String> ledger(View page) {
        List<String> r = new ArrayList<>();
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        // Each row becomes "title points", for example "签到奖励 +20".
        for (int i = 0; i < rv.getChildCount(); i++) r.add(text(rv.getChildAt(i), R.id.title) + " " + text(rv.getChildAt(i), R.id.num));
        return r;
    }

    /** The member's app after its startup prompts (the new-member coupon, the sign-in dialog when reminded) are closed. */
    private static MainActivity start(String member) {
        signedIn(member);
        MainActivity main = startApp();
        waitFor("new-member coupon", () -> topDialog() != null);
        click(topDialog().findViewById(R.id.iv_close));
        // Only members with the reminder on get the sign-in dialog after the coupon.
        if (server.members.byId(member).i("isSignInRemind") == 1) {
            waitFor("sign-in dialog", () -> topDialog() != null);
            click(topDialog().findViewById(R.id.iv_close));
        }
        // No prompt may be left open when a test takes over.
        assertNull(topDialog());
        return main;
    }
}
