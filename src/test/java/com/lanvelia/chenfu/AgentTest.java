/*
 * Exercises the agent side of the app under Robolectric against a seeded backend in which member 2
 * is already an agent and member 1 is a plain member. The h2000dp qualifier gives RecyclerViews
 * room to lay out more rows, which matters because many checks read getChildCount and child views
 * rather than adapter counts. Tests change backend state directly through server.agents and
 * server.orders. They then open screens from the Mine tab's agent rows or from
 * AgentBackendActivity's shortcuts and compare what is shown with figures worked out from the
 * seed. The private helpers search view trees by text or adapter class, flatten rows into
 * "|"-joined strings, read the current page of a ViewPager and set the date picker's wheels.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Obj;

import com.lanvelia.chenfu.activity.AccountDetailsActivity;
import com.lanvelia.chenfu.activity.AgentApplyActivity;
import com.lanvelia.chenfu.activity.AgentBackendActivity;
import com.lanvelia.chenfu.activity.AgentGoodsActivity;
import com.lanvelia.chenfu.activity.AgentOrderDetailActivity;
import com.lanvelia.chenfu.activity.AgentOrdersActivity;
import com.lanvelia.chenfu.activity.FootprintsActivity;
import com.lanvelia.chenfu.activity.LogisticsActivity;
import com.lanvelia.chenfu.activity.SpreadActivity;
import com.lanvelia.chenfu.activity.StoreTrafficActivity;
import com.lanvelia.chenfu.activity.UserManagementActivity;
import com.lanvelia.chenfu.activity.WithdrawActivity;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.adapter.GoodsVisitorDataAdapter;
import com.lanvelia.chenfu.http.CFApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Applying to be an agent, the dashboard and withdrawal, agented goods, promotion, customers' orders, traffic and team. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AgentTest extends AppRun {

    // ---- helpers ----

    /** The app started with the member's saved session, on the Mine tab once it shows the member. */
    private static MainActivity mine(String member) {
        // The inherited mine(MainActivity) shows the tab, but the member loads asynchronously, so
        // this waits until the member's user name appears before returning.
        signedIn(member);
        MainActivity main = startApp();
        mine(main);
        waitFor("mine tab", () -> withText(root(main), server.members.byId(member).s("userName")) != null);
        return main;
    }

    /** AgentBackendActivity from the agent panel of the member's Mine tab. */
    private static AgentBackendActivity backend(String member) {
        MainActivity main = mine(member);
        // The line_proxy panel is shown only to agents, so the member must already be one.
        click(root(main).findViewById(R.id.line_proxy));
        return (AgentBackendActivity) next(main);
    }

    /** Taps the Mine tab's agent row with that label and opens the screen it starts. */
    private static Activity mineRow(MainActivity main, String label) {
        RecyclerView rv = root(main).findViewById(R.id.recyclerView_proxy);
        // The "商品推广" row sits at position 5, past the first screen, so it is scrolled into layout
        // before row() searches the laid-out children; other labels are found from the top.
        rv.scrollToPosition(label.equals("商品推广") ? 5 : 0);
        settle();
        click(row(rv, label));
        return next(main);
    }

    /** The first visible text view under root whose text contains the part. */
    private static TextView having(View root, String part) {
        // Hidden views are skipped along with their whole subtree. The search is depth-first in
        // child order and returns null when nothing matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = having(((ViewGroup) root).getChildAt(i), part);
            if (t != null) return t;
        }
        return null;
    }

    /** The list under root whose adapter is of that class. */
    private static RecyclerView list(View root, Class<?> adapter) {
        // This search is depth-first like having, but it does not check visibility; it returns
        // null when no list uses that adapter class.
        if (root instanceof RecyclerView && adapter.isInstance(((RecyclerView) root).getAdapter())) return (RecyclerView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView rv = list(((ViewGroup) root).getChildAt(i), adapter);
            if (rv != null) return rv;
        }
        return null;
    }

    /** The texts of the list's rows, one string a row. */
    private static List<String> rowTexts(RecyclerView rv) {
        List<String> r = new ArrayList<>();
        // Only laid-out children are read, so rows outside the layout are absent, unlike adapter
        // counts. A ledger row reads like "...|+|6.40|余额 23.00".
        for (int i = 0; i < rv.getChildCount(); i++) r.add(String.join("|", texts(rv.getChildAt(i))));
        return r;
    }

    /** The view of the pager's current page. */
    private static View page(Activity a, ViewPager pager) {
        // settle runs first so a tab switch has reached the pager. The page is the view of the
        // fragment the CommPagerAdapter holds at the current index.
        settle();
        return ((CommPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Sets the shown picker's wheels (year, month, day as far as shown) to the date and confirms. */
    private static void pick(Calendar c) {
        Dialog d = shownDialog();
        List<ListView> wheels = all(root(d), ListView.class);
        // Wheel indices are offsets: the year counted from 1900, the month as Calendar's
        // zero-based value and the day counted from 1. A date on the 15th of the third month gives
        // {year - 1900, 2, 14}.
        int[] values = {c.get(Calendar.YEAR) - 1900, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - 1};
        // Only as many wheels as the picker shows are set, so a year-and-month picker ignores the
        // day value.
        for (int i = 0; i < wheels.size(); i++) wheels.get(i).setItemChecked(values[i], true);
        click(withText(root(d), "确定"));
    }

    /**
     * Returns now moved back n calendar days with the time of day kept, so daysAgo(0) is simply
     * now.
     */
    private static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return c;
    }

    /** The seed's visits to agent "2"'s shop that many days ago (their times are relative to now). */
    private static long visitsOn(int daysAgo) {
        // Both the filter and the formatter use the default time zone and a yyyy-MM-dd prefix of
        // createTime, so the count follows whatever day the seed's relative times fall on.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(daysAgo(daysAgo).getTime());
        return server.agents.visits.stream().filter(v -> v.s("createTime").startsWith(day)).count();
    }

    // ---- 36: apply to become an agent ----

    @Test
    public void applyingToBecomeAnAgentFromTheMineTabThenApproved() {
        MainActivity main = mine("1");
        // As a plain member, member 1 has no agent panel, only the become-agent image.
        assertEquals(View.GONE, root(main).findViewById(R.id.line_proxy).getVisibility());
        click(root(main).findViewById(R.id.img_becominganagent));
        AgentApplyActivity apply = (AgentApplyActivity) next(main);
        // The form is prefilled from the member's nickname and phone, and only the name is
        // changed.
        assertEquals("臣芙用户0001", text(root(apply), R.id.edt_name));
        assertEquals("13800000001", text(root(apply), R.id.edt_phone));
        type(root(apply).findViewById(R.id.edt_name), "张小芙");
        click(root(apply).findViewById(R.id.btn));
        assertEquals("提交成功，请等待审核", toast());
        assertTrue(apply.isFinishing());
        // The application stored on the server holds the edited name and the prefilled phone.
        Obj ap = server.agents.applications.get(0);
        assertEquals("张小芙", ap.s("userName"));
        assertEquals("13800000001", ap.s("phone"));
        // Reopening with the same intent shows the pending-review state instead of the form.
        AgentApplyActivity again = (AgentApplyActivity) open(apply.getIntent());
        assertEquals("审核中", text(root(again), R.id.msg));

        // Approval is simulated on the server. A fresh start must then show the agent panel and
        // hide the become-agent image, and the application's status becomes 1.
        server.agents.makeAgent("1", 2);
        MainActivity agent = mine("1");
        assertEquals(View.VISIBLE, root(agent).findViewById(R.id.line_proxy).getVisibility());
        assertEquals(View.GONE, root(agent).findViewById(R.id.img_becominganagent).getVisibility());
        assertEquals(1, server.agents.applications.get(0).i("status"));
    }

    /**
     * Checks run in the order name, phone, then phone format, and each one stops the submit with
     * its own toast. "2380000" passes the non-empty check but fails the format, and nothing
     * reaches the server.
     */
    @Test
    public void applicationChecksItsFields() {
        MainActivity main = mine("1");
        click(root(main).findViewById(R.id.img_becominganagent));
        AgentApplyActivity apply = (AgentApplyActivity) next(main);
        View r = root(apply);
        type(r.findViewById(R.id.edt_name), "");
        click(r.findViewById(R.id.btn));
        assertEquals("请输入姓名", toast());
        type(r.findViewById(R.id.edt_name), "张小芙");
        type(r.findViewById(R.id.edt_phone), "");
        click(r.findViewById(R.id.btn));
        assertEquals("请输入手机号", toast());
        type(r.findViewById(R.id.edt_phone), "2380000");
        click(r.findViewById(R.id.btn));
        assertEquals("请输入正确手机号", toast());
        assertTrue(server.agents.applications.isEmpty());
        assertFalse(apply.isFinishing());
    }

    // ---- 37: dashboard, ledger, withdrawal ----

    @Test
    public void dashboardShowsTheBalanceAndTodaysCustomerOrderThenTheLedgerByMonth() throws Exception {
        // A paid order placed today by member 1 gives agent 2 a count of 1 for today's orders and
        // 5.90 for today's income.
        server.orders.markPaid(order("1", "101", "1"), "ALIPAY");
        AgentBackendActivity home = backend("2");
        View r = root(home);
        // The dashboard loads asynchronously, and the seeded balance of 23.00 marks it as loaded.
        waitFor("dashboard", () -> text(r, R.id.balance).equals("23.00"));
        assertEquals("芙蓉代理", text(r, R.id.name));
        assertEquals("1", text(r, R.id.todayOrderStr));
        assertEquals("5.90", text(r, R.id.todayIncomeStr));
        assertEquals("100.00%", text(r, R.id.text_todayOrderCompareYesterday));
        assertEquals("100.00%", text(r, R.id.text_monthIncomeCompareLastMonth));
        assertEquals(text(r, R.id.allTurnover), text(r, R.id.todayTurnoverStr));
        assertEquals("1", text(r, R.id.allTeam));
        assertEquals("0.00%", text(r, R.id.text_todayTeamCompareYesterday));
        // The growth line shows the integer part of the total turnover, so "123.45" would read
        // "当前成长值 123".
        assertEquals("当前成长值 " + (int) Double.parseDouble(text(r, R.id.allTurnover)), text(r, R.id.czz));
        assertEquals("5000", text(r, R.id.max));
        click(r.findViewById(R.id.link));
        // The link button copies the back-office address under the server's base URL.
        assertEquals(server.base + "admin/", clip());

        // These are parallel arrays: the i-th shortcut must start the i-th screen.
        // getNextStartedActivity removes each intent it returns, so every iteration sees only its
        // own.
        int[] shortcuts = {R.id.line_usermanagement, R.id.line_commoditymanagement, R.id.line_ordermanagement, R.id.line_browsinghistory, R.id.line_storetraffic, R.id.line_productpromotion};
        Class<?>[] screens = {UserManagementActivity.class, AgentGoodsActivity.class, AgentOrdersActivity.class, FootprintsActivity.class, StoreTrafficActivity.class, SpreadActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            click(r.findViewById(shortcuts[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        click(r.findViewById(R.id.details));
        AccountDetailsActivity details = (AccountDetailsActivity) next(home);
        RecyclerView list = root(details).findViewById(R.id.recyclerView);
        waitFor("ledger", () -> list.getChildCount() > 0);
        // The newest ledger row is an order income of +6.40 that leaves the balance at 23.00.
        assertTrue(rowTexts(list).get(0), rowTexts(list).get(0).contains("订单收益|") && rowTexts(list).get(0).endsWith("|+|6.40|余额 23.00"));
        // Sixty-two days back always falls in an earlier calendar month than today, so the picked
        // month excludes today's entries.
        Calendar then = daysAgo(62);
        String month = new SimpleDateFormat("yyyy-MM").format(then.getTime());
        click(list.getChildAt(0).findViewById(R.id.line));
        pick(then);
        // The month's rows have loaded once an amount of 12.80 appears.
        waitFor("month rows", () -> having(list, "12.80") != null);
        for (String row : rowTexts(list)) assertTrue(row, row.contains(month + "-"));
        // The first row is the month header, with the yyyy-MM written using 年 and 月, followed by
        // that month's income.
        assertTrue(rowTexts(list).get(0).startsWith(month.replace("-", "年") + "月|收入 "));
        assertNull(having(list, "6.40"));
    }

    @Test
    public void withdrawingToTheChangedAlipayAccountTakesItOffTheBalance() {
        AgentBackendActivity home = backend("2");
        click(root(home).findViewById(R.id.withdraw));
        WithdrawActivity w = (WithdrawActivity) next(home);
        View r = root(w);
        // The seeded balance, the minimum and the masked account are shown before any change.
        assertEquals("¥23.00", text(r, R.id.balance));
        assertEquals("最低提现金额 ¥10.00", text(r, R.id.msg));
        assertEquals("李代理  138****0002", text(r, R.id.alipay));
        assertEquals("更换", text(r, R.id.btn_alipay));
        // btn_alipay reveals the account form in line_alipay.
        click(r.findViewById(R.id.btn_alipay));
        assertEquals(View.VISIBLE, r.findViewById(R.id.line_alipay).getVisibility());
        type(r.findViewById(R.id.edt_name), "李新");
        type(r.findViewById(R.id.edt_account), "lixin@example.com");
        click(r.findViewById(R.id.tv_getcode));
        assertEquals("验证码发送成功", toast());
        // The code goes to the agent's own phone, the one member 2 is registered with.
        type(r.findViewById(R.id.edt_code), server.members.lastSmsCode("13800000002"));
        click(r.findViewById(R.id.btn_confirm));
        assertEquals("修改成功", toast());
        waitFor("new account", () -> text(r, R.id.alipay).equals("李新  lixin@example.com"));
        assertEquals("lixin@example.com", server.agents.alipay.get("2").s("account"));

        // Withdrawing 12 from 23.00 leaves 11.00 both on screen and on the server, and it puts a
        // new entry at the head of the ledger.
        type(r.findViewById(R.id.edt), "12");
        click(r.findViewById(R.id.btn));
        assertEquals("提现申请已提交", toast());
        waitFor("balance", () -> text(r, R.id.balance).equals("¥11.00"));
        assertEquals(11.0, server.agents.balance("2"), 1e-9);
        assertEquals("提现到支付宝", server.agents.ledger.get(0).s("title"));
    }

    /**
     * Member 1 becomes an agent with no Alipay account and no balance. The amount is checked
     * before the account, and the account is checked before the minimum and the balance.
     */
    @Test
    public void withdrawalNeedsAnAccountAndAnAmountWithinTheMinimumAndTheBalance() {
        server.agents.makeAgent("1", 2);
        AgentBackendActivity home = backend("1");
        click(root(home).findViewById(R.id.withdraw));
        WithdrawActivity w = (WithdrawActivity) next(home);
        View r = root(w);
        assertEquals("未绑定支付宝", text(r, R.id.alipay));
        assertEquals("去绑定", text(r, R.id.btn_alipay));
        click(r.findViewById(R.id.btn));
        assertEquals("请输入提现金额", toast());
        type(r.findViewById(R.id.edt), "10");
        click(r.findViewById(R.id.btn));
        assertEquals("请先绑定支付宝账号", toast());

        click(r.findViewById(R.id.btn_alipay));
        click(r.findViewById(R.id.btn_confirm));
        assertEquals("请输入真实姓名", toast());
        type(r.findViewById(R.id.edt_name), "张小芙");
        click(r.findViewById(R.id.btn_confirm));
        assertEquals("请输入支付宝账号", toast());
        type(r.findViewById(R.id.edt_account), "13800000001");
        click(r.findViewById(R.id.btn_confirm));
        assertEquals("请输入验证码", toast());
        // A code that was never sent is refused, and no account is stored.
        type(r.findViewById(R.id.edt_code), "000000");
        click(r.findViewById(R.id.btn_confirm));
        assertEquals("验证码错误", toast());
        assertNull(server.agents.alipay.get("1"));
        click(r.findViewById(R.id.tv_getcode));
        type(r.findViewById(R.id.edt_code), server.members.lastSmsCode("13800000001"));
        click(r.findViewById(R.id.btn_confirm));
        assertEquals("绑定成功", toast());
        assertEquals("张小芙", server.agents.alipay.get("1").s("realName"));

        // A fresh screen from the same intent reloads the account that is now bound, with a
        // balance of 0.00.
        WithdrawActivity rich = (WithdrawActivity) open(w.getIntent());
        View r2 = root(rich);
        assertEquals("¥0.00", text(r2, R.id.balance));
        // 5 is below the 10.00 minimum; 10 meets the minimum but exceeds the 0.00 balance.
        type(r2.findViewById(R.id.edt), "5");
        click(r2.findViewById(R.id.btn));
        assertEquals("最低提现金额为10.00元", toast());
        type(r2.findViewById(R.id.edt), "10");
        click(r2.findViewById(R.id.btn));
        assertEquals("提现金额不能大于可提现余额", toast());
        // No ledger entry was written for member 1.
        assertTrue(server.agents.ledger.stream().noneMatch(e -> "1".equals(e.s("agentId"))));
    }

    // ---- 38: agented goods ----

    @Test
    public void choosingGoodsByCategoryOneByOneAndWholeCategories() {
        MainActivity main = mine("2");
        // The Mine row opens the same goods screen that the backend shortcut opens.
        AgentGoodsActivity a = (AgentGoodsActivity) mineRow(main, "代理商品");
        View r = root(a);
        RecyclerView list = r.findViewById(R.id.recyclerView);
        waitFor("goods", () -> list.getChildCount() > 0);
        assertEquals("一键代理全部", text(r, R.id.btn_agent));
        // Choosing a category reloads the list with its three goods and renames the bulk button
        // after that category.
        tap(r.findViewById(R.id.tab_title), "个护清洁");
        waitFor("category", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("一键代理个护清洁", text(r, R.id.btn_agent));
        View row3 = row(list, "滋润护手霜礼盒");
        assertEquals("未代理", text(row3, R.id.status));
        assertEquals("5.90", text(row(list, "氨基酸温和洁面乳"), R.id.income));
        // Checking one row agents that single goods on the server and relabels the row.
        click(row3.findViewById(R.id.check));
        assertEquals("已代理", text(row(list, "滋润护手霜礼盒"), R.id.status));
        assertTrue(server.agents.goods.get("2").contains("3"));
        // Once every goods in the category is agented, the bulk button reads as done.
        waitFor("all agented", () -> text(r, R.id.btn_agent).equals("已代理个护清洁"));

        // cancel un-agents only the current category: goods 1 leaves agent 2's set, while goods 4
        // from another category stays.
        click(r.findViewById(R.id.cancel));
        waitFor("cancelled", () -> text(r, R.id.btn_agent).equals("一键代理个护清洁"));
        assertFalse(server.agents.goods.get("2").contains("1"));
        assertTrue(server.agents.goods.get("2").contains("4"));
        assertEquals(3, rowTexts(list).stream().filter(t -> t.contains("未代理")).count());
        // The bulk button then agents all three goods again.
        click(r.findViewById(R.id.btn_agent));
        waitFor("agented", () -> text(r, R.id.btn_agent).equals("已代理个护清洁"));
        assertTrue(server.agents.goods.get("2").containsAll(List.of("1", "2", "3")));
        assertEquals(3, rowTexts(list).stream().filter(t -> t.contains("已代理")).count());

        // Auto-agenting starts on for agent 2; a click on its check turns it off on the server and
        // swaps the drawable.
        assertTrue(server.agents.auto.contains("2"));
        ImageView auto = ((View) withText(r, "自动代理新商品").getParent()).findViewById(R.id.check);
        assertEquals(R.mipmap.icon_unselect, shadowOf(auto.getDrawable()).getCreatedFromResId());
        click(auto);
        assertFalse(server.agents.auto.contains("2"));
        assertEquals(R.mipmap.icon_select, shadowOf(auto.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void goodsListSortsFiltersAndSearches() {
        AgentBackendActivity home = backend("2");
        click(root(home).findViewById(R.id.line_commoditymanagement));
        AgentGoodsActivity a = (AgentGoodsActivity) next(home);
        View r = root(a);
        RecyclerView list = r.findViewById(R.id.recyclerView);
        waitFor("goods", () -> list.getChildCount() > 0);
        // Sorting by sales and then by price reorders the rows, and the expected order comes from
        // the seed.
        click(r.findViewById(R.id.tv_salesVolume));
        assertTrue(rowTexts(list).get(0).contains("艾草暖宫贴"));
        assertTrue(rowTexts(list).get(1).contains("玻尿酸补水面膜"));
        click(r.findViewById(R.id.tv_price));
        assertTrue(rowTexts(list).get(0), rowTexts(list).get(0).contains("¥29.90"));
        assertTrue(rowTexts(list).get(1).contains("便携收纳包"));
        // The popup's filter entries combine with the search keyword. text2 shows only the five
        // agented goods and text3 lists ten. Under text3, the keyword "面膜" finds nothing, and
        // switching to text1 then finds one.
        click(r.findViewById(R.id.tv_filter));
        View pop = popup();
        click(pop.findViewById(R.id.text2));
        assertEquals("已代理", text(r, R.id.tv_filter));
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list).stream().allMatch(t -> t.contains("已代理")));
        click(r.findViewById(R.id.tv_filter));
        click(popup().findViewById(R.id.text3));
        assertEquals(10, list.getAdapter().getItemCount());
        type(r.findViewById(R.id.edt), "面膜");
        click(r.findViewById(R.id.btn));
        // An empty result shows tv_no_data.
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
        click(r.findViewById(R.id.tv_filter));
        click(popup().findViewById(R.id.text1));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list).get(0).contains("玻尿酸补水面膜"));
    }

    // ---- 39: promote agented goods ----

    @Test
    public void promotingAnAgentedGoodsByPosterAndLinkWithoutWeChat() {
        MainActivity main = mine("2");
        SpreadActivity a = (SpreadActivity) mineRow(main, "商品推广");
        View r = root(a);
        ViewPager pager = r.findViewById(R.id.viewpager);
        // The pager gets its adapter only after the tabs have loaded.
        waitFor("tabs", () -> pager.getAdapter() != null);
        RecyclerView all = page(a, pager).findViewById(R.id.recyclerView);
        // The first page lists all five agented goods; a category tab narrows the list to two and
        // the keyword narrows it to one.
        assertEquals(5, all.getAdapter().getItemCount());
        tap(r.findViewById(R.id.tab_title), "个护清洁");
        RecyclerView cat = page(a, pager).findViewById(R.id.recyclerView);
        assertEquals(2, cat.getAdapter().getItemCount());
        type(r.findViewById(R.id.edt), "洁面");
        click(r.findViewById(R.id.btn));
        assertEquals(1, cat.getAdapter().getItemCount());
        assertTrue(rowTexts(cat).get(0).contains("氨基酸温和洁面乳"));

        // A row opens the share dialog. Copying the link puts a WeChat deep link on the clipboard
        // and closes the dialog.
        click(cat.getChildAt(0).findViewById(R.id.line));
        Dialog d = shownDialog();
        View dv = root(d);
        click(dv.findViewById(R.id.line_link));
        assertEquals("复制成功!", toast());
        assertTrue(clip().startsWith("weixin://dl/business/"));
        assertFalse(d.isShowing());

        click(cat.getChildAt(0).findViewById(R.id.line));
        Dialog poster = shownDialog();
        View pv = root(poster);
        // Choosing the poster shows its preview and hides the link option. Sharing to WeChat then
        // only shows a toast, since no WeChat client is installed.
        click(pv.findViewById(R.id.line_poster));
        assertEquals(View.VISIBLE, pv.findViewById(R.id.relat).getVisibility());
        assertEquals("氨基酸温和洁面乳", text(pv, R.id.name));
        assertEquals(View.GONE, pv.findViewById(R.id.line_link).getVisibility());
        click(pv.findViewById(R.id.line_wx));
        assertEquals("未安装微信", toast());
        // recreated by the system, as after a rotation
        assertTrue(texts(root(recreate(a))).contains("个护清洁"));
    }

    // ---- 40: customers' orders ----

    @Test
    public void followingCustomersOrdersByStatusKeywordDetailAndLogistics() throws Exception {
        // Member 1 places one paid order and one paid-then-shipped order, with different payment
        // methods, so the detail screen's pay type can be checked.
        String paid = order("1", "401", "1"), shipped = order("1", "101", "1");
        server.orders.markPaid(paid, "WECHAT_APP");
        server.orders.markPaid(shipped, "ALIPAY");
        server.orders.markShipped(shipped);
        MainActivity main = mine("2");
        AgentOrdersActivity a = (AgentOrdersActivity) mineRow(main, "订单管理");
        View r = root(a);
        ViewPager pager = r.findViewById(R.id.viewpager);
        RecyclerView all = page(a, pager).findViewById(R.id.recyclerView);
        // Once loaded, the All tab shows both orders.
        waitFor("orders", () -> all.getChildCount() == 2);
        // The paid order appears under the to-ship tab, and the shipped one appears under
        // to-receive with its 5.90 income.
        tap(r.findViewById(R.id.tab_title), "待发货");
        RecyclerView toShip = page(a, pager).findViewById(R.id.recyclerView);
        assertEquals(1, toShip.getAdapter().getItemCount());
        assertTrue(rowTexts(toShip).get(0).contains("玻尿酸补水面膜"));
        tap(r.findViewById(R.id.tab_title), "待收货");
        RecyclerView toReceive = page(a, pager).findViewById(R.id.recyclerView);
        assertEquals(1, toReceive.getAdapter().getItemCount());
        assertTrue(rowTexts(toReceive).get(0), rowTexts(toReceive).get(0).contains("待收货"));
        assertTrue(rowTexts(toReceive).get(0).contains("5.90"));
        tap(r.findViewById(R.id.tab_title), "全部");
        // The keyword search applies to the current All page and keeps only the shipped order.
        type(r.findViewById(R.id.edt), "洁面");
        click(r.findViewById(R.id.btn));
        RecyclerView found = page(a, pager).findViewById(R.id.recyclerView);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(rowTexts(found).get(0).contains("氨基酸温和洁面乳"));

        // Tapping the row opens its detail, titled by status, with the order id, the expected
        // income, the Alipay pay type and the latest logistics line.
        click(found.getChildAt(0));
        AgentOrderDetailActivity d = (AgentOrderDetailActivity) next(a);
        View dr = root(d);
        waitFor("detail", () -> text(dr, R.id.title).equals("待收货"));
        assertEquals(shipped, text(dr, R.id.orderid));
        assertEquals("预计收益 ¥5.90", text(dr, R.id.price_msg));
        assertEquals("支付宝", text(dr, R.id.paytype));
        assertTrue(text(dr, R.id.logistics_msg).startsWith("运输中·快件已发往【广州市】"));
        // The logistics screen lists the parcel's tracking entries.
        click(dr.findViewById(R.id.line_logistics));
        LogisticsActivity l = (LogisticsActivity) next(d);
        waitFor("parcel", () -> having(root(l), "运输中") != null);
        assertNotNull(having(root(l), "您的快件已由"));

        // The remaining changes go through the app's API as member 1 rather than through the UI:
        // receipt is confirmed, income is settled on the server and the paid order is cancelled.
        CFApi.getInstance().getSerrvice().confirmReceiptOrder("", token("1"), shipped).execute();
        server.agents.settleIncome(shipped);
        CFApi.getInstance().getSerrvice().cancelOrder("", token("1"), paid, "不想要了").execute();
        // A fresh screen from the same intent reloads the orders.
        AgentOrdersActivity again = (AgentOrdersActivity) open(a.getIntent());
        ViewPager p2 = root(again).findViewById(R.id.viewpager);
        tap(root(again).findViewById(R.id.tab_title), "已完成");
        // The completed tab holds a second, inner pager, whose pages are read with the same page
        // helper.
        View completed = page(again, p2);
        ViewPager inner = completed.findViewById(R.id.viewpager);
        RecyclerView done = page(again, inner).findViewById(R.id.recyclerView);
        waitFor("done", () -> done.getChildCount() == 2);
        // The completed order comes first with its income of 5.90, followed by the cancelled
        // order. The inner tabs then separate cancelled orders from refunded ones.
        assertTrue(rowTexts(done).get(0), rowTexts(done).get(0).startsWith("已完成|") && rowTexts(done).get(0).contains("收益 |5.90"));
        assertTrue(rowTexts(done).get(1).startsWith("已取消|"));
        tap(completed.findViewById(R.id.tab_title), "取消订单");
        RecyclerView cancelled = page(again, inner).findViewById(R.id.recyclerView);
        assertEquals(1, cancelled.getAdapter().getItemCount());
        assertTrue(rowTexts(cancelled).get(0).contains("玻尿酸补水面膜"));
        tap(completed.findViewById(R.id.tab_title), "退款订单");
        assertEquals(0, ((RecyclerView) page(again, inner).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Recreating the activity keeps its tabs.
        assertTrue(texts(root(recreate(again))).contains("已完成"));
    }

    @Test
    public void memberOneIsSentToTheBackOfficeForOrders() {
        // Even after becoming an agent, member 1 gets only a toast from the order row, and no
        // activity starts.
        server.agents.makeAgent("1", 2);
        MainActivity main = mine("1");
        RecyclerView rv = root(main).findViewById(R.id.recyclerView_proxy);
        click(row(rv, "订单管理"));
        assertEquals("请到后端管理系统，管理商品", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- 41: store traffic, team, footprints ----

    @Test
    public void storeTrafficByDayWithChartHistogramsMapAndSortedGoods() throws Exception {
        // One order placed today by member 1 gives one ordering person for today and none for
        // yesterday.
        order("1", "101", "1");
        MainActivity main = mine("2");
        StoreTrafficActivity a = (StoreTrafficActivity) mineRow(main, "店铺流量");
        View r = root(a);
        // Visitor figures are computed from the seed: today, yesterday, and the week as the sum of
        // days 0 to 6.
        long today = visitsOn(0), yesterday = visitsOn(1), week = today + yesterday;
        for (int d = 2; d < 7; d++) week += visitsOn(d);
        waitFor("today", () -> text(r, R.id.llrs).equals(String.valueOf(today)));
        assertEquals("1", text(r, R.id.xdrs));
        // Conversion is orders over visitors as a percentage with two decimals, so 1 order over 11
        // visitors reads "9.09%". Zero visitors reads "0.00%" instead of dividing by zero.
        assertEquals(String.format("%.2f%%", today == 0 ? 0 : 100.0 / today), text(r, R.id.zhl));
        // The line chart is shown only in the seven-day view.
        assertEquals(View.GONE, r.findViewById(R.id.chartline).getVisibility());
        click(r.findViewById(R.id.yesterday));
        assertEquals("0", text(r, R.id.xdrs));
        assertEquals(String.valueOf(yesterday), text(r, R.id.llrs));
        click(r.findViewById(R.id.sevenday));
        assertEquals(String.valueOf(week), text(r, R.id.llrs));
        // The week's conversion uses the same single order over the week's visitors.
        assertEquals(String.format("%.2f%%", 100.0 / week), text(r, R.id.zhl));
        assertEquals(View.VISIBLE, r.findViewById(R.id.chartline).getVisibility());

        ViewPager pager = r.findViewById(R.id.viewpager);
        RecyclerView platform = page(a, pager).findViewById(R.id.recyclerView);
        // The platform, region and model tabs show shares fixed by the seed, and the region page's
        // map must get a height once laid out.
        assertEquals(Arrays.asList("微信小程序|45.45%", "Android|36.36%", "iOS|18.18%"), rowTexts(platform));
        tap(r.findViewById(R.id.tab_title), "地域统计");
        View region = page(a, pager);
        assertNotNull(having(region, "广东省"));
        waitFor("map", () -> region.findViewById(R.id.mapview).getHeight() > 0);
        tap(r.findViewById(R.id.tab_title), "机型统计");
        RecyclerView brand = page(a, pager).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("华为|36.36%", "苹果|27.27%", "小米|18.18%", "OPPO|9.09%", "vivo|9.09%"), rowTexts(brand));

        // The goods list is found through its adapter class rather than by an id.
        RecyclerView goods = list(r, GoodsVisitorDataAdapter.class);
        assertEquals(5, goods.getAdapter().getItemCount());
        // Tapping tv_lls twice reverses the order. The face wash then leads with 3 views and 1
        // order, and 1/3 is shown as 33.33%.
        click(r.findViewById(R.id.tv_lls));
        assertFalse(rowTexts(goods).get(0).contains("氨基酸温和洁面乳"));
        click(r.findViewById(R.id.tv_lls));
        assertTrue(rowTexts(goods).get(0), rowTexts(goods).get(0).startsWith("氨基酸温和洁面乳"));
        assertEquals("氨基酸温和洁面乳|59.00|3|浏览数|1|下单数|33.33%|转化率", rowTexts(goods).get(0));
    }

    @Test
    public void teamByRoleAndKeyword() {
        AgentBackendActivity home = backend("2");
        click(root(home).findViewById(R.id.line_usermanagement));
        UserManagementActivity a = (UserManagementActivity) next(home);
        View r = root(a);
        ViewPager pager = r.findViewById(R.id.viewpager);
        // The role tabs appear once the pager has an adapter, and their labels carry counts.
        waitFor("roles", () -> pager.getAdapter() != null);
        RecyclerView all = page(a, pager).findViewById(R.id.recyclerView);
        // Agent 2's team is member 1 alone.
        waitFor("team", () -> all.getChildCount() == 1);
        assertTrue(rowTexts(all).get(0).contains("臣芙用户0001|（13800000001）"));
        tap(r.findViewById(R.id.tab_title), "推广员(0)");
        View promoters = page(a, pager);
        assertEquals(0, ((RecyclerView) promoters.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, promoters.findViewById(R.id.tv_no_data).getVisibility());
        tap(r.findViewById(R.id.tab_title), "会员(1)");
        RecyclerView members = page(a, pager).findViewById(R.id.recyclerView);
        assertEquals(1, members.getAdapter().getItemCount());
        // The keyword filters within the current role tab: "0002" matches nobody, and "0001"
        // matches member 1 again.
        type(r.findViewById(R.id.edt), "0002");
        click(r.findViewById(R.id.btn));
        assertEquals(0, members.getAdapter().getItemCount());
        type(r.findViewById(R.id.edt), "0001");
        click(r.findViewById(R.id.btn));
        assertEquals(1, members.getAdapter().getItemCount());
        assertTrue(texts(root(recreate(a))).contains("会员(1)"));
    }

    @Test
    public void goodsFootprintsWithinADateRange() {
        MainActivity main = mine("2");
        FootprintsActivity a = (FootprintsActivity) mineRow(main, "浏览记录");
        View r = root(a);
        RecyclerView list = r.findViewById(R.id.recyclerView);
        // There are eleven footprints in all, and the newest is member 1's view of the face wash.
        waitFor("footprints", () -> list.getAdapter().getItemCount() == 11);
        assertTrue(rowTexts(list).get(0), rowTexts(list).get(0).startsWith("臣芙用户0001 浏览了|") && rowTexts(list).get(0).contains("|氨基酸温和洁面乳|59.00"));
        Calendar y = daysAgo(1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(y.getTime());
        // A begin date of yesterday keeps yesterday's and today's visits. Setting the end date to
        // yesterday as well keeps only yesterday's, and each remaining row carries that date.
        click(r.findViewById(R.id.tv_begin));
        pick(y);
        assertEquals(day, text(r, R.id.tv_begin));
        assertEquals(visitsOn(0) + visitsOn(1), list.getAdapter().getItemCount());
        click(r.findViewById(R.id.tv_end));
        pick(y);
        assertEquals(visitsOn(1), list.getAdapter().getItemCount());
        for (String row : rowTexts(list)) assertTrue(row, row.contains(day));
    }
}
