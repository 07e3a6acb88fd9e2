/*
 * Robolectric tests that drive the app's own screens against an in-process test server and check
 * both what the screens show and what ends up in the server's lists. Each test signs a member in
 * (or not), starts the main activity, reaches the Mine tab and taps rows, following each tap
 * through the Intent it queued. The helpers at the bottom find records in the server's lists,
 * capture pictures written to the gallery and answer the storage permission prompt. Tests share
 * the static server, so each one counts from the state it finds, for example by noting a list size
 * before acting.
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
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Obj;

import com.lanvelia.chenfu.activity.*;
import com.lanvelia.chenfu.fragment.HomePageFragment;
import com.lanvelia.chenfu.widget.Illustrate_view;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The Mine tab (logged out, logged in, lite mode), sharing, help and feedback, favourites and browsing history, business cards. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppRun {

    /** Taps the view; answers the Intent of the activity it started. */
    private static Intent started(Activity host, View v) {
        // Robolectric keeps started activities in a queue and this call removes the oldest entry,
        // so each tap must be matched by exactly one call here; a tap that starts nothing fails at
        // once with "nothing started".
        click(v);
        Intent i = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    @Test
    public void mineTabLoggedOutShowsPlaceholdersAndSendsEveryRowToLogin() {
        // No member is signed in, so the tab shows its logged-out state with placeholders instead
        // of account values.
        MainActivity main = startApp();
        View r = mine(main);
        List<String> t = texts(r);
        assertTrue(t.toString(), t.contains("登录/注册"));
        assertEquals("—", texts(r.findViewById(R.id.line_integral)).get(0));
        assertEquals(View.GONE, r.findViewById(R.id.inviteCode).getVisibility());
        // Every one of these rows, including name and share, must lead to the login screen rather
        // than to its own page while logged out.
        for (int id : new int[]{R.id.name, R.id.shear, R.id.line_order, R.id.line_obligation, R.id.line_returns, R.id.line_integral, R.id.line_coupon,
                R.id.line_box, R.id.line_browse, R.id.line_taskcenter, R.id.line_mycollect, R.id.line_myaddress, R.id.line_customerservice,
                R.id.line_myarticle, R.id.line_myvideo, R.id.line_set}) {
            Intent i = started(main, r.findViewById(id));
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void mineTabLoggedInShowsTheMemberAndOpensEveryRow() {
        signedIn("1");
        // A box is added for member 1 before start-up; the box row is compared with the server's
        // own count, not a fixed number, so the fixture may hold other boxes.
        server.rewards.addBox("1", "1", 2);
        MainActivity main = startApp();
        View r = mine(main);
        waitFor("member", () -> texts(r).contains("臣芙用户0001"));
        assertTrue(texts(r).contains("邀请码：CF0001  "));
        assertEquals("120", texts(r.findViewById(R.id.line_integral)).get(0));
        assertEquals(String.valueOf(server.shop.couponCount("1")), texts(r.findViewById(R.id.line_coupon)).get(0));
        assertEquals(String.valueOf(server.rewards.boxCount("1")), texts(r.findViewById(R.id.line_box)).get(0));
        assertEquals(View.GONE, r.findViewById(R.id.text_obligation).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.img_becominganagent).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.line_tobeevaluated).getVisibility());
        assertTrue(texts(r).containsAll(List.of("我的文章", "我的视频", "我的名片")));
        // The position in this array is the page the order screen opens on; for example
        // line_obligation, at index 1, must send page 1.
        int[] orderRows = {R.id.line_order, R.id.line_obligation, R.id.line_tobeshipped, R.id.line_goodstobereceived, R.id.line_tobeevaluated, R.id.line_returns};
        for (int page = 0; page < orderRows.length; page++) {
            Intent i = started(main, r.findViewById(orderRows[page]));
            assertEquals(OrderActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(page, i.getIntExtra("page", -1));
        }
        // Each pair maps a row to the activity it must start in the full layout; the address row
        // opens the business card screen and the video row opens the user info screen here.
        Object[][] rows = {{R.id.line_integral, IntegralActivity.class}, {R.id.line_coupon, CouponActivity.class}, {R.id.line_box, BoxActivity.class},
                {R.id.line_browse, BrowseActivity.class}, {R.id.line_taskcenter, TaskCenterActivity.class}, {R.id.line_mycollect, CollectActivity.class},
                {R.id.line_myaddress, BusinessCardActivity.class}, {R.id.line_myarticle, NewsActivity.class}, {R.id.line_myvideo, UserInforActivity.class},
                {R.id.line_set, SetActivity.class}, {R.id.img_becominganagent, AgentApplyActivity.class}};
        // The sign-in strip only becomes visible after a later reply, so the test waits for it
        // before tapping.
        waitFor("sign-in strip", () -> r.findViewById(R.id.line_signIn).getVisibility() == View.VISIBLE);
        assertEquals(TaskCenterActivity.class.getName(), started(main, r.findViewById(R.id.line_signIn)).getComponent().getClassName());
        for (Object[] row : rows) assertEquals(((Class<?>) row[1]).getName(), started(main, r.findViewById((Integer) row[0])).getComponent().getClassName());
    }

    @Test
    public void screensComeBackWhenTheSystemRecreatesThem() throws Exception {
        signedIn("1");
        // An order is placed first so the obligation screen has content that must survive
        // recreation.
        order("1", "101", "1");
        server.rewards.addBox("1", "1", 2);
        MainActivity main = startApp();
        View r = mine(main);
        waitFor("member", () -> texts(r).contains("臣芙用户0001"));
        // after a rotation, or a restore of the killed process, each screen shows what it showed
        for (int row : new int[]{R.id.line_obligation, R.id.line_coupon, R.id.line_integral, R.id.line_box, R.id.line_myaddress}) {
            Activity a = open(started(main, r.findViewById(row)));
            List<String> shown = texts(root(a));
            // Strings shaped like a clock reading (two digits, colon, two digits, colon, two
            // digits) are dropped because their value can change between the snapshot and the
            // recreated screen.
            shown.removeIf(t -> t.matches("\\d\\d:\\d\\d:\\d\\d"));
            Activity again = recreate(a);
            assertTrue(a.getClass().getSimpleName() + " " + texts(root(again)), texts(root(again)).containsAll(shown));
            // The box screen has a nested records screen, which is opened from the recreated box
            // screen and recreated in turn.
            if (row == R.id.line_box) {
                Activity records = open(started(again, again.findViewById(R.id.record)));
                List<String> prizes = texts(root(records));
                assertTrue(texts(root(recreate(records))).containsAll(prizes));
            }
        }
        // The home tab is shown before the main activity itself is recreated, so the check covers
        // the fragment restored inside it.
        List<String> home = texts(root(tab(main, "首页", HomePageFragment.class)));
        assertTrue(texts(root(recreate(main))).containsAll(home));
    }

    @Test
    public void liteLayoutShowsAddressAndFeedbackInsteadOfArticlesAndVideos() {
        // With this version value the Mine tab switches to its lite layout, as the assertions
        // below show.
        server.shop.version = "0,1.0";
        signedIn("1");
        MainActivity main = startApp();
        View r = mine(main);
        assertEquals(View.GONE, r.findViewById(R.id.line_tobeevaluated).getVisibility());
        assertTrue(texts(r).containsAll(List.of("我的地址", "意见反馈")));
        assertFalse(texts(r).contains("我的文章"));
        // In the lite layout the article row opens the address list, flagged with ismine set to
        // true.
        Intent i = started(main, r.findViewById(R.id.line_myarticle));
        assertEquals(AddressActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("ismine", false));
        // The video row opens feedback in the lite layout.
        assertEquals(FeedBackActivity.class, open(started(main, r.findViewById(R.id.line_myvideo))).getClass());
        // No view under the main activity's root may carry the short-video label in this mode.
        assertNull(withText(root(main), "短视频"));
    }

    @Test
    public void favouritesShowWhatWasCollectedElsewhereOpenItAndRemoveIt() {
        signedIn("1");
        MainActivity main = startApp();
        // Goods 4 and article 3 are collected from their detail screens, so the favourites must
        // reflect actions taken elsewhere.
        click(open(new Intent(main, GoodsDetailActivity.class).putExtra("id", "4")).findViewById(R.id.line_collect));
        click(open(new Intent(main, GenderSchoolDetailActivity.class).putExtra("newsId", "3")).findViewById(R.id.collect));
        CollectActivity c = (CollectActivity) open(started(main, mine(main).findViewById(R.id.line_mycollect)));
        // The favourites pages are goods (0), articles (1) and videos (2), each with its own list.
        View goods = page(c, 0).findViewById(R.id.recyclerView), news = page(c, 1).findViewById(R.id.recyclerView), videos = page(c, 2).findViewById(R.id.recyclerView);
        String goodsName = server.shop.goods("4").s("goodsName");
        assertEquals("4", started(c, row(goods, goodsName)).getStringExtra("id"));
        // This article was not collected in this test, yet it must be listed alongside the one
        // just collected.
        assertNotNull(row(news, "女性私密护理的五个常见误区"));
        Intent i = started(c, row(news, "换季皮肤干燥？补水保湿这样做"));
        assertEquals(GenderSchoolDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("newsId"));
        // Tapping the first video passes its id as videoid, and the player opened from that Intent
        // must show the description the server holds for video 4.
        i = started(c, ((RecyclerView) videos).getChildAt(0));
        assertEquals("4", i.getStringExtra("videoid"));
        RecyclerView played = open(i).findViewById(R.id.rv_little_video);
        waitFor("the collected video", () -> texts(played).contains(server.content.video("4").s("videoDescription")));

        TextView manage = c.findViewById(R.id.tv_right);
        // Tapping manage switches every page into edit mode: its label changes and each page shows
        // its bottom bar.
        click(manage);
        assertEquals("完成", manage.getText().toString());
        for (int p = 0; p < 3; p++) assertEquals(View.VISIBLE, page(c, p).findViewById(R.id.line_bottom).getVisibility());
        // Only the checked goods row is removed; the test waits for the server's goods favourites
        // to empty before expecting the empty-state view.
        click(row(goods, goodsName).findViewById(R.id.check));
        click(page(c, 0).findViewById(R.id.btn));
        waitFor("goods removed", () -> server.shop.collects.isEmpty());
        assertEquals(View.VISIBLE, page(c, 0).findViewById(R.id.tv_no_data).getVisibility());
        // Articles use select all, while videos check a single row, so both selection paths reach
        // the server.
        click(page(c, 1).findViewById(R.id.selectAll));
        click(page(c, 1).findViewById(R.id.btn));
        click(((RecyclerView) videos).getChildAt(0).findViewById(R.id.check));
        click(page(c, 2).findViewById(R.id.btn));
        // Removal is confirmed on the server, filtered to member 1 and to each kind of mark.
        waitFor("articles and videos removed", () -> marks("1", "newsCollect").isEmpty() && marks("1", "videoCollect").isEmpty());
        assertEquals(0, ((RecyclerView) news).getAdapter().getItemCount());
        // A second tap on manage leaves edit mode and hides the bottom bars again.
        click(manage);
        assertEquals(View.GONE, page(c, 2).findViewById(R.id.line_bottom).getVisibility());
        // left before its lists have come: their replies find the pages gone
        synchronized (server) {
            // Holding the server's lock through the whole lifecycle keeps any code that also locks
            // on it from running until this activity is destroyed; settle then lets the delayed
            // work finish against the destroyed pages.
            Robolectric.buildActivity(CollectActivity.class, new Intent(main, CollectActivity.class)).setup().pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void browsingHistoryShowsFootprintsByDayAndDeletesTheChosenOnes() {
        signedIn("1");
        MainActivity main = startApp();
        open(new Intent(main, GoodsDetailActivity.class).putExtra("id", "4"));
        open(new Intent(main, GoodsDetailActivity.class).putExtra("id", "8"));
        // An older footprint is inserted first in the list so the history must show it under its
        // own day, after today's group.
        server.members.footprints.add(0, Obj.of("id", "900", "memberId", "1", "goodsId", "2", "createTime", "2024-05-01 10:00:00"));
        BrowseActivity b = (BrowseActivity) open(started(main, mine(main).findViewById(R.id.line_browse)));
        RecyclerView days = b.findViewById(R.id.recyclerView);
        String four = server.shop.goods("4").s("goodsName"), eight = server.shop.goods("8").s("goodsName");
        // The first day group is headed by today's date in yyyy-MM-dd form, because the two visits
        // above happened now.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), texts(days.getChildAt(0)).get(0));
        assertEquals(List.of("2024-05-01", server.shop.goods("2").s("goodsName")), texts(days.getChildAt(1)).subList(0, 2));
        click(b.findViewById(R.id.tv_right));
        assertEquals(View.VISIBLE, b.findViewById(R.id.line_bottom).getVisibility());
        // Deleting with nothing checked only raises a prompt and sends nothing.
        click(b.findViewById(R.id.btn_delete));
        assertEquals("请选择要删除的记录", toast());
        // Goods 4 is checked inside today's group, whose items sit in a nested RecyclerView.
        click(row(days.getChildAt(0).findViewById(R.id.recyclerView), four).findViewById(R.id.check));
        click(b.findViewById(R.id.btn_delete));
        // The list held three footprints (the inserted one plus two visits), so two remain after
        // one deletion.
        waitFor("footprint deleted", () -> server.members.footprints.size() == 2);
        assertEquals("删除成功", toast());
        // The inserted footprint stays first, so the remaining visit, to goods 8, sits at index 1.
        assertEquals("8", server.members.footprints.get(1).s("goodsId"));
        // The screen reloads after deletion; the wait ends once no shown text contains the deleted
        // goods name.
        waitFor("list reloaded", () -> !String.join(",", texts(days)).contains(four));
        assertEquals("8", started(b, row(days.getChildAt(0).findViewById(R.id.recyclerView), eight)).getStringExtra("id"));
    }

    @Test
    public void newBusinessCardChecksItsFieldsGoesToReviewAndARejectedOneIsDeleted() throws Exception {
        signedIn("1");
        // Storage access is granted up front so picking pictures does not stop at a permission
        // prompt.
        grantStorage();
        MainActivity main = startApp();
        View mine = mine(main);
        BusinessCardActivity bc = (BusinessCardActivity) open(started(main, mine.findViewById(R.id.line_myaddress)));
        assertTrue(texts(root(bc)).containsAll(List.of("已通过", "审核中", "未通过")));
        NewBusinessCardActivity n = (NewBusinessCardActivity) open(started(bc, bc.findViewById(R.id.btn)));
        // The number of applications before the form is used lets the test prove that failing
        // saves send nothing.
        int before = server.content.applies.size();
        View save = n.findViewById(R.id.btn2);
        click(save);
        // The avatar is checked before any text field.
        assertEquals("请上传头像", toast());
        click(n.findViewById(R.id.avatar1));
        pickPictures(n, true, picture());
        String[][] fields = {{"请输入姓名", "李小芙"}, {"请输入电话", "13900000009"}, {"请输入邮箱", "li@example.com"}, {"请输入地址", "杭州市西湖区1号"}};
        int[] ids = {R.id.edt_name, R.id.edt_phone, R.id.edt_mail, R.id.edt_address};
        // Each pass saves first and then fills the field the prompt asked for, so the fields are
        // checked in order: name, phone, email, then address; for example, k = 0 expects the name
        // prompt and then types the name.
        for (int k = 0; k < ids.length; k++) {
            click(save);
            assertEquals(fields[k][0], toast());
            type(n.findViewById(ids[k]), fields[k][1]);
        }
        // The last field was typed but not saved yet, so no application may exist at this point.
        assertEquals(before, server.content.applies.size());
        type(n.findViewById(R.id.edt_position), "顾问");
        type(n.findViewById(R.id.edt_companyName), "臣芙生活馆");
        // The position typed is mirrored in a preview that prefixes it with a slash.
        assertEquals("/顾问", text(n, R.id.position));
        click(n.findViewById(R.id.add));
        // The add button opens a chooser dialog whose picture option leads to the picker that
        // returns two images.
        tap(root(shownDialog()), "图片");
        pickPictures(n, false, picture(), picture());
        waitFor("two photos", () -> ((RecyclerView) n.findViewById(R.id.recyclerView2)).getAdapter().getItemCount() == 2);
        // The second background is chosen, which appears below as backgroundId "2".
        click(((RecyclerView) n.findViewById(R.id.recyclerView)).getChildAt(1));
        click(save);
        waitFor("card sent", () -> server.content.applies.size() == before + 1);
        assertEquals("提交成功", toast());
        // A successful submit closes the form.
        assertTrue(n.isFinishing());
        Obj a = server.content.applies.get(before);
        assertEquals(List.of("李小芙", "顾问", "13900000009", "li@example.com", "杭州市西湖区1号", "2", "0"),
                List.of(a.s("userName"), a.s("position"), a.s("phone"), a.s("email"), a.s("address"), a.s("backgroundId"), a.s("status")));
        // The avatar is uploaded first and the application stores the server's files URL, not a
        // local path.
        assertTrue(a.s("avatar").startsWith(server.base + "files/"));
        assertEquals(2, a.strs("fileList").size());

        // The server rejects the card with a reason, and the reopened screen lists it on the third
        // page with that reason.
        server.content.rejectCard(a.s("id"), "头像不清晰");
        BusinessCardActivity again = (BusinessCardActivity) open(started(main, mine.findViewById(R.id.line_myaddress)));
        View rejected = row(page(again, 2).findViewById(R.id.recyclerView), "李小芙");
        assertTrue(texts(rejected).containsAll(List.of("未通过", "头像不清晰")));
        click(rejected.findViewById(R.id.delect));
        assertEquals("删除成功", toast());
        // Deleting the rejected application brings the count back to its value before the test.
        assertEquals(before, server.content.applies.size());
    }

    @Test
    public void approvedCardAndApplicationAreEditedAndDeleted() {
        signedIn("1");
        MainActivity main = startApp();
        BusinessCardActivity bc = (BusinessCardActivity) open(started(main, mine(main).findViewById(R.id.line_myaddress)));
        Intent cardIntent = started(bc, row(page(bc, 0).findViewById(R.id.recyclerView), "张晓芙"));
        NewBusinessCardActivity e = (NewBusinessCardActivity) open(cardIntent);
        assertEquals("美容顾问", text(e, R.id.edt_position));
        // Tapping the third background takes effect on the approved card straight away, with no
        // save, turning its backgroundId into "3".
        click(((RecyclerView) e.findViewById(R.id.recyclerView)).getChildAt(2));
        waitFor("background changed", () -> "3".equals(server.content.cards.get(0).s("backgroundId")));
        type(e.findViewById(R.id.edt_position), "店长助理");
        // Saving an edited approved card files a change application tied to card 1, while the card
        // keeps its old position until that change is handled.
        click(e.findViewById(R.id.btn2));
        assertEquals("提交成功", toast());
        Obj change = by(server.content.applies, "cardId", "1");
        assertEquals("店长助理", change.s("position"));
        assertEquals("美容顾问", server.content.cards.get(0).s("position"));

        // A pending application is edited from its row's edit button, and saving it updates that
        // same application in place.
        Intent applyIntent = started(bc, row(page(bc, 1).findViewById(R.id.recyclerView), "臣芙体验店").findViewById(R.id.edit));
        NewBusinessCardActivity ea = (NewBusinessCardActivity) open(applyIntent);
        assertEquals("上海市徐汇区漕溪北路200号", text(ea, R.id.edt_address));
        type(ea.findViewById(R.id.edt_address), "上海市徐汇区漕溪北路300号");
        click(ea.findViewById(R.id.btn2));
        assertEquals("提交成功", toast());
        assertEquals("上海市徐汇区漕溪北路300号", by(server.content.applies, "id", "1").s("address"));

        // btn1 on the edit screen deletes whatever the Intent points at: first the pending
        // application, then the card.
        click(open(applyIntent).findViewById(R.id.btn1));
        assertEquals("删除成功", toast());
        assertNull(by(server.content.applies, "id", "1"));
        click(open(cardIntent).findViewById(R.id.btn1));
        assertEquals("删除成功", toast());
        // Both lists must end empty, so the change filed for card 1 above must be gone as well.
        assertTrue(server.content.cards.isEmpty());
        assertTrue(server.content.applies.isEmpty());
    }

    @Test
    public void businessCardShareSavesThePosterAndReportsNoWeChat() throws Exception {
        signedIn("1");
        grantStorage();
        MainActivity main = startApp();
        BusinessCardActivity bc = (BusinessCardActivity) open(started(main, mine(main).findViewById(R.id.line_myaddress)));
        // The share button on a card row opens the share dialog for that card.
        click(row(page(bc, 0).findViewById(R.id.recyclerView), "张晓芙").findViewById(R.id.shear));
        Dialog d = shownDialog();
        // Sharing to chat reports that the app is not installed, in link and in poster mode alike.
        click(d.findViewById(R.id.line_wx));
        assertEquals("未安装微信", toast());
        click(d.findViewById(R.id.line_poster));
        // Poster mode retitles the dialog and shows the poster layout.
        assertEquals("分享当前图片到", text(d, R.id.title));
        assertEquals(View.VISIBLE, d.findViewById(R.id.relat).getVisibility());
        // The mini-program code image is loaded later, so the test waits until the ImageView holds
        // a drawable.
        waitFor("mini-program code", () -> ((ImageView) d.findViewById(R.id.qrcode)).getDrawable() != null);
        click(d.findViewById(R.id.line_zone));
        assertEquals("未安装微信", toast());
        savesPoster(d);
    }

    @Test
    public void storeShareAndInvitationCode() throws Exception {
        signedIn("1");
        grantStorage();
        MainActivity main = startApp();
        View r = mine(main);
        // The invite code row only appears once the member data has arrived.
        waitFor("member", () -> r.findViewById(R.id.inviteCode).getVisibility() == View.VISIBLE);
        click(r.findViewById(R.id.inviteCode));
        assertEquals("复制成功!", toast());
        // Tapping the code copies the whole visible label, trailing spaces included.
        assertEquals("邀请码：CF0001  ", clip());
        click(r.findViewById(R.id.shear));
        Dialog d = shownDialog();
        // Copying the link also closes the dialog, so the share dialog must be opened again for
        // the poster.
        click(d.findViewById(R.id.line_link));
        assertEquals("复制成功!", toast());
        assertTrue(clip().startsWith("weixin://dl/business/"));
        assertFalse(d.isShowing());
        click(r.findViewById(R.id.shear));
        Dialog poster = shownDialog();
        click(poster.findViewById(R.id.line_poster));
        // The poster carries the member's display name in its invitation line.
        assertTrue(texts(poster.findViewById(R.id.relat)).contains("臣芙用户0001 邀请您"));
        waitFor("mini-program code", () -> ((ImageView) poster.findViewById(R.id.qrcode)).getDrawable() != null);
        click(poster.findViewById(R.id.line_wx));
        assertEquals("未安装微信", toast());
        savesPoster(poster);
    }

    @Test
    public void goodsShareReportsNoWeChatCopiesTheLinkAndSavesThePosterOnceStorageIsAllowed() throws Exception {
        signedIn("1");
        MainActivity main = startApp();
        Activity g = open(new Intent(main, GoodsDetailActivity.class).putExtra("id", "4"));
        click(g.findViewById(R.id.shear));
        Dialog d = shownDialog();
        click(d.findViewById(R.id.line_wx));
        // Here the prompt is waited for, not asserted at once, so it may arrive after the tap
        // returns.
        waitFor("no WeChat", () -> "未安装微信".equals(toast()));
        click(d.findViewById(R.id.line_link));
        assertEquals("复制成功!", toast());
        assertTrue(clip().startsWith("weixin://dl/business/"));
        click(g.findViewById(R.id.shear));
        Dialog poster = shownDialog();
        click(poster.findViewById(R.id.line_poster));
        assertTrue(texts(poster.findViewById(R.id.relat)).contains(server.shop.goods("4").s("goodsName")));
        waitFor("mini-program code", () -> ((ImageView) poster.findViewById(R.id.qrcode)).getDrawable() != null);
        // The gallery capture is set up before saving so the bytes written land in out.
        ByteArrayOutputStream out = gallery();
        click(poster.findViewById(R.id.line_save));
        // Without storage access, save first shows the app's own dialog about the permission
        // before the system prompt.
        assertTrue(shownDialog() instanceof Illustrate_view);
        // Denying closes that dialog and writes nothing.
        answerPermission(g, false);
        assertNull(shownDialog());
        assertEquals(0, out.size());
        click(poster.findViewById(R.id.line_save));
        // On the second attempt access is granted, and the poster is written as a JPEG.
        answerPermission(g, true);
        savedJpeg(out, poster);
    }

    @Test
    public void customerServiceReportsNoWeChatAndFeedbackIsSentWithItsImage() throws Exception {
        signedIn("1");
        MainActivity main = startApp();
        View r = mine(main);
        // Customer service goes straight to the chat app, which is absent, so only the prompt
        // appears.
        click(r.findViewById(R.id.line_customerservice));
        assertEquals("未安装微信", toast());
        Activity set = open(started(main, r.findViewById(R.id.line_set)));
        FeedBackActivity fb = (FeedBackActivity) open(started(set, set.findViewById(R.id.line_feedback)));
        // Submitting empty feedback is refused with a prompt before anything is sent.
        click(fb.findViewById(R.id.btn));
        assertEquals("请输入反馈内容", toast());
        click(fb.findViewById(R.id.img));
        pickPictures(fb, false, picture());
        type(fb.findViewById(R.id.edt), "希望增加夜间模式");
        click(fb.findViewById(R.id.btn));
        waitFor("feedback sent", () -> server.members.feedback.size() == 1);
        assertEquals("提交成功", toast());
        Obj sent = server.members.feedback.get(0);
        assertEquals(List.of("1", "希望增加夜间模式"), List.of(sent.s("memberId"), sent.s("content")));
        // The picked image is uploaded, and the feedback stores the server's files URL for it.
        assertTrue(sent.s("imageUrl").startsWith(server.base + "files/"));
        assertTrue(fb.isFinishing());
    }

    /**
     * Returns the first record whose field equals value, or null if none does; value must not be
     * null, since equals is called on it.
     */
    private static Obj by(List<Obj> l, String key, String value) {
        for (Obj o : l) if (value.equals(o.s(key))) return o;
        return null;
    }

    /**
     * Collects the marks of one member and one kind, such as newsCollect or videoCollect, in list
     * order.
     */
    private static List<Obj> marks(String member, String kind) {
        List<Obj> r = new ArrayList<>();
        for (Obj m : server.content.marks) if (member.equals(m.s("memberId")) && kind.equals(m.s("kind"))) r.add(m);
        return r;
    }

    /** 保存图片 in the share dialog's poster mode writes a JPEG into the gallery. */
    private static void savesPoster(Dialog d) {
        // The capture must be registered before the tap, because the save may complete during the
        // click.
        ByteArrayOutputStream out = gallery();
        click(d.findViewById(R.id.line_save));
        savedJpeg(out, d);
    }

    /** Where the gallery's new pictures are written. */
    private static ByteArrayOutputStream gallery() {
        // The same stream is registered for image ids 1 to 9, so whichever of these ids the
        // inserted picture gets, its bytes go to out; an id of 10 or more would not be captured.
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int id = 1; id < 10; id++) shadowOf(cr).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), out);
        return out;
    }

    private static void savedJpeg(ByteArrayOutputStream out, Dialog d) {
        assertEquals("图片保存成功!", toast());
        // Every JPEG begins with the bytes FF D8, so a non-empty stream starting with them shows
        // that a JPEG was written.
        byte[] b = out.toByteArray();
        assertTrue(b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8);
        // A successful save also dismisses the share dialog.
        assertFalse(d.isShowing());
    }

    /** The user answers the system's storage permission prompt the activity opened. */
    private static void answerPermission(Activity a, boolean grant) {
        // The request must exist before this call; its permission names are sent back with one
        // result each.
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // Granting changes the app's permission state first, so later permission checks by the
        // activity agree with the answer.
        if (grant) grantStorage();
        int[] results = new int[req.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The system prompt was started for a result, so the answer goes back through that Intent
        // with the names and results extras the platform uses for permission requests.
        Intent prompt = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", req.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Lets the activity act on the answer before the test checks dialogs or the gallery.
        settle();
    }
}
