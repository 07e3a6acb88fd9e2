/*
 * Robolectric tests that drive the app's article, short-video, search, user-page and video-posting
 * screens through their real views. They check both what the screens show and the records held by
 * the test server. Each test starts the app through start, optionally signed in as a member id,
 * and reaches a screen by tapping the same views a user would, taking each newly started activity
 * with next. Assertions pair on-screen text with server state read through server.content,
 * server.members and server.shop, so each action is checked on screen and in the stored data.
 * Private helpers at the end open common entry points, answer pickers and serve a picked file
 * through a content provider.
 */
package com.lanvelia.chenfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvelia.chenfu.activity.BisexualSchoolActivity;
import com.lanvelia.chenfu.activity.GenderSchoolDetailActivity;
import com.lanvelia.chenfu.activity.LoginActivity;
import com.lanvelia.chenfu.activity.NewsActivity;
import com.lanvelia.chenfu.activity.PlayUserVideoActivity;
import com.lanvelia.chenfu.activity.PlayVideoActivity;
import com.lanvelia.chenfu.activity.ReleaseVideoActivity;
import com.lanvelia.chenfu.activity.RticleActivity;
import com.lanvelia.chenfu.activity.UserInforActivity;
import com.lanvelia.chenfu.activity.VideoAndUserSearchHistoryActivity;
import com.lanvelia.chenfu.fragment.HomePageFragment;
import com.lanvelia.chenfu.fragment.UserSearchFragment;
import com.lanvelia.chenfu.fragment.VideoFragment;
import com.lanvelia.chenfu.fragment.VideoSearchFragment;
import com.lanvelia.chenfu.fragment.ViewPageVideoFragment;
import com.lanvelia.chenfu.util.SPUtils;
import com.google.android.exoplayer2.ui.PlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import backend.Obj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** 两性学堂 articles and my articles, short videos, their search, user pages and posting a video. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends AppRun {

    /**
     * Starts logged out and opens the school from the home banner. It covers column switching by
     * tab text, the empty-keyword toast, keyword search, load-more on a one-row result, clearing
     * the word to restore the column, and the article id handed to the detail screen.
     */
    @Test
    public void articlesFromTheHomeBannerByColumnSearchAndPaging() {
        BisexualSchoolActivity school = school(start(null));
        RecyclerView list = root(school).findViewById(R.id.recyclerView);
        // The first column holds one article, so a row count of one marks it as loaded.
        waitFor("column 两性健康", () -> rows(list).size() == 1);
        assertTrue(texts(list).contains("女性私密护理的五个常见误区"));
        tap(root(school), "生活养生");
        waitFor("column 生活养生", () -> texts(list).contains("我的睡前放松小仪式"));
        assertTrue(texts(list).contains("经期暖宫，这些小习惯很重要"));
        EditText edt = root(school).findViewById(R.id.edt);
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字!", toast());
        type(edt, "暖宫");
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search", () -> rows(list).size() == 1);
        assertTrue(texts(list).contains("经期暖宫，这些小习惯很重要"));
        SmartRefreshLayout refresh = root(school).findViewById(R.id.refreshLayout);
        // With one match, the row count staying at one shows nothing was appended. The second
        // autoLoadMore returning false shows the layout will not start another load.
        refresh.autoLoadMore();
        settle();
        assertEquals(1, rows(list).size());
        assertFalse(refresh.autoLoadMore());
        type(edt, "");
        // Clearing the word brings back the whole 生活养生 column, whose two titles were checked
        // above.
        waitFor("all of the column again", () -> rows(list).size() == 2);
        click(rows(list).get(0));
        GenderSchoolDetailActivity detail = (GenderSchoolDetailActivity) next(school);
        // The first row of that column is article 4, passed on as the newsId extra.
        assertEquals("4", detail.getIntent().getStringExtra("newsId"));
        // the column picker, tapped before the columns have come, waits for them
        synchronized (server) {
            // This test only asserts that this tap and the settle after it complete without an
            // exception.
            Robolectric.buildActivity(BisexualSchoolActivity.class, school.getIntent()).setup().get().findViewById(R.id.category).performClick();
        }
        settle();
    }

    /**
     * Signed in as member 1, this opens the first 护肤美妆 article. It checks counts, linked goods and
     * reply expansion, then liking and collecting the article, liking a comment, the input dialog,
     * posting a comment and a reply, and sharing.
     */
    @Test
    public void anArticleWithItsCountsGoodsAndCommentsLikedCollectedCommentedRepliedShared() {
        BisexualSchoolActivity school = school(start("1"));
        tap(root(school), "护肤美妆");
        RecyclerView list = root(school).findViewById(R.id.recyclerView);
        waitFor("column 护肤美妆", () -> texts(list).contains("换季皮肤干燥？补水保湿这样做"));
        click(rows(list).get(0));
        GenderSchoolDetailActivity a = (GenderSchoolDetailActivity) next(school);
        View r = root(a);
        RecyclerView comments = r.findViewById(R.id.mRecyclerView);
        waitFor("detail and comments", () -> texts(r).contains("阅读 5211") && texts(comments).contains("干货满满，已经照着做了"));
        assertTrue(texts(r).containsAll(List.of("换季皮肤干燥？补水保湿这样做", "点赞 342", "评论区（2条）")));
        RecyclerView goods = r.findViewById(R.id.recyclerView);
        assertEquals(2, goods.getAdapter().getItemCount());
        // The goods name is read from server.shop, so the check follows the seeded goods. The
        // row's button opens a screen with goods id 4.
        assertTrue(texts(goods).contains(server.shop.goods("4").s("goodsName")));
        click(rows(goods).get(0).findViewById(R.id.btn));
        assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
        // the reply under the comment opens from its 展开 row
        tap(comments, "展开剩余1条评论");
        waitFor("reply", () -> texts(comments).contains("坚持一段时间效果更明显哦"));
        assertTrue(texts(comments).contains("收起"));
        // Like and collect act on article 3: likeNum goes from 342 to 343, and member 1 gets a
        // newsCollect mark for it.
        click(r.findViewById(R.id.like));
        click(r.findViewById(R.id.collect));
        assertEquals(343, server.content.news("3").i("likeNum"));
        assertTrue(server.content.marked("1", "newsCollect", "3"));
        // Liking the first comment shows 4 on screen and stores likeNum 4 on comment 1.
        click(rows(comments).get(0).findViewById(R.id.dznum));
        assertTrue(texts(comments).contains("4"));
        assertEquals(4, server.content.comment("1").i("likeNum"));
        // the input closed by the back key at once, before it asks for the keyboard
        r.findViewById(R.id.mTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownDialog().onBackPressed();
        settle();
        // an empty comment is refused, then a comment and a reply to it
        click(r.findViewById(R.id.mTextView));
        click(shownDialog().findViewById(R.id.mTvSend));
        assertEquals("内容不能为空", toast());
        type(shownDialog().findViewById(R.id.mEditText), "学到了");
        click(shownDialog().findViewById(R.id.mTvSend));
        waitFor("my comment", () -> texts(comments).contains("学到了"));
        // The new comment lifts the header from 2 to 3 comments.
        assertTrue(texts(r).contains("评论区（3条）"));
        // Tapping a comment row opens the input as a reply to that comment.
        click(rows(comments).get(0));
        type(shownDialog().findViewById(R.id.mEditText), "同感");
        click(shownDialog().findViewById(R.id.mTvSend));
        waitFor("my reply", () -> texts(comments).contains("同感"));
        assertEquals(4, server.content.commentsOf("3", false).size());
        click(r.findViewById(R.id.shear));
        waitFor("no WeChat", () -> "未安装微信".equals(toast()));
    }

    /**
     * Member 1's article list. It shows audit states and walks the new-article form through each
     * required field. It then checks the saved record, edits the rejected article back into audit
     * and opens a published one.
     */
    @Test
    public void myArticlesWithAuditStatesWritingOneAndEditingTheRejected() throws Exception {
        NewsActivity news = (NewsActivity) mine(start("1"), R.id.line_myarticle);
        RecyclerView list = root(news).findViewById(R.id.recyclerView);
        waitFor("my articles", () -> texts(list).containsAll(List.of("我的睡前放松小仪式", "平价好用的护肤品推荐", "审核失败")));
        // a new one: each field is asked for in turn, then it goes to audit and the list reloads
        click(root(news).findViewById(R.id.btn));
        RticleActivity w = (RticleActivity) next(news);
        // Each submit with a field missing shows that field's toast, in the order column, cover,
        // title, content. Filling one field at a time proves each check.
        click(w.findViewById(R.id.btn));
        assertEquals("请选择栏目", toast());
        click(w.findViewById(R.id.category));
        pick(shownDialog(), "护肤美妆");
        click(w.findViewById(R.id.btn));
        assertEquals("请上传封面", toast());
        pickPicture(w, w.findViewById(R.id.img));
        click(w.findViewById(R.id.btn));
        assertEquals("请输入标题", toast());
        type(w.findViewById(R.id.edt), "我的防晒心得");
        click(w.findViewById(R.id.btn));
        assertEquals("请输入内容", toast());
        type(w.findViewById(R.id.content), "出门前二十分钟涂好防晒");
        click(w.findViewById(R.id.btn));
        assertEquals("提交成功", toast());
        returnResult(news, w);
        waitFor("the new article in audit", () -> texts(list).containsAll(List.of("我的防晒心得", "审核中")));
        // in audit it opens nothing, though its row showed a published one before
        while (shadowOf(news).getNextStartedActivity() != null) continue;
        click(row(list, "我的防晒心得"));
        assertNull(shadowOf(news).getNextStartedActivity());
        Obj n = server.content.newsOf("1").get(0);
        assertEquals("我的防晒心得", n.s("title"));
        // Column 护肤美妆 is saved as columnId 3, and the cover as an uploaded file URL.
        assertEquals("3", n.s("columnId"));
        assertTrue(n.s("pic").contains("/files/"));
        // the rejected one shows why, is edited and goes to audit again
        View rejected = row(list, "平价好用的护肤品推荐");
        click(rejected.findViewById(R.id.edit));
        RticleActivity e = (RticleActivity) next(news);
        waitFor("its form", () -> texts(root(e)).containsAll(List.of("护肤美妆", "平价好用的护肤品推荐", "审核失败：内容含有站外引流信息，请修改后重新提交")));
        type(e.findViewById(R.id.edt), "平价护肤品推荐");
        click(e.findViewById(R.id.btn));
        returnResult(news, e);
        waitFor("edited", () -> texts(list).contains("平价护肤品推荐"));
        // auditFlag 0 on article 6 is the state after the edit is sent to audit.
        assertEquals(0, server.content.news("6").i("auditFlag"));
        // published ones open their article
        click(row(list, "我的睡前放松小仪式"));
        // The published row 我的睡前放松小仪式 is article 5.
        assertEquals("5", shadowOf(news).getNextStartedActivity().getStringExtra("newsId"));
    }

    /**
     * Deletes member 1's two articles: one with its row's delete button, the other by ticking it
     * in manage mode. The list ends on the empty tip, with no articles left on the server.
     */
    @Test
    public void myArticlesDeletedByManagingOrByTheRowsDelete() {
        NewsActivity news = (NewsActivity) mine(start("1"), R.id.line_myarticle);
        RecyclerView list = root(news).findViewById(R.id.recyclerView);
        waitFor("my articles", () -> rows(list).size() == 2);
        click(row(list, "平价好用的护肤品推荐").findViewById(R.id.delect));
        waitFor("row gone", () -> rows(list).size() == 1);
        // Once article 6 is removed, server.content.news returns null for it.
        assertNull(server.content.news("6"));
        click(root(news).findViewById(R.id.btn_manage));
        click(row(list, "我的睡前放松小仪式").findViewById(R.id.check));
        click(root(news).findViewById(R.id.btn_delete));
        // The empty tip becoming visible signals that the batch delete has finished.
        waitFor("empty", () -> root(news).findViewById(R.id.tv_no_data_tips).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list).size());
        assertTrue(server.content.newsOf("1").isEmpty());
    }

    /**
     * Signed in as member 2, this checks the first 推荐 row's goods and counts, autoplay, like,
     * collect, share and the goods screen. It then switches type, follows the third video's
     * author, and opens the feed on the home banner's video.
     */
    @Test
    public void shortVideosByTypeLikedCollectedForwardedFollowedTheirGoodsAndTheHomeBannersVideo() {
        MainActivity main = start("2");
        RecyclerView feed = feed(main);
        VideoFragment tab = frag(main, VideoFragment.class);
        assertTrue(texts(root(tab).findViewById(R.id.tab_title)).containsAll(List.of("护肤教程", "好物分享", "生活日常", "推荐")));
        View row = rows(feed).get(0);
        // Seeded counts appear on the row, with 12034 likes shown as 1.2w.
        assertTrue(texts(row).containsAll(List.of(server.shop.goods("4").s("goodsName"), "1.2w", "3", "356", "88")));
        StandardGSYVideoPlayer player = all(row.findViewById(R.id.fl_content_item), StandardGSYVideoPlayer.class).get(0);
        waitFor("playing", () -> player.getGSYVideoManager().isPlaying());
        // tapped twice before the reply: both ask for the like, which stays
        ImageView heart = row.findViewById(R.id.img_favor);
        heart.performClick();
        click(heart);
        // Two taps still add one like: server likeNum goes from 12034 to 12035, and the heart
        // stays red.
        assertEquals(R.mipmap.heart_red, shadowOf(heart.getDrawable()).getCreatedFromResId());
        click(row.findViewById(R.id.collect));
        // Collecting lifts the shown collect count from 356 to 357.
        assertTrue(texts(row).contains("357"));
        assertEquals(12035, server.content.video("1").i("likeNum"));
        assertTrue(server.content.marked("2", "videoCollect", "1"));
        click(row.findViewById(R.id.img_share));
        waitFor("no WeChat", () -> "未安装微信".equals(toast()));
        // Sharing counts as a forward even though the share target is not installed: forwardNum
        // goes from 88 to 89, on screen too.
        assertEquals(89, server.content.video("1").i("forwardNum"));
        assertTrue(texts(row).contains("89"));
        click(row.findViewById(R.id.line));
        Activity goods = next(main);
        // Trimming makes the match ignore spacing around the name on the goods screen.
        waitFor("its goods", () -> texts(root(goods)).stream().anyMatch(t -> t.trim().equals(server.shop.goods("4").s("goodsName"))));
        // a type, swiping to its third video, whose author is followed
        tap(root(tab).findViewById(R.id.tab_title), "护肤教程");
        waitFor("护肤教程 feed", () -> texts(rows(feed).get(0)).contains("三步温和洁面，敏感肌也能放心用"));
        // Scrolling to index 2 lays out the third video's row, so it can be found by its text.
        feed.smoothScrollToPosition(2);
        waitFor("third video", () -> withText(feed, "我的晨间护肤流程") != null);
        // The follow button shows while member 2 does not follow that video's author, member 1,
        // and hides once followed.
        assertEquals(View.VISIBLE, row(feed, "我的晨间护肤流程").findViewById(R.id.useradd).getVisibility());
        click(row(feed, "我的晨间护肤流程").findViewById(R.id.useradd));
        assertTrue(server.content.marked("2", "follow", "1"));
        assertEquals(View.GONE, row(feed, "我的晨间护肤流程").findViewById(R.id.useradd).getVisibility());
        // the home banner's video opens the tab on that video
        HomePageFragment home = tab(main, "首页", HomePageFragment.class);
        // The banner's player surface sits inside a child fragment of the home page. Tapping it
        // switches to the video tab with that video first.
        View surface = all(root(frag(home.getChildFragmentManager(), ViewPageVideoFragment.class)), PlayerView.class).get(0).getVideoSurfaceView();
        click(surface);
        waitFor("banner video first", () -> texts(rows(feed).get(0)).contains("臣芙品牌故事：用心做好每一片面膜"));
        assertTrue(tab.isVisible());
    }

    /**
     * Signed in as member 1, this opens the first video's comment sheet. It expands and collapses
     * replies, likes a comment, posts a comment and then a reply to a reply, and checks where that
     * reply points.
     */
    @Test
    public void aVideosCommentSheetWrittenRepliedLikedAndExpanded() {
        MainActivity main = start("1");
        RecyclerView feed = feed(main);
        click(rows(feed).get(0).findViewById(R.id.comment));
        View sheet = root(shownDialog());
        RecyclerView list = sheet.findViewById(R.id.mRecyclerView);
        waitFor("comments", () -> texts(list).contains("这款面膜真的很补水！"));
        assertTrue(texts(sheet).contains("评论(3)"));
        // Expanding adds two reply rows. Scrolling to index 3 brings the 收起 row into view, and
        // tapping it returns the list to its two top comments.
        tap(list, "展开剩余2条评论");
        waitFor("replies", () -> texts(list).containsAll(List.of("谢谢喜欢，记得敷完要锁水", "回复芙蓉代理:好的，已经回购啦")));
        click(rows(list).get(0).findViewById(R.id.dz));
        // The first comment's count reaches 6, and member 1 gets a commentLike mark for comment 3.
        assertTrue(texts(rows(list).get(0)).contains("6"));
        assertTrue(server.content.marked("1", "commentLike", "3"));
        list.scrollToPosition(3);
        settle();
        tap(list, "收起");
        assertEquals(2, list.getAdapter().getItemCount());
        // an empty comment is refused; a comment, then a reply to a reply
        click(sheet.findViewById(R.id.mTextView));
        View input = root(shownDialog());
        click(input.findViewById(R.id.mTvSend));
        assertEquals("内容不能为空", toast());
        type(input.findViewById(R.id.mEditText), "求链接");
        click(input.findViewById(R.id.mTvSend));
        waitFor("my comment", () -> texts(list).contains("求链接"));
        assertTrue(texts(sheet).contains("评论(4)"));
        // Replies are folded again after the new comment, so they are expanded a second time
        // before replying.
        tap(list, "展开剩余2条评论");
        waitFor("replies again", () -> texts(list).contains("谢谢喜欢，记得敷完要锁水"));
        click(row(list, "谢谢喜欢，记得敷完要锁水"));
        type(shownDialog().findViewById(R.id.mEditText), "收到");
        click(shownDialog().findViewById(R.id.mTvSend));
        waitFor("my reply", () -> texts(list).contains("回复芙蓉代理:收到"));
        // A reply to a reply stays in the top comment's thread (topCommentId 3) and targets the
        // replied-to author, member 2, shown as 回复芙蓉代理.
        Obj reply = server.content.commentsOf("1", true).stream().filter(c -> "收到".equals(c.s("contents"))).findFirst().get();
        assertEquals("3", reply.s("topCommentId"));
        assertEquals("2", reply.s("beMemberId"));
    }

    /**
     * Searches videos and users for 芙 and checks the result order. It then toggles a follow in the
     * user results, opens a video result, shows the empty state for an unmatched word, checks the
     * saved history and survives recreation.
     */
    @Test
    public void searchingVideosAndUsersFollowingAndOpeningAVideo() {
        MainActivity main = start("1");
        click(root(tab(main, "短视频", VideoFragment.class)).findViewById(R.id.search));
        VideoAndUserSearchHistoryActivity a = (VideoAndUserSearchHistoryActivity) next(main);
        click(a.findViewById(R.id.btn));
        assertEquals("请输入关键字!", toast());
        type(a.findViewById(R.id.edt), "芙");
        click(a.findViewById(R.id.btn));
        assertTrue(texts(a.findViewById(R.id.framelayout)).contains("芙"));
        // the videos of the word in description or author, the most liked first
        RecyclerView videos = root(frag(a, VideoSearchFragment.class)).findViewById(R.id.recyclerView);
        waitFor("videos", () -> videos.getAdapter().getItemCount() == 5);
        // Only the first text of each of the first two rows is compared, which fixes the order by
        // likes.
        assertEquals(List.of("臣芙品牌故事：用心做好每一片面膜", "烟酰胺精华怎么用才不刺激"), List.of(texts(rows(videos).get(0)).get(0), texts(rows(videos).get(1)).get(0)));
        // the users, with the most fans first; unfollowing and following again
        tap(a.findViewById(R.id.tab_title), "用户");
        RecyclerView users = root(frag(a, UserSearchFragment.class)).findViewById(R.id.recyclerView);
        waitFor("users", () -> rows(users).size() == 2);
        // Member 1 already follows 芙蓉代理, member 2, whose one fan is member 1.
        assertTrue(texts(rows(users).get(0)).containsAll(List.of("芙蓉代理", "粉丝：1", "已关注")));
        click(rows(users).get(0).findViewById(R.id.btn));
        assertTrue(texts(rows(users).get(0)).contains("关注"));
        assertFalse(server.content.marked("1", "follow", "2"));
        click(rows(users).get(0).findViewById(R.id.btn));
        assertTrue(texts(rows(users).get(0)).contains("已关注"));
        assertTrue(server.content.marked("1", "follow", "2"));
        // a video result plays first in PlayVideoActivity
        tap(a.findViewById(R.id.tab_title), "视频");
        click(rows(videos).get(1));
        PlayVideoActivity play = (PlayVideoActivity) next(a);
        RecyclerView feed = play.findViewById(R.id.rv_little_video);
        waitFor("that video", () -> feed.getChildCount() > 0 && texts(feed.getChildAt(0)).contains("烟酰胺精华怎么用才不刺激"));
        // a word nothing has shows the empty state
        type(a.findViewById(R.id.edt), "咖啡");
        click(a.findViewById(R.id.btn));
        // The same fragment serves the new word, so the earlier videos list is checked for zero
        // items.
        waitFor("no videos", () -> videos.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, root(frag(a, VideoSearchFragment.class)).findViewById(R.id.tv_no_data_tips).getVisibility());
        // History keeps both words in search order, joined by #, under the video key.
        assertEquals("芙#咖啡", SPUtils.getString("video", ""));
        // recreated by the system, the lists come back with the last word searched
        VideoAndUserSearchHistoryActivity b = (VideoAndUserSearchHistoryActivity) recreate(a);
        waitFor("no videos again", () -> root(frag(b, VideoSearchFragment.class)).findViewById(R.id.tv_no_data_tips).getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the first video author's page from the avatar. It checks that an early follow tap is
     * ignored, then the counts and works, unfollow and refollow with the fan count, and opening a
     * work.
     */
    @Test
    public void aUsersVideoPageFromTheFeedWithCountsWorksAndFollow() {
        MainActivity main = start("1");
        RecyclerView feed = feed(main);
        click(rows(feed).get(0).findViewById(R.id.avatar));
        UserInforActivity u;
        // follow tapped before the profile has come does nothing
        synchronized (server) {
            // The page is built and its follow tapped while the server's monitor is held. The
            // profile still shows 已关注 afterwards, so that tap changed nothing.
            u = Robolectric.buildActivity(UserInforActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            u.findViewById(R.id.line).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        RecyclerView works = u.findViewById(R.id.recyclerView);
        waitFor("profile", () -> texts(root(u)).containsAll(List.of("芙蓉代理", "已关注", "作品4")) && works.getAdapter().getItemCount() == 4);
        // Member 2 has one fan, follows nobody and has 15536 likes.
        assertEquals(List.of("1", "0", "15536"), List.of(text(u, R.id.fanNum), text(u, R.id.followNum), text(u, R.id.likeNum)));
        // The works-manage entry is hidden on another member's page.
        assertEquals(View.GONE, u.findViewById(R.id.videobj).getVisibility());
        click(u.findViewById(R.id.line));
        // Unfollowing drops the fan count from 1 to 0 and switches the button text to 关注.
        waitFor("unfollowed", () -> "关注".equals(text(u, R.id.line_text)) && "0".equals(text(u, R.id.fanNum)));
        assertFalse(server.content.marked("1", "follow", "2"));
        click(u.findViewById(R.id.line));
        waitFor("followed", () -> "已关注".equals(text(u, R.id.line_text)) && "1".equals(text(u, R.id.fanNum)));
        assertTrue(server.content.marked("1", "follow", "2"));
        click(rows(works).get(1));
        PlayUserVideoActivity play = (PlayUserVideoActivity) next(u);
        RecyclerView pf = play.findViewById(R.id.rv_little_video);
        waitFor("that work", () -> pf.getChildCount() > 0 && texts(pf.getChildAt(0)).contains("三步温和洁面，敏感肌也能放心用"));
    }

    /**
     * Member 1's own page. It edits the intro with its counter and empty check, uploads a cropped
     * background and plays a work. It then manages works: a pull refresh in the sheet, a batch
     * delete of a ticked work, and a row delete of the rejected one.
     */
    @Test
    public void myVideoPageIntroBackgroundAndManagingWorks() throws Exception {
        UserInforActivity u = (UserInforActivity) mine(start("1"), R.id.line_myvideo);
        RecyclerView works = u.findViewById(R.id.recyclerView);
        waitFor("my page", () -> texts(root(u)).containsAll(List.of("臣芙用户0001", "发布作品", "作品2", "审核失败")));
        // the intro: empty is refused, then saved and shown
        click(u.findViewById(R.id.center_bj));
        View d = root(shownDialog());
        click(d.findViewById(R.id.btn));
        assertEquals("请输入介绍内容", toast());
        type(d.findViewById(R.id.edt), "爱护肤的上班族");
        // The counter shows typed length against 80: the seven characters of 爱护肤的上班族 give 7/80.
        assertEquals("7/80", text(d, R.id.num));
        click(d.findViewById(R.id.btn));
        waitFor("intro", () -> "爱护肤的上班族".equals(text(u, R.id.center)));
        assertEquals("爱护肤的上班族", server.members.byId("1").s("personalContent"));
        // the background: a cropped picture uploaded
        click(u.findViewById(R.id.bg));
        // The permission request is granted before the picker opens.
        allow(u);
        pickPictures(u, true, picture());
        waitFor("background", () -> server.members.byId("1").s("backgroundImageUrl") != null);
        assertTrue(server.members.byId("1").s("backgroundImageUrl").contains("/files/"));
        click(rows(works).get(0));
        PlayUserVideoActivity play = (PlayUserVideoActivity) next(u);
        waitFor("my work", () -> texts(play.findViewById(R.id.rv_little_video)).contains("我的晨间护肤流程"));
        // 管理作品: the ticked one is deleted; the rejected one by its own delete
        click(u.findViewById(R.id.videobj));
        View m = root(shownDialog());
        assertTrue(texts(m).contains("作品(2)"));
        // a pull in the sheet reloads its rows and stops its spinner
        server.content.video("5").put("likeNum", 99);
        SmartRefreshLayout pull = m.findViewById(R.id.refreshLayout);
        assertTrue(pull.autoRefresh());
        settle();
        assertTrue(texts(m).contains("99"));
        // A second pull can only start if the first one's spinner was stopped.
        assertTrue(pull.autoRefresh());
        settle();
        click(rows(m.findViewById(R.id.recyclerView)).get(0).findViewById(R.id.check));
        click(m.findViewById(R.id.btn));
        // The work count goes from 2 to 1, and video 5 is removed on the server.
        waitFor("one left", () -> "作品1".equals(text(u, R.id.videonum)));
        assertNull(server.content.video("5"));
        click(rows(works).get(0).findViewById(R.id.delect));
        waitFor("none left", () -> works.getAdapter().getItemCount() == 0);
        assertNull(server.content.video("6"));
    }

    /**
     * Posting a video: the permission, then the system picker answered with a content URI, the
     * upload, and the release form. After that the stored record is checked and the rejected work
     * is edited back into audit.
     */
    @Test
    public void postingAPickedVideoAndResubmittingTheRejectedOne() throws Exception {
        UserInforActivity u = (UserInforActivity) mine(start("1"), R.id.line_myvideo);
        waitFor("my page", () -> "发布作品".equals(text(u, R.id.line_text)));
        // 发布作品: the storage permission, then the system's video picker answers a video of the device
        click(u.findViewById(R.id.line));
        allow(u);
        Intent pick = shadowOf(u).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
        // A small non-empty temporary file gives the upload real content.
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        // The path must be set before the provider is registered, because query answers with it.
        Media.path = clip.getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(u).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        settle();
        ReleaseVideoActivity r = (ReleaseVideoActivity) next(u);
        // The release screen receives the already uploaded file's URL in the video extra.
        String url = r.getIntent().getStringExtra("video");
        assertTrue(url.contains("/files/"));
        click(r.findViewById(R.id.tv_release));
        pick(shownDialog(), "好物分享");
        pickPicture(r, r.findViewById(R.id.img));
        type(r.findViewById(R.id.edt), "新入手的面霜");
        click(r.findViewById(R.id.btn));
        assertTrue(r.isFinishing());
        Obj v = server.content.videosOf("1").get(0);
        // The new work stores that URL, type 2 for 好物分享, the description and examineStatus 0.
        assertEquals(List.of(url, "2", "新入手的面霜", "0"), List.of(v.s("videoUrl"), v.s("videoTypeId"), v.s("videoDescription"), v.s("examineStatus")));
        assertTrue(v.s("picUrl").contains("/files/"));
        resume(u);
        waitFor("in audit", () -> "作品3".equals(text(u, R.id.videonum)) && texts(root(u)).contains("审核中"));
        // the rejected work: edited and sent to audit again
        RecyclerView works = u.findViewById(R.id.recyclerView);
        // Scrolling to index 2 lays out the last row, the rejected work, whose edit button is
        // tapped next.
        works.scrollToPosition(2);
        settle();
        click(rows(works).get(rows(works).size() - 1).findViewById(R.id.edit));
        ReleaseVideoActivity e = (ReleaseVideoActivity) next(u);
        assertEquals("编辑视频", text(e, R.id.title));
        assertEquals("开箱分享", text(e, R.id.edt));
        type(e.findViewById(R.id.edt), "开箱分享（高清版）");
        click(e.findViewById(R.id.btn));
        assertTrue(e.isFinishing());
        // Saving the edit stores the new description and sets examineStatus back to 0.
        assertEquals(List.of("开箱分享（高清版）", "0"), List.of(server.content.video("6").s("videoDescription"), server.content.video("6").s("examineStatus")));
    }

    /**
     * Logged out, the feed and an article still load. Like, collect and share each start
     * LoginActivity, and the server counts stay unchanged.
     */
    @Test
    public void loggedOutTheFeedAndArticlesShowButLikeCollectAndShareAskForLogin() {
        MainActivity main = start(null);
        RecyclerView feed = feed(main);
        // getNextStartedActivity removes the activity it returns, so each button's login start is
        // checked on its own.
        for (int id : new int[]{R.id.img_favor, R.id.collect}) {
            click(rows(feed).get(0).findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The seeded 12034 likes and 356 collects are unchanged.
        assertEquals(12034, server.content.video("1").i("likeNum"));
        assertEquals(356, server.content.video("1").i("collectNum"));
        // The article is opened directly with newsId 1, not through the school.
        GenderSchoolDetailActivity a = (GenderSchoolDetailActivity) open(new Intent(main, GenderSchoolDetailActivity.class).putExtra("newsId", "1"));
        waitFor("article", () -> texts(root(a)).contains("女性私密护理的五个常见误区"));
        click(a.findViewById(R.id.shear));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app started, signed in as the member, if any. */
    private static MainActivity start(String member) {
        // With a null member the app starts logged out, which the logged-out tests rely on.
        if (member != null) signedIn(member);
        return startApp();
    }

    /** Opens 两性学堂 from the home page's banner. */
    private static BisexualSchoolActivity school(MainActivity main) {
        // The banner's first child holds its pages; waiting for a child means the first page, the
        // school entry, is laid out.
        ViewGroup pager = (ViewGroup) ((ViewGroup) root(frag(main, HomePageFragment.class)).findViewById(R.id.mybanner)).getChildAt(0);
        waitFor("school banner", () -> pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        return (BisexualSchoolActivity) next(main);
    }

    /** Opens the video tab: its 推荐 feed, the newest video first. */
    private static RecyclerView feed(MainActivity main) {
        RecyclerView feed = root(tab(main, "短视频", VideoFragment.class)).findViewById(R.id.rv_little_video);
        // The newest video's title in the first rows marks the feed as loaded.
        waitFor("推荐 feed", () -> texts(feed).contains("臣芙品牌故事：用心做好每一片面膜"));
        return feed;
    }

    /** Opens the entry of the Mine tab. */
    private static Activity mine(MainActivity main, int entry) {
        // The one-argument mine gives the Mine tab's view; the activity started by the entry is
        // returned.
        click(mine(main).findViewById(entry));
        return next(main);
    }

    /** Checks the row of that text in the shown picker and confirms. */
    private static void pick(Dialog d, String text) {
        // Uses the first ListView in the dialog and clicks every item equal to the text. If none
        // matches, only 确定 is tapped.
        ListView wheel = all(root(d), ListView.class).get(0);
        for (int i = 0; i < wheel.getAdapter().getCount(); i++)
            if (text.equals(wheel.getAdapter().getItem(i))) wheel.performItemClick(null, i, i);
        tap(root(d), "确定");
    }

    /** Taps the view that opens the picture selector and answers it with a picture (a real file). */
    private static void pickPicture(Activity a, View opener) throws Exception {
        click(opener);
        // False here, where the page background passes true.
        pickPictures(a, false, picture());
    }

    /** The device's media store (Robolectric has none): the picked item's file. */
    public static class Media extends ContentProvider {
        /**
         * Static, so the instance Robolectric creates reads what the test set; it must be set
         * before each registration.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Any query returns one row holding path, whatever the URI or selection. cols must name
         * exactly one column, because addRow needs one value per column.
         */
        @Override public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            c.addRow(new Object[]{path});
            return c;
        }
        /**
         * Every item reports video/mp4.
         */
        @Override public String getType(Uri u) { return "video/mp4"; }
        /**
         * Writes change nothing: insert gives null, delete and update give 0.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Returns the first attached fragment of type c, and throws AssertionError when there is none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T frag(FragmentManager m, Class<T> c) {
        for (Fragment f : m.getFragments()) if (c.isInstance(f)) return (T) f;
        throw new AssertionError("no " + c.getSimpleName());
    }
}
