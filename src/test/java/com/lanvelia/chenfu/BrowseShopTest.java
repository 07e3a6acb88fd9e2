/*
 * Drives the shop's browsing screens under Robolectric and checks what they show and which screens
 * they start, against the shop data held in the inherited server field. Each test starts the app
 * or one activity and waits until the replies have been drawn. It then taps views and compares
 * texts, adapter data, preferences and server records. Several tests change server.shop partway
 * through, by renaming goods, adding goods or moving an address, and then check that a refresh, a
 * page load or an address pick shows the change. The private helpers at the end read adapter
 * fields by reflection, find dialogs and consume started intents, so each assertStarted uses up
 * the intent it checks.
 */
package com.lanvelia.chenfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Obj;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvelia.chenfu.activity.AddressActivity;
import com.lanvelia.chenfu.activity.CommentActivity;
import com.lanvelia.chenfu.activity.CouponActivity;
import com.lanvelia.chenfu.activity.CouponGoodsActivity;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.activity.GoodsSearchActivity;
import com.lanvelia.chenfu.activity.GoodsSearchHistoryActivity;
import com.lanvelia.chenfu.activity.LoginActivity;
import com.lanvelia.chenfu.activity.SelfActivity;
import com.lanvelia.chenfu.activity.WebActivity;
import com.lanvelia.chenfu.fragment.ClassificationFragment;
import com.lanvelia.chenfu.fragment.HomePageFragment;
import com.lanvelia.chenfu.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shop's browsing: home, categories and the self-operated list, search, goods detail and reviews, coupons. */
@RunWith(RobolectricTestRunner.class)
public class BrowseShopTest extends AppRun {

    /**
     * The home tab's carousel, hot list, category columns and banner each lead somewhere. The wait
     * needs both the hot list's first goods and all three column rows, so the row lookups below
     * never run on a half-filled screen.
     */
    @Test
    public void homeTabShowsTheShopOpensGoodsAndRefreshes() {
        MainActivity main = startApp();
        View v = root(frag(main, HomePageFragment.class));
        RecyclerView hot = v.findViewById(R.id.recyclerView2), columns = v.findViewById(R.id.recyclerView1);
        waitFor("home", () -> withText(v, "艾草暖宫贴") != null && rows(columns).size() == 3);
        List<String> t = texts(v);
        assertTrue(t.containsAll(List.of("新人注册即领20元新人券，全场满99减10", "个护清洁", "美妆护肤", "内衣家居", "健康保健", "生活百货")));
        // The carousel pager and its dot indicator must agree: three pages and three dots.
        assertEquals(3, ((ViewPager) v.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) v.findViewById(R.id.dot_horizontal)).getChildCount());
        // the exclusive carousel shows its centre goods above it; hot items by sales; a column per special category
        assertTrue(List.of("氨基酸温和洁面乳", "玻尿酸补水面膜", "莫代尔睡衣套装", "益生菌固体饮料", "大豆香薰蜡烛").contains(text(v, R.id.title)));
        // A hot row reads as name, price and sales count, in that order, and the first row is the
        // best seller.
        assertEquals(List.of("艾草暖宫贴", "29.90", "已售 2300"), texts(rows(hot).get(0)));
        assertEquals("氨基酸温和洁面乳", texts(rows(columns).get(0)).get(0));
        assertEquals("艾草暖宫贴", texts(rows(columns).get(2)).get(0));
        // assertStarted consumes the intent it reads, so each check sees only the start caused by
        // the click just before it. The first hot row carries goods id 12 and column row 1 carries
        // id 4.
        click(rows(hot).get(0));
        assertStarted(main, GoodsDetailActivity.class, "id", "12");
        click(rows(columns).get(1));
        assertStarted(main, GoodsDetailActivity.class, "id", "4");
        // Carousel page 1 opens the same goods as column row 1, id 4.
        click(page(main, 1).findViewById(R.id.img));
        assertStarted(main, GoodsDetailActivity.class, "id", "4");
        click(v.findViewById(R.id.img_ad2));
        assertStarted(main, WebActivity.class, "url", "https://www.app.example/h5/pages/activity/coupon");
        // Goods 12 is renamed in server.shop and the list is pulled to refresh. The new name must
        // appear, so the refresh has to fetch again rather than redraw what it holds.
        server.shop.goods("12").put("goodsName", "艾草暖宫贴礼盒");
        ((SmartRefreshLayout) v.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("refreshed home", () -> withText(v, "艾草暖宫贴礼盒") != null);
    }

