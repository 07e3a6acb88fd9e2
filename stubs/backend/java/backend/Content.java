// Backend stand-in: content: articles (两性学堂) and their comments, short videos, follows, profiles, favourites of both, business cards.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class Content extends Domain {
    /** Article columns {id, name, sort}; video types {id, typeName}; card backgrounds {id, imageUrl}. */
    final List<Obj> columns = new ArrayList<>(), videoTypes = new ArrayList<>(), backgrounds = new ArrayList<>();
    /** Articles {id, columnId, memberId (null: the editors), createBy, title, pic, content (HTML), goodIds, auditFlag -1 rejected / 0 auditing /
     *  1 published, auditRemark, likeNum, viewNum, createTime}. */
    final List<Obj> news = new ArrayList<>();
    /** Videos {id, memberId, videoUrl, picUrl, videoDescription, videoTypeId, goodsId, examineStatus 0 examining / 1 approved / 2 rejected,
     *  reasonForExamineFailure, likeNum, collectNum, forwardNum, createTime}. */
    final List<Obj> videos = new ArrayList<>();
    /** Comments {id, newsId | videoId, topCommentId (null at the top), memberId, contents, beMemberId, beContent (the reply replied to), likeNum, createTime}. */
    final List<Obj> comments = new ArrayList<>();
    /** A member's marks {memberId, kind newsLike / newsCollect / videoLike / videoCollect / commentLike / follow, target (an id), createTime}. */
    public final List<Obj> marks = new ArrayList<>();
    /** Approved cards {id, memberId, CARD fields, createTime}; applications {id, memberId, cardId (the card it changes, or null),
     *  status 0 examining / 2 rejected, examineResult, CARD fields, createTime}. */
    public final List<Obj> cards = new ArrayList<>(), applies = new ArrayList<>();
    private static final List<String> CARD = List.of("userName", "position", "companyName", "phone", "email", "address", "avatar", "briefIntroduction", "backgroundId", "fileList");
    private static final List<String> KEYS = List.of("columns", "videoTypes", "backgrounds", "news", "videos", "comments", "marks", "cards", "applies");

    Content(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
        Obj c = seed.o("content").copy();
        List<List<Obj>> lists = List.of(columns, videoTypes, backgrounds, news, videos, comments, marks, cards, applies);
        for (int i = 0; i < lists.size(); i++) { lists.get(i).clear(); lists.get(i).addAll(c.l(KEYS.get(i))); }
    }

    @Override
    void routes() {
        newsRoutes();
        commentRoutes();
        videoRoutes();
        collectRoutes();
        cardRoutes();
    }

    private void newsRoutes() {
        s.route("api/news/getColumnList", q -> columns);
        s.route("api/news/getNewsList", q -> {
            String col = q.ps("columnId"), key = q.ps("searchKey").trim();
            List<Obj> r = new ArrayList<>();
            for (Obj n : newest(news)) if (n.i("auditFlag") == 1 && (col.isEmpty() || col.equals(n.s("columnId"))) && n.s("title").contains(key)) r.add(newsItem(n));
            return page(r, q);
        });
        s.route("api/news/getNewsDetail", q -> {
            String me = me(q);
            Obj n = article(q.p("newsId"), me);
            n.with("viewNum", n.i("viewNum") + 1);
            List<Obj> goods = new ArrayList<>();
            for (String id : n.strs("goodIds")) {
                Obj g = s.shop.goods(id);
                if (g != null && g.b("onSale")) goods.add(Obj.of("goodId", id, "goodsName", g.s("goodsName"), "mainImageUrl", g.s("mainImageUrl"), "salePrice", s.shop.salePrice(g)));
            }
            return Obj.of("id", n.s("id"), "title", n.s("title"), "createTime", n.s("createTime"), "content", n.s("content"), "viewNum", n.s("viewNum"),
                    "likeNum", n.s("likeNum"), "commentNum", filter(comments, c -> n.s("id").equals(c.s("newsId"))).size(),
                    "isLike", marked(me, "newsLike", n.s("id")) ? "1" : "0", "isCollect", marked(me, "newsCollect", n.s("id")) ? "1" : "0", "goodList", goods);
        });
        s.route("api/news/like", q -> { String me = q.member().s("id"); toggle(article(q.p("newsId"), me), "likeNum", me, "newsLike"); return null; });
        s.route("api/news/collect", q -> { String me = q.member().s("id"); toggle(article(q.p("newsId"), me), null, me, "newsCollect"); return null; });
        s.route("api/news/getMyNewsList", q -> {
            String me = q.member().s("id");
            List<Obj> r = new ArrayList<>();
            for (Obj n : newest(filter(news, n -> me.equals(n.s("memberId"))))) r.add(newsItem(n).with("auditFlag", n.i("auditFlag")));
            return Reply.ok(page(r, q), new Obj());
        });
        s.route("api/news/deleteMyNews", q -> deleteOwn(news, q.member().s("id"), q.ids(), "文章不存在"));
        s.route("api/news/myNewsDetail", q -> {
            Obj m = q.member(), n = own(news, q.p("id"), m.s("id"), "文章不存在"), col = find(columns, "id", n.s("columnId"));
            return Reply.ok(Obj.of("id", n.s("id"), "title", n.s("title"), "pic", n.s("pic"), "content", n.s("content"), "columnId", n.s("columnId"),
                    "newsTypeName", col == null ? null : col.s("name"), "auditFlag", n.i("auditFlag"), "auditRemark", n.s("auditRemark"),
                    "createDate", n.s("createTime"), "createBy", m.s("userName"), "avatar", m.s("avatar"), "goodIds", n.strs("goodIds")), new Obj());
        });
        s.route("api/news/submitNews", q -> {
            Obj m = q.member(), b = q.body();
            if (find(columns, "id", b.s("columnId")) == null) return Reply.fail("请选择栏目");
            if (blank(b.s("pic"))) return Reply.fail("请上传封面");
            if (blank(b.s("title"))) return Reply.fail("请输入标题");
            if (blank(b.s("content"))) return Reply.fail("请输入内容");
            Obj n;
            if (blank(b.s("newsId"))) news.add(n = Obj.of("id", s.nextId(), "memberId", m.s("id"), "goodIds", new ArrayList<>(), "likeNum", 0, "viewNum", 0, "createTime", now()));
            else n = own(news, b.s("newsId"), m.s("id"), "文章不存在");
            n.with("columnId", b.s("columnId")).with("pic", b.s("pic")).with("title", b.s("title").trim()).with("content", b.s("content"))
                    .with("createBy", m.s("userName")).with("auditFlag", 0).with("auditRemark", null);
            return null;
        });
    }

    private void commentRoutes() {
        s.route("api/news/comment/add", q -> addComment(q, false));
        s.route("api/video/comment/add", q -> addComment(q, true));
        s.route("api/news/comment/list", q -> comments(q, false, null));
        s.route("api/news/comment/listByLev2", q -> comments(q, false, q.ps("topCommentId")));
        s.route("api/video/comment/list", q -> comments(q, true, null));
        s.route("api/video/comment/listByLev2", q -> comments(q, true, q.ps("topCommentId")));
        s.route("api/news/comment/like", q -> {
            String me = q.member().s("id");
            toggle(need(find(filter(comments, c -> c.s("newsId") != null), "id", q.p("commentId")), "评论不存在"), "likeNum", me, "commentLike");
            return null;
        });
        s.route("api/video/comment/like", q -> {
            String me = q.member().s("id");
            Obj b = q.body(), c = need(find(filter(comments, x -> x.s("videoId") != null), "id", b.s("commentId")), "评论不存在");
            if (!"1".equals(b.s("type")) && !"2".equals(b.s("type"))) return Reply.fail("参数错误");
            mark(c, "likeNum", me, "commentLike", "1".equals(b.s("type")));
            return null;
        });
    }

    private Object addComment(Req q, boolean video) {
        Obj m = q.member(), b = q.body();
        String me = m.s("id"), contents = b.s("contents") == null ? "" : b.s("contents").trim(), top = b.s("topCommentId");
        if (contents.isEmpty()) return Reply.fail("评论内容不能为空");
        Obj t = video ? video(b.s("videoId"), me) : article(b.s("newsId"), me);
        Obj c = Obj.of("id", s.nextId(), "newsId", video ? null : t.s("id"), "videoId", video ? t.s("id") : null, "topCommentId", null,
                "memberId", me, "contents", contents, "likeNum", 0, "createTime", now());
        if (!blank(top)) {
            Obj to = find(comments, "id", top);
            if (to == null || !t.s("id").equals(to.s(video ? "videoId" : "newsId"))) return Reply.fail("评论不存在");
            c.with("topCommentId", to.s("topCommentId") == null ? to.s("id") : to.s("topCommentId"));
            if (to.s("topCommentId") != null) c.with("beMemberId", to.s("memberId")).with("beContent", to.s("contents"));
        }
        comments.add(c);
        return commentView(c, t, me);
    }

    /** A page of top comments (newest first) or of one top comment's replies (oldest first); the video replies come with the video id in newsId. */
    private Obj comments(Req q, boolean video, String top) {
        String me = me(q);
        Obj t = video ? video(q.p(top == null || q.p("videoId") != null ? "videoId" : "newsId"), me) : article(q.p("newsId"), me);
        List<Obj> l = filter(comments, c -> t.s("id").equals(c.s(video ? "videoId" : "newsId")) && Objects.equals(top, c.s("topCommentId")));
        List<Obj> r = new ArrayList<>();
        for (Obj c : top == null ? newest(l) : l) r.add(commentView(c, t, me));
        return page(r, q);
    }

    /** A comment as the lists and CommentAddRes show it (lev 1 top, 2 reply); news comments carry videoId null. */
    private Obj commentView(Obj c, Obj target, String me) {
        Obj a = s.members.byId(c.s("memberId")), be = c.s("beMemberId") == null ? null : s.members.byId(c.s("beMemberId"));
        return Obj.of("id", c.s("id"), "contents", c.s("contents"), "createTime", c.s("createTime"), "userId", c.s("memberId"), "memberId", c.s("memberId"),
                "username", a == null ? "已注销用户" : a.s("userName"), "avatar", a == null ? s.base + "img/avatar.png" : a.s("avatar"),
                "isAuthor", c.s("memberId").equals(target.s("memberId")), "newsId", c.s("newsId"), "videoId", c.s("videoId"), "topCommentId", c.s("topCommentId"),
                "lev", c.s("topCommentId") == null ? 1 : 2, "isLike", marked(me, "commentLike", c.s("id")), "likeNum", c.i("likeNum"),
                "twoLevelNum", filter(comments, x -> c.s("id").equals(x.s("topCommentId"))).size(), "beMemberId", c.s("beMemberId"),
                "beUsername", be == null ? null : be.s("userName"), "beContent", c.s("beContent"), "childList", new ArrayList<>());
    }

    private void videoRoutes() {
        s.route("api/video/videoTypeList", q -> videoTypes);
        s.route("api/video/list", q -> feed(q, newest(filter(videos, v -> v.i("examineStatus") == 1 && (q.ps("videoTypeId").isEmpty() || q.ps("videoTypeId").equals(v.s("videoTypeId")))))));
        s.route("api/video/videoList4Personal", q -> feed(q, newest(filter(videos, v -> v.i("examineStatus") == 1 && q.ps("viewMemberId").equals(v.s("memberId"))))));
        s.route("api/video/personal/video/list", q -> {
            String me = me(q), who = q.ps("viewMemberId");
            List<Obj> r = new ArrayList<>();
            for (Obj v : newest(filter(videos, v -> who.equals(v.s("memberId")) && (who.equals(me) || v.i("examineStatus") == 1))))
                r.add(Obj.of("id", v.s("id"), "picUrl", v.s("picUrl"), "likeNum", v.s("likeNum"), "examineStatus", v.i("examineStatus")));
            return page(r, q);
        });
        s.route("api/video/getPersonalCenterData", q -> {
            String me = me(q);
            Obj m = need(s.members.byId(q.p("viewMemberId")), "用户不存在");
            String id = m.s("id");
            int likes = 0;
            for (Obj v : videos) if (id.equals(v.s("memberId")) && v.i("examineStatus") == 1) likes += v.i("likeNum");
            return Obj.of("id", id, "userName", m.s("userName"), "avatar", m.s("avatar"), "backgroundImageUrl", m.s("backgroundImageUrl") == null ? "" : m.s("backgroundImageUrl"),
                    "personalContent", m.s("personalContent") == null ? "" : m.s("personalContent"), "fanNum", String.valueOf(fans(id)),
                    "followNum", String.valueOf(filter(marks, k -> "follow".equals(k.s("kind")) && id.equals(k.s("memberId"))).size()),
                    "likeNum", String.valueOf(likes), "isFollow", marked(me, "follow", id));
        });
        s.route("api/video/updatePersonalContent", q -> {
            Obj m = q.member();
            String t = q.body().s("personalContent");
            if (blank(t)) return Reply.fail("请输入个人简介");
            m.with("personalContent", t.trim());
            return null;
        });
        s.route("api/video/updateBackgroundImageUrl", q -> {
            Obj m = q.member();
            String url = q.body().s("backgroundImageUrl");
            if (blank(url)) return Reply.fail("请上传背景图");
            m.with("backgroundImageUrl", url);
            return null;
        });
        s.route("api/video/like", q -> likeOrCollect(q, "likeNum", "videoLike"));
        s.route("api/video/collect", q -> likeOrCollect(q, "collectNum", "videoCollect"));
        s.route("api/video/forward", q -> {
            Obj v = video(q.body().s("videoId"), q.member().s("id"));
            v.with("forwardNum", v.i("forwardNum") + 1);
            return null;
        });
        s.route("api/video/followMember", q -> {
            String me = q.member().s("id");
            Obj b = q.body(), m = need(s.members.byId(b.s("followMemberId")), "用户不存在");
            if (me.equals(m.s("id"))) return Reply.fail("不能关注自己");
            if (!"1".equals(b.s("type")) && !"2".equals(b.s("type"))) return Reply.fail("参数错误");
            mark(m, null, me, "follow", "1".equals(b.s("type")));
            return null;
        });
        s.route("api/video/searchVideo", q -> {
            String key = q.ps("searchWord").trim();
            List<Obj> l = newest(filter(videos, v -> v.i("examineStatus") == 1 && (v.s("videoDescription").contains(key) || author(v).s("userName").contains(key))));
            if (!"1".equals(q.p("sortType"))) l.sort(Comparator.comparing((Obj v) -> -v.i("likeNum")));
            List<Obj> r = new ArrayList<>();
            for (Obj v : l) r.add(Obj.of("id", v.s("id"), "avatar", author(v).s("avatar"), "userName", author(v).s("userName"),
                    "videoDescription", v.s("videoDescription"), "picUrl", v.s("picUrl"), "likeNum", v.s("likeNum")));
            return page(r, q);
        });
        s.route("api/video/searchMember", q -> {
            String me = me(q), key = q.ps("searchWord").trim();
            List<Obj> l = filter(s.members.list, m -> !m.b("isLogoff") && m.s("userName").contains(key));
            l.sort(Comparator.comparing((Obj m) -> -fans(m.s("id"))));
            List<Obj> r = new ArrayList<>();
            for (Obj m : l) r.add(Obj.of("memberId", m.s("id"), "avatar", m.s("avatar"), "userName", m.s("userName"),
                    "fanNum", String.valueOf(fans(m.s("id"))), "isFollow", marked(me, "follow", m.s("id"))));
            return page(r, q);
        });
        s.route("api/video/add", q -> {
            Obj m = q.member();
            videos.add(fill(Obj.of("id", s.nextId(), "memberId", m.s("id"), "goodsId", null, "likeNum", 0, "collectNum", 0, "forwardNum", 0, "isDel", 0,
                    "createTime", now()), q.body()));
            return null;
        });
        s.route("api/video/getFailVideo", q -> {
            Obj v = own(videos, q.p("videoId"), q.member().s("id"), "作品不存在");
            return Obj.of("id", v.s("id"), "memberId", v.s("memberId"), "videoUrl", v.s("videoUrl"), "picUrl", v.s("picUrl"), "videoTypeId", v.s("videoTypeId"),
                    "videoDescription", v.s("videoDescription"), "goodsId", v.s("goodsId"), "examineStatus", v.i("examineStatus"),
                    "reasonForExamineFailure", v.s("reasonForExamineFailure"), "likeNum", v.i("likeNum"), "commentNum", commentNum(v),
                    "collectNum", v.i("collectNum"), "forwardNum", v.i("forwardNum"), "isDel", 0, "createTime", v.s("createTime"));
        });
        s.route("api/video/editFailVideo", q -> {
            Obj b = q.body(), v = own(videos, b.s("id"), q.member().s("id"), "作品不存在");
            if (v.i("examineStatus") != 2) return Reply.fail("只能修改审核未通过的作品");
            if (blank(b.s("videoUrl"))) b.with("videoUrl", v.s("videoUrl"));
            fill(v, b);
            return null;
        });
        s.route("api/video/delete", q -> deleteOwn(videos, q.member().s("id"), q.body().strs("videoId"), "作品不存在"));
    }

    /** A new or edited video from a VideoAddReq, sent to examination. */
    private Obj fill(Obj v, Obj b) {
        if (blank(b.s("videoUrl"))) throw Reply.fail("请上传视频");
        String type = blank(b.s("videoTypeId")) ? null : b.s("videoTypeId");
        if (type != null && find(videoTypes, "id", type) == null) throw Reply.fail("视频分类不存在");
        return v.with("videoUrl", b.s("videoUrl")).with("picUrl", blank(b.s("picUrl")) ? s.base + "img/placeholder.png" : b.s("picUrl"))
                .with("videoDescription", b.s("videoDescription") == null ? "" : b.s("videoDescription").trim()).with("videoTypeId", type)
                .with("examineStatus", 0).with("reasonForExamineFailure", null);
    }

    private Object likeOrCollect(Req q, String counter, String kind) {
        String me = q.member().s("id");
        Obj b = q.body();
        if (!"1".equals(b.s("type")) && !"2".equals(b.s("type"))) return Reply.fail("参数错误");
        mark(video(b.s("videoId"), me), counter, me, kind, "1".equals(b.s("type")));
        return null;
    }

    /** A flat page of VideoLIstRes rows of l, the one of videoId (an approved video) first. */
    private List<Obj> feed(Req q, List<Obj> l) {
        String me = me(q);
        Obj first = find(videos, "id", q.p("videoId"));
        if (first != null && first.i("examineStatus") == 1) { l.remove(first); l.add(0, first); }
        List<Obj> r = new ArrayList<>();
        for (Object v : (List<?>) page(l, q).get("records")) r.add(videoView((Obj) v, me));
        return r;
    }

    private Obj videoView(Obj v, String me) {
        Obj a = author(v), g = s.shop.goods(v.s("goodsId"));
        if (g != null && !g.b("onSale")) g = null;
        Obj o = Obj.of("id", v.s("id"), "memberId", v.s("memberId"), "userName", a.s("userName"), "avatar", a.s("avatar"), "videoDescription", v.s("videoDescription"),
                "picUrl", v.s("picUrl"), "videoUrl", v.s("videoUrl"), "goodsId", g == null ? null : g.s("id"), "goodsName", g == null ? null : g.s("goodsName"),
                "mainImageUrl", g == null ? null : g.s("mainImageUrl"), "salePrice", g == null ? null : s.shop.salePrice(g),
                "isFollow", marked(me, "follow", v.s("memberId")), "isLike", marked(me, "videoLike", v.s("id")), "isCollect", marked(me, "videoCollect", v.s("id")));
        for (String k : List.of("likeNum", "commentNum", "collectNum", "forwardNum")) {
            int n = k.equals("commentNum") ? commentNum(v) : v.i(k);
            o.with(k, n).with(k + "Str", n < 10000 ? String.valueOf(n) : String.format("%.1fw", n / 10000.0));
        }
        return o;
    }

    private void collectRoutes() {
        s.route("api/collect/videoList", q -> {
            List<Obj> r = new ArrayList<>();
            for (Obj v : collected(q.member().s("id"), "videoCollect", videos)) r.add(Obj.of("id", v.s("id"), "picUrl", v.s("picUrl"), "likeNum", v.s("likeNum")));
            return page(r, q).get("records");
        });
        s.route("api/collect/videoList4Collect", q -> feed(q, collected(q.member().s("id"), "videoCollect", videos)));
        s.route("api/collect/cancelVideoCollect", q -> {
            String me = q.member().s("id");
            for (String id : q.body().strs("videoId")) { Obj v = find(videos, "id", id); if (v != null) mark(v, "collectNum", me, "videoCollect", false); }
            return null;
        });
        s.route("api/collect/newsList", q -> {
            List<Obj> r = new ArrayList<>();
            for (Obj n : collected(q.member().s("id"), "newsCollect", news)) r.add(newsItem(n));
            return page(r, q).get("records");
        });
        s.route("api/collect/cancelNewsCollect", q -> {
            String me = q.member().s("id");
            for (String id : q.body().strs("newsId")) { Obj n = find(news, "id", id); if (n != null) mark(n, null, me, "newsCollect", false); }
            return null;
        });
    }

    private void cardRoutes() {
        s.route("api/card/backgroundList", q -> { q.member(); return backgrounds; });
        s.route("api/card/cardList", q -> {
            String me = q.member().s("id"), st = q.ps("status");
            List<Obj> r = new ArrayList<>();
            for (Obj c : newest("1".equals(st) ? cards : filter(applies, a -> st.equals(a.s("status"))))) {
                if (!me.equals(c.s("memberId"))) continue;
                Obj bg = find(backgrounds, "id", c.s("backgroundId"));
                Obj o = Obj.of("id", c.s("id"), "examineStatus", "1".equals(st) ? 1 : c.i("status"), "examineResult", c.s("examineResult"),
                        "backgroundImageUrl", bg == null ? null : bg.s("imageUrl"));
                for (String k : CARD.subList(0, 7)) o.with(k, c.s(k));
                r.add(o);
            }
            return r;
        });
        s.route("api/card/add", q -> {
            Obj m = q.member();
            applies.add(card(Obj.of("id", s.nextId(), "memberId", m.s("id"), "cardId", null, "createTime", now()), q.body()));
            return null;
        });
        s.route("api/card/edit", q -> {
            Obj m = q.member(), b = q.body(), c = own(cards, b.s("cardId"), m.s("id"), "名片不存在"), a = find(applies, "cardId", c.s("id"));
            if (a == null) applies.add(a = Obj.of("id", s.nextId(), "memberId", m.s("id"), "cardId", c.s("id"), "createTime", now()));
            card(a, b);
            return null;
        });
        s.route("api/card/editApply", q -> {
            Obj b = q.body();
            card(own(applies, b.s("id"), q.member().s("id"), "名片申请不存在"), b);
            return null;
        });
        s.route("api/card/toEdit", q -> cardForm(own(cards, q.p("cardId"), q.member().s("id"), "名片不存在")));
        s.route("api/card/toEditApply", q -> cardForm(own(applies, q.p("id"), q.member().s("id"), "名片申请不存在")));
        s.route("api/card/delete", q -> {
            Obj c = own(cards, q.body().s("cardId"), q.member().s("id"), "名片不存在");
            cards.remove(c);
            applies.removeIf(a -> c.s("id").equals(a.s("cardId")));
            return null;
        });
        s.route("api/card/deleteApply", q -> { applies.remove(own(applies, q.body().s("id"), q.member().s("id"), "名片申请不存在")); return null; });
        s.route("api/card/editBackgroundId", q -> {
            Obj b = q.body(), c = own(cards, b.s("cardId"), q.member().s("id"), "名片不存在");
            c.with("backgroundId", need(find(backgrounds, "id", b.s("backgroundId")), "背景不存在").s("id"));
            return null;
        });
    }

    /** The application takes the CardAddReq's fields and goes (back) to examination. */
    private Obj card(Obj a, Obj b) {
        for (String k : List.of("avatar", "userName", "phone", "email", "address")) if (blank(b.s(k))) throw Reply.fail("请完善名片信息");
        if (find(backgrounds, "id", b.s("backgroundId")) == null) b.with("backgroundId", backgrounds.get(0).s("id"));
        for (String k : CARD) a.with(k, k.equals("fileList") ? b.strs(k) : b.s(k));
        return a.with("status", "0").with("examineResult", null);
    }

    private static Obj cardForm(Obj c) {
        Obj o = new Obj();
        for (String k : CARD) o.with(k, k.equals("fileList") ? c.strs(k) : c.s(k));
        return o;
    }

    /** The back office rejects a card application (the audit happens outside the app; tests call this). */
    public void rejectCard(String applyId, String reason) {
        synchronized (s) { need(find(applies, "id", applyId), "名片申请不存在").with("status", "2").with("examineResult", reason); }
    }

    // What tests read.
    public Obj news(String id) { synchronized (s) { return find(news, "id", id); } }

    /** The member's articles, newest first. */
    public List<Obj> newsOf(String memberId) { synchronized (s) { return newest(filter(news, n -> memberId.equals(n.s("memberId")))); } }

    public Obj video(String id) { synchronized (s) { return find(videos, "id", id); } }

    /** The member's videos, newest first. */
    public List<Obj> videosOf(String memberId) { synchronized (s) { return newest(filter(videos, v -> memberId.equals(v.s("memberId")))); } }

    public Obj comment(String id) { synchronized (s) { return find(comments, "id", id); } }

    /** The comments (top and replies) of an article or video. */
    public List<Obj> commentsOf(String id, boolean video) { synchronized (s) { return filter(comments, c -> id.equals(c.s(video ? "videoId" : "newsId"))); } }

    private static String me(Req q) { Obj m = q.memberOrNull(); return m == null ? null : m.s("id"); }

    private static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    /** Newest first (by createTime; of equal times the later added first). */
    private static List<Obj> newest(List<Obj> l) {
        List<Obj> r = new ArrayList<>();
        for (int i = l.size() - 1; i >= 0; i--) r.add(l.get(i));
        r.sort(Comparator.comparing((Obj o) -> o.s("createTime")).reversed());
        return r;
    }

    /** A published article, or the member's own in any audit state. */
    private Obj article(String id, String me) {
        Obj n = find(news, "id", id);
        if (n == null || n.i("auditFlag") != 1 && (me == null || !me.equals(n.s("memberId")))) throw Reply.fail("文章不存在或未发布");
        return n;
    }

    /** An approved video, or the member's own in any state. */
    private Obj video(String id, String me) {
        Obj v = find(videos, "id", id);
        if (v == null || v.i("examineStatus") != 1 && (me == null || !me.equals(v.s("memberId")))) throw Reply.fail("作品不存在或未通过审核");
        return v;
    }

    private static Obj own(List<Obj> l, String id, String me, String msg) {
        Obj o = find(l, "id", id);
        if (o == null || !me.equals(o.s("memberId"))) throw Reply.fail(msg);
        return o;
    }

    /** Deletes the member's own objects of those ids, or none when one is not the member's. */
    private static Object deleteOwn(List<Obj> from, String me, List<String> ids, String msg) {
        List<Obj> l = new ArrayList<>();
        for (String id : ids) l.add(own(from, id, me, msg));
        from.removeAll(l);
        return null;
    }

    private Obj author(Obj v) {
        Obj m = s.members.byId(v.s("memberId"));
        return m != null ? m : Obj.of("userName", "已注销用户", "avatar", s.base + "img/avatar.png");
    }

    private int commentNum(Obj v) { return filter(comments, c -> v.s("id").equals(c.s("videoId"))).size(); }

    private int fans(String id) { return filter(marks, k -> "follow".equals(k.s("kind")) && id.equals(k.s("target"))).size(); }

    private static Obj newsItem(Obj n) {
        return Obj.of("id", n.s("id"), "title", n.s("title"), "pic", n.s("pic"), "likeNum", n.s("likeNum"), "viewNum", n.s("viewNum"), "createTime", n.s("createTime"));
    }

    public boolean marked(String me, String kind, String target) {
        for (Obj k : marks) if (k.s("memberId").equals(me) && kind.equals(k.s("kind")) && k.s("target").equals(target)) return true;
        return false;
    }

    /** Sets or clears the member's mark on o, keeping o's counter (if any) in step. */
    private void mark(Obj o, String counter, String me, String kind, boolean on) {
        String id = o.s("id");
        if (marked(me, kind, id) == on) return;
        if (on) marks.add(Obj.of("memberId", me, "kind", kind, "target", id, "createTime", now()));
        else marks.removeIf(k -> k.s("memberId").equals(me) && kind.equals(k.s("kind")) && k.s("target").equals(id));
        if (counter != null) o.with(counter, Math.max(0, o.i(counter) + (on ? 1 : -1)));
    }

    private void toggle(Obj o, String counter, String me, String kind) { mark(o, counter, me, kind, !marked(me, kind, o.s("id"))); }

    /** The objects of from the member marked with kind, the latest mark first; videos approved, articles published. */
    private List<Obj> collected(String me, String kind, List<Obj> from) {
        List<Obj> r = new ArrayList<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            Obj k = marks.get(i), o = me.equals(k.s("memberId")) && kind.equals(k.s("kind")) ? find(from, "id", k.s("target")) : null;
            if (o != null && (o.i("examineStatus") == 1 || o.i("auditFlag") == 1)) r.add(o);
        }
        return r;
    }
}