    @Test
    public void categoryTabSortsBySalesAndPriceAndPages() {
        MainActivity main = startApp();
        View home = root(frag(main, HomePageFragment.class));
        RecyclerView icons = home.findViewById(R.id.recyclerView);
        // Five category icons load. Tapping the fourth switches the main screen to the category
        // tab with 健康保健 chosen.
        waitFor("categories", () -> rows(icons).size() == 5);
        click(rows(icons).get(3));
        View v = root(frag(main, ClassificationFragment.class));
        waitFor("category 4 goods", () -> goods(v, R.id.recyclerView2).size() == 4);
        assertEquals(List.of("益生菌固体饮料", "复合维生素片", "艾草暖宫贴", "无线肩颈按摩仪"), goods(v, R.id.recyclerView2));
        assertEquals("健康保健", text(v, R.id.type));
        // The first tap on price sorts ascending and the second sorts descending. Each order
        // arrives asynchronously, so waitFor polls until the list matches.
        click(v.findViewById(R.id.tv_price));
        waitFor("price up", () -> goods(v, R.id.recyclerView2).equals(List.of("艾草暖宫贴", "益生菌固体饮料", "复合维生素片", "无线肩颈按摩仪")));
        click(v.findViewById(R.id.tv_price));
        waitFor("price down", () -> goods(v, R.id.recyclerView2).equals(List.of("无线肩颈按摩仪", "复合维生素片", "益生菌固体饮料", "艾草暖宫贴")));
        click(v.findViewById(R.id.tv_salesVolume));
        waitFor("by sales", () -> goods(v, R.id.recyclerView2).equals(List.of("艾草暖宫贴", "益生菌固体饮料", "复合维生素片", "无线肩颈按摩仪")));
        // 22 more goods in 生活百货: a first page of 20, then the rest
        for (int i = 0; i < 22; i++) server.shop.goodsList().add(server.shop.goods("14").copy().with("id", "9" + i).with("goodsName", "收纳盒" + i));
        click(rows(v.findViewById(R.id.recyclerView1)).get(4));
        // 生活百货 then holds its own 3 goods plus the 22 added here (ids "90" to "921"), 25 in all.
        // The first page fills to 20 and one load-more adds the remaining 5.
        waitFor("first page", () -> goods(v, R.id.recyclerView2).size() == 20);
        assertEquals("生活百货", text(v, R.id.type));
        SmartRefreshLayout refresh = v.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitFor("second page", () -> goods(v, R.id.recyclerView2).size() == 25);
        refresh.autoLoadMore();
        // A third load-more finds nothing. After settle() the list still holds 25, and the layout
        // will not start another load.
        settle();
        assertEquals(25, goods(v, R.id.recyclerView2).size());
        assertFalse(refresh.autoLoadMore());
        click(rows(v.findViewById(R.id.recyclerView2)).get(0));
        // The expected id is read from the adapter data, so the check holds whichever goods sorts
        // first.
        assertStarted(main, GoodsDetailActivity.class, "id", field(v, R.id.recyclerView2, "id").get(0));
    }

    @Test
    public void selfOperatedListFiltersByKeywordAndPrice() {
        MainActivity main = startApp();
        View home = root(frag(main, HomePageFragment.class));
        // Visibility of the line_cfzs block marks the home data as loaded, and only then is the
        // more link tapped.
        waitFor("home", () -> home.findViewById(R.id.line_cfzs).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.more));
        SelfActivity self = (SelfActivity) next(main);
        // A non-null page(self, 5) means at least six tabs exist. Tab 0 lists all five
        // self-operated goods and tab 2 lists only one.
        waitFor("tabs and self goods", () -> page(self, 5) != null && goods(page(self, 0), R.id.recyclerView).size() == 5);
        assertEquals(List.of("氨基酸温和洁面乳", "玻尿酸补水面膜", "莫代尔睡衣套装", "益生菌固体饮料", "大豆香薰蜡烛"), goods(page(self, 0), R.id.recyclerView));
        assertEquals(List.of("玻尿酸补水面膜"), goods(page(self, 2), R.id.recyclerView));
        // The keyword in the shared search box filters tab 0. Clearing it and searching again
        // restores the full list before the price filter is tried.
        type(self.findViewById(R.id.edt), "面");
        click(self.findViewById(R.id.btn));
        waitFor("keyword", () -> goods(page(self, 0), R.id.recyclerView).equals(List.of("氨基酸温和洁面乳", "玻尿酸补水面膜")));
        type(self.findViewById(R.id.edt), "");
        click(self.findViewById(R.id.btn));
        View all = page(self, 0);
        click(all.findViewById(R.id.tv_filter));
        // The filter popup checks its fields in order: a missing minimum is reported first, then a
        // missing maximum, and only a full range is applied.
        View pop = popup();
        click(pop.findViewById(R.id.btn_confirm));
        assertEquals("请输入最低价格", toast());
        type(pop.findViewById(R.id.edt_min), "60");
        click(pop.findViewById(R.id.btn_confirm));
        assertEquals("请输入最高价格", toast());
        type(pop.findViewById(R.id.edt_max), "100");
        click(pop.findViewById(R.id.btn_confirm));
        // The range 60–100 keeps three goods and drops 氨基酸温和洁面乳 at 59.00.
        waitFor("price range", () -> goods(all, R.id.recyclerView).equals(List.of("玻尿酸补水面膜", "益生菌固体饮料", "大豆香薰蜡烛")));
        // Two taps on price give descending order, so the dearest goods in the range, 益生菌固体饮料,
        // comes first.
        click(all.findViewById(R.id.tv_price));
        click(all.findViewById(R.id.tv_price));
        waitFor("price down", () -> goods(all, R.id.recyclerView).get(0).equals("益生菌固体饮料"));
        // recreated by the system, as after a rotation, the tabs list their goods again
        SelfActivity again = (SelfActivity) recreate(self);
        // After recreation, tab 0 holds all five goods again. Keyword, range and sort are not
        // expected to survive.
        waitFor("self goods again", () -> page(again, 0) != null && goods(page(again, 0), R.id.recyclerView).size() == 5);
    }

    @Test
    public void searchKeepsHistorySortsFiltersAndRecommends() {
        MainActivity main = startApp();
        click(root(frag(main, HomePageFragment.class)).findViewById(R.id.line_search));
        GoodsSearchHistoryActivity history = (GoodsSearchHistoryActivity) next(main);
        // An empty keyword only toasts. assertNotStarted drains every started intent and fails if
        // any opened the results screen.
        click(history.findViewById(R.id.btn));
        assertEquals("请输入关键字!", toast());
        assertNotStarted(GoodsSearchActivity.class);
        type(history.findViewById(R.id.edt), "面");
        click(history.findViewById(R.id.btn));
        GoodsSearchActivity search = (GoodsSearchActivity) next(history);
        // The keyword is saved under "goods" in SPUtils as soon as the search runs.
        assertEquals("面", SPUtils.getString("goods", ""));
        waitFor("results", () -> goods(root(search), R.id.recyclerView).size() == 2);
        assertEquals(List.of("氨基酸温和洁面乳", "玻尿酸补水面膜"), goods(root(search), R.id.recyclerView));
        // Sales and price disagree here. By sales, 玻尿酸补水面膜 leads. By ascending price, 洁面乳 at 59.00
        // leads. By descending price, 面膜 leads again.
        click(search.findViewById(R.id.tv_salesVolume));
        waitFor("by sales", () -> goods(root(search), R.id.recyclerView).get(0).equals("玻尿酸补水面膜"));
        click(search.findViewById(R.id.tv_price));
        waitFor("price up", () -> goods(root(search), R.id.recyclerView).get(0).equals("氨基酸温和洁面乳"));
        click(search.findViewById(R.id.tv_price));
        waitFor("price down", () -> goods(root(search), R.id.recyclerView).get(0).equals("玻尿酸补水面膜"));
        click(search.findViewById(R.id.tv_filter));
        View pop = popup();
        // A minimum alone is refused. The range 50–60 then keeps only 洁面乳 at 59.00.
        type(pop.findViewById(R.id.edt_min), "50");
        click(pop.findViewById(R.id.btn_confirm));
        assertEquals("请输入最高价格", toast());
        type(pop.findViewById(R.id.edt_max), "60");
        click(pop.findViewById(R.id.btn_confirm));
        waitFor("filtered", () -> goods(root(search), R.id.recyclerView).equals(List.of("氨基酸温和洁面乳")));
        // The history screen stays alive beneath the results, so the second search is typed into
        // it directly.
        type(history.findViewById(R.id.edt), "火锅");
        click(history.findViewById(R.id.btn));
        GoodsSearchActivity none = (GoodsSearchActivity) next(history);
        // A keyword with no match shows the empty notice and the guess-you-like block with ten
        // recommendations, led by 艾草暖宫贴.
        waitFor("recommendations", () -> goods(root(none), R.id.recyclerView).size() == 10);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.guessyoulike).getVisibility());
        assertEquals("艾草暖宫贴", goods(root(none), R.id.recyclerView).get(0));
        // Saved keywords are joined with "#" in search order. After "面" and "火锅" the preference
        // reads "面#火锅", and the history shows two tags in that order.
        assertEquals("面#火锅", SPUtils.getString("goods", ""));
        assertEquals(List.of("面", "火锅"), texts(history.findViewById(R.id.framelayout)));
        // A history tag starts a search that carries its text as the KEYWORDS extra.
        click(withText(history.findViewById(R.id.framelayout), "面"));
        assertEquals("面", shadowOf(history).getNextStartedActivity().getStringExtra("KEYWORDS"));
        // Clearing empties the preference, and a freshly opened history screen then builds no
        // tags.
        click(history.findViewById(R.id.clear));
        assertEquals("", SPUtils.getString("goods", ""));
        GoodsSearchHistoryActivity again = (GoodsSearchHistoryActivity) open(new Intent(history, GoodsSearchHistoryActivity.class));
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.framelayout)).getChildCount());
    }

    @Test
    public void goodsDetailShowsPriceSkuServicesFreightReviewsAndCollects() {
        // Member 1 is signed in before the app starts, and the address, freight and collect checks
        // below act on that member's records.
        signedIn("1");
        MainActivity main = startApp();
        View home = root(frag(main, HomePageFragment.class));
        RecyclerView columns = home.findViewById(R.id.recyclerView1);
        waitFor("columns", () -> rows(columns).size() == 3);
        click(rows(columns).get(0));
        GoodsDetailActivity d = (GoodsDetailActivity) next(main);
        // Goods 1 is the first column row. It shows a 59.00 price, 1320 sold, free shipping to
        // member 1's default address, and two reviews with the first reviewer's name masked.
        waitFor("detail", () -> text(root(d), R.id.price).equals("59.00"));
        assertTrue(text(root(d), R.id.goodsname).endsWith("氨基酸温和洁面乳"));
        assertEquals("51.00", text(root(d), R.id.originalPrice));
        assertEquals("全平台热销 1320 件", text(root(d), R.id.salesVolume));
        assertEquals("广东省广州市天河区天河路385号", text(root(d), R.id.address));
        assertEquals("运费：包邮", text(root(d), R.id.fare));
        assertEquals("付款后48小时内发货", text(root(d), R.id.sendGoodsTime));
        assertEquals("正品保障 · 七天无理由退货 · 隐私发货", text(root(d), R.id.service));
        assertEquals("品牌 · 产地 · 保质期", text(root(d), R.id.parameter));
        assertEquals("（2）", text(root(d), R.id.commentnum));
        assertEquals("小***", text(root(d), R.id.name));
        assertEquals("泡沫很细腻，洗完不紧绷，已经回购第二支了。", text(root(d), R.id.content));
        assertEquals(List.of("植萃香氛沐浴露", "滋润护手霜礼盒", "艾草暖宫贴"), goods(root(d), R.id.recyclerView).subList(0, 3));
        // The SKU sheet starts at 59.00 with two options. Picking 150g shows 79.00, and jia raises
        // the count to 2 without changing that figure. So je shows the chosen SKU's unit price,
        // while the detail's specification line shows option and count.
        click(d.findViewById(R.id.specification));
        Dialog sku = shownDialog();
        assertEquals("59.00", text(sku, R.id.je));
        ViewGroup options = sku.findViewById(R.id.fl_select);
        assertEquals(2, options.getChildCount());
        click(withText(options, "150g"));
        click(sku.findViewById(R.id.jia));
        assertEquals("79.00", text(sku, R.id.je));
        assertEquals("已选150g,2件", text(root(d), R.id.specification));
        click(sku.findViewById(R.id.iv_close));
        // Reopening the sheet must still show two options, not a second set added to the first.
        click(d.findViewById(R.id.specification));
        assertEquals(2, ((ViewGroup) shownDialog().findViewById(R.id.fl_select)).getChildCount());
        click(shownDialog().findViewById(R.id.iv_close));
        // The parameter and service dialogs each close through their btn.
        click(d.findViewById(R.id.parameter));
        assertTrue(texts(root(shownDialog())).containsAll(List.of("商品参数", "产地", "广东广州")));
        click(shownDialog().findViewById(R.id.btn));
        click(d.findViewById(R.id.service));
        assertTrue(texts(root(shownDialog())).containsAll(List.of("隐私发货", "外包装不显示商品信息")));
        click(shownDialog().findViewById(R.id.btn));
        // deliver to an address in a region the shop doesn't serve
        server.shop.address("1", "601").with("province", "西藏自治区");
        // The address row opens the address list. Picking its one row and passing the result back
        // makes the detail look up freight for that address.
        click(d.findViewById(R.id.address));
        AddressActivity addresses = (AddressActivity) next(d);
        RecyclerView rows = addresses.findViewById(R.id.recyclerView);
        waitFor("addresses", () -> rows.getChildCount() == 1);
        click(rows.getChildAt(0));
        returnResult(d, addresses);
        // An unserved province sets freight to 不配送 and shows btn_no. The address line combines the
        // edited province with the old city.
        waitFor("freight", () -> text(root(d), R.id.fare).equals("运费：不配送"));
        assertEquals("西藏自治区广州市天河区天河路385号", text(root(d), R.id.address));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_no).getVisibility());
        // Collect toggles both the label and server.shop's record for member 1 and goods 1.
        click(d.findViewById(R.id.line_collect));
        waitFor("collected", () -> text(root(d), R.id.text_collect).equals("已收藏"));
        assertTrue(server.shop.collected("1", "1"));
        click(d.findViewById(R.id.line_collect));
        waitFor("uncollected", () -> text(root(d), R.id.text_collect).equals("收藏"));
        assertFalse(server.shop.collected("1", "1"));
        // The recreated detail must load again from its id extra.
        GoodsDetailActivity again = (GoodsDetailActivity) recreate(d);
        waitFor("detail again", () -> text(root(again), R.id.price).equals("59.00"));
    }

    @Test
    public void reviewListByTabAndSort() {
        signedIn("1");
        // Goods 4 is opened directly by its id extra, without passing through the home tab.
        GoodsDetailActivity d = (GoodsDetailActivity) open(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "4"));
        waitFor("detail", () -> text(root(d), R.id.commentnum).equals("（2）"));
        click(d.findViewById(R.id.line_comment));
        CommentActivity c = (CommentActivity) next(d);
        // Tab labels put the count above the name, as in "2\n全部". Waiting for both a label and two
        // adapter items keeps the test from reading tabs before the reviews arrive.
        waitFor("reviews", () -> withText(root(c), "2\n全部") != null && reviews(c).size() == 2);
        assertNotNull(withText(root(c), "1\n有图"));
        assertNotNull(withText(root(c), "1\n好评"));
        assertEquals(List.of("精华液很多，敷完脸水水的。", "有点刺痛，不太适合敏感肌。"), reviews(c));
        // The default order puts the positive review first, and latest reverses it.
        click(c.findViewById(R.id.latest));
        waitFor("latest first", () -> reviews(c).equals(List.of("有点刺痛，不太适合敏感肌。", "精华液很多，敷完脸水水的。")));
        // The label is a child of its tab view, so clicking the parent selects 好评 and leaves one
        // review.
        click((View) withText(root(c), "1\n好评").getParent());
        waitFor("good only", () -> reviews(c).equals(List.of("精华液很多，敷完脸水水的。")));
        assertEquals(View.GONE, c.findViewById(R.id.btn_no).getVisibility());
    }

    @Test
    public void tapsBeforeTheGoodsHaveComeWaitForThem() {
        signedIn("1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "4");
        GoodsDetailActivity d;
        // the stand-in holds its replies, so these taps come before the goods
        synchronized (server) {
            d = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
            // Each tap is followed by idling the main looper, so its handler finishes before the
            // next tap while no reply has arrived yet.
            for (int id : new int[] {R.id.parameter, R.id.service, R.id.specification, R.id.shear, R.id.btn_buy, R.id.line_comment}) {
                d.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Once the monitor is released, settle() lets the replies land. The detail then shows the
        // review count, and next(d) finds the review screen the last tap started.
        settle();
        assertEquals("（2）", text(root(d), R.id.commentnum));
        CommentActivity c = (CommentActivity) next(d);
        // On the review screen, the buy and cart taps start no activity. This is checked after the
        // reviews have loaded.
        click(c.findViewById(R.id.btn_buy));
        click(c.findViewById(R.id.btn_shoppingcart));
        waitFor("reviews", () -> reviews(c).size() == 2);
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void newMemberGiftAtStartNeedsAMember() {
        MainActivity out = startApp();
        // A guest also gets the gift dialog showing 20, and tapping it starts the login screen
        // with no extra checked.
        waitFor("gift", () -> dialogWith(R.id.ll_main) != null);
        Dialog first = dialogWith(R.id.ll_main);
        assertEquals("20", text(first, R.id.price));
        click(first.findViewById(R.id.ll_main));
        assertStarted(out, LoginActivity.class, null, null);
        signedIn("1");
        // After signing in, a second startApp shows another gift dialog. Waiting for one other
        // than first keeps the check from passing on the guest's dialog.
        startApp();
        waitFor("gift again", () -> dialogWith(R.id.ll_main) != first);
        Dialog gift = dialogWith(R.id.ll_main);
        // Claiming as a member toasts, closes the dialog and gives member 1 unused coupons 5 and
        // 6.
        click(gift.findViewById(R.id.ll_main));
        assertEquals("领取成功", toast());
        assertFalse(gift.isShowing());
        assertEquals(List.of("5", "6"), couponIds("1"));
    }

    @Test
    public void claimGoodsCouponsOnTheDetailPage() {
        signedIn("1");
        GoodsDetailActivity d = (GoodsDetailActivity) open(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "1"));
        RecyclerView coupons = d.findViewById(R.id.recyclerView_coupon);
        // Goods 1 offers two coupons in its strip. A strip row reads as the coupon title and then
        // its button text.
        waitFor("coupons", () -> rows(coupons).size() == 2);
        assertEquals(List.of("满99减10", "领券"), texts(rows(coupons).get(0)));
        // Claiming from the strip switches row 0 to 已领 and adds coupon 1 to member 1's unused
        // coupons.
        click(rows(coupons).get(0).findViewById(R.id.status));
        waitFor("claimed", () -> texts(rows(coupons).get(0)).contains("已领"));
        assertEquals(List.of("1"), couponIds("1"));
        // The more sheet lists the same two coupons: the first already 已领取, the second still
        // showing its validity counted from claiming.
        click(d.findViewById(R.id.coupon_more));
        View sheet = root(shownDialog());
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        waitFor("sheet", () -> rows(list).size() == 2);
        assertTrue(texts(rows(list).get(0)).contains("已领取"));
        assertTrue(texts(rows(list).get(1)).contains("领取后7天有效"));
        // Claiming in the sheet replaces that relative validity with the held coupon's begin and
        // end dates joined by "-". The detail's strip row 1 also turns to 已领.
        click(rows(list).get(1).findViewById(R.id.btn));
        waitFor("claimed in sheet", () -> texts(rows(list).get(1)).contains("已领取"));
        assertEquals(List.of("1", "2"), couponIds("1"));
        Obj held = server.shop.held("1", "2");
        assertTrue(texts(rows(list).get(1)).contains(held.s("useBeginDate") + "-" + held.s("useEndDate")));
        assertTrue(texts(rows(coupons).get(1)).contains("已领"));
    }

    @Test
    public void myCouponsByStatusAndRedeemCode() {
        signedIn("2");
        MainActivity main = startApp();
        click(mine(main).findViewById(R.id.line_coupon));
        CouponActivity c = (CouponActivity) next(main);
        // There are three status pages. Page 0 has one coupon, page 1 is empty with tv_no_data
        // shown, and page 2 has a 个护清洁 coupon.
        waitFor("coupons", () -> page(c, 2) != null && rows(page(c, 0).findViewById(R.id.recyclerView)).size() == 1);
        assertTrue(texts(page(c, 0)).contains("全场满99减10"));
        assertEquals(View.VISIBLE, page(c, 1).findViewById(R.id.tv_no_data).getVisibility());
        assertTrue(texts(page(c, 2)).contains("个护清洁满59减8"));
        // In the redeem sheet an empty code only toasts. An unknown code writes 兑换码无效 into msg and
        // leaves member 2's coupons, across statuses 0, 1 and -1, at ids 1 and 2.
        click(c.findViewById(R.id.line_bottom).findViewById(R.id.btn));
        Dialog sheet = shownDialog();
        click(sheet.findViewById(R.id.btn));
        assertEquals("请输入兑换码", toast());
        type(sheet.findViewById(R.id.edt), "NOSUCH");
        click(sheet.findViewById(R.id.btn));
        waitFor("refused", () -> text(sheet, R.id.msg).equals("兑换码无效"));
        assertEquals(List.of("1", "2"), allCouponIds("2"));
        // A valid code adds coupon 4 and shows a popup with its title and threshold.
        type(sheet.findViewById(R.id.edt), "cfhealth");
        click(sheet.findViewById(R.id.btn));
        waitFor("redeemed", () -> dialogWith(R.id.threshold) != null);
        Dialog pop = dialogWith(R.id.threshold);
        assertEquals("健康保健满100减20", text(pop, R.id.title));
        assertEquals("指定类型满100可用", text(pop, R.id.threshold));
        assertTrue(couponIds("2").contains("4"));
        // Tapping the popup starts CouponGoodsActivity with couponId 4. Robolectric only records
        // the intent, so the test opens it by hand.
        click(pop.findViewById(R.id.ll_main));
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals("4", i.getStringExtra("couponId"));
        CouponGoodsActivity g = (CouponGoodsActivity) open(i);
        waitFor("coupon goods", () -> goods(root(g), R.id.recyclerView).size() == 4);
        assertEquals("以下商品可使用「健康保健满100减20」", text(root(g), R.id.msg));
        // Sorting by price puts 艾草暖宫贴 at 29.90 first among the coupon's four goods.
        click(g.findViewById(R.id.tv_price));
        waitFor("cheapest first", () -> goods(root(g), R.id.recyclerView).get(0).equals("艾草暖宫贴"));
        // 立即使用 on an unused coupon opens its goods too
        click(rows(page(c, 0).findViewById(R.id.recyclerView)).get(0).findViewById(R.id.btn));
        assertStarted(c, CouponGoodsActivity.class, "couponId", "1");
    }

    // ---- helpers ----

    /** The goods names a list holds (its adapter's data), in order. */
    private static List<String> goods(View root, int id) { return field(root, id, "goodsName"); }

    /**
     * Review texts from each review item's contents field, in adapter order.
     */
    private static List<String> reviews(Activity a) { return field(root(a), R.id.recyclerView, "contents"); }

    /** That field of each item a list's adapter holds, in order. */
    private static List<String> field(View root, int id, String name) {
        // The list's adapter must be a BaseQuickAdapter and the field must be public. A missing
        // field fails as an AssertionError, and a null value is recorded as "null".
        List<String> l = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter()).getData()) {
            try { l.add(String.valueOf(o.getClass().getField(name).get(o))); } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        }
        return l;
    }

    /** The last dialog showing that holds the view. */
    private static Dialog dialogWith(int id) {
        Dialog found = null;
        // Scans every dialog ShadowDialog has recorded and keeps the last one that is both showing
        // and holding the view, or returns null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
        return found;
    }

    /**
     * Ids of a member's status-0 coupons, sorted so the server's order does not matter. The sort
     * is textual, so "10" would come before "2".
     */
    private static List<String> couponIds(String member) {
        List<String> l = new ArrayList<>();
        for (Obj c : server.shop.memberCoupons(member, 0)) l.add(c.s("couponId"));
        Collections.sort(l);
        return l;
    }

    private static List<String> allCouponIds(String member) {
        List<String> l = new ArrayList<>();
        // The same as couponIds, but over statuses 0, 1 and -1 together.
        for (int s : new int[]{0, 1, -1}) for (Obj c : server.shop.memberCoupons(member, s)) l.add(c.s("couponId"));
        Collections.sort(l);
        return l;
    }

    private static void assertNotStarted(Class<?> c) {
        // Drains every intent the application has started since the last read and fails if any
        // targets c. Matching or not, all of them are consumed.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertNotEquals(c.getName(), i.getComponent().getClassName());
    }

    private static void assertStarted(Activity from, Class<?> c, String key, String value) {
        // Takes and consumes the next intent started from that activity. A null value skips the
        // extra check, as for the login screen.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        if (value != null) assertEquals(value, i.getStringExtra(key));
    }
}
