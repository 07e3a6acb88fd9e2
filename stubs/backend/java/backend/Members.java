// Backend stand-in: members, their sessions and SMS codes, and the api/member/* endpoints.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Members extends Domain {
    final List<Obj> list = new ArrayList<>();
    /** token -> member id; a member may hold many tokens. */
    final Map<String, String> sessions = new HashMap<>();
    /** phone -> the last code the stand-in SMS gateway sent to it. */
    final Map<String, String> sms = new HashMap<>();
    /** Goods footprints {id, memberId, goodsId, platform, createTime}, newest last. */
    public final List<Obj> footprints = new ArrayList<>();
    /** Feedback {id, memberId, content, imageUrl, createTime}. */
    public final List<Obj> feedback = new ArrayList<>();
    private final Random random = new Random();

    Members(BackendServer s) { super(s); }

    @Override
    void reset(Obj seed) {
        list.clear(); sessions.clear(); sms.clear(); footprints.clear(); feedback.clear();
        for (Obj m : seed.l("members")) list.add(m.copy());
    }

    @Override
    void routes() {
        s.route("api/member/getVerificationCode", q -> sms(q.ps("phone")));
        s.route("api/member/getPhoneMsgCode", q -> sms(q.member().s("phone")));
        s.route("api/member/getLogoffCode", q -> sms(q.member().s("phone")));
        s.route("api/member/newPhoneGetMsgCode", q -> {
            q.member();
            if (byPhone(q.ps("phone")) != null) return Reply.fail("该手机号已被使用");
            return sms(q.ps("phone"));
        });
        s.route("api/member/phoneLogin", q -> {
            if (!checkSms(q.ps("phone"), q.p("verificationCode"))) return Reply.fail("验证码错误");
            Obj m = byPhone(q.ps("phone"));
            if (m != null) sms.remove(m.s("phone"));
            return signIn(m, "该手机号尚未注册");
        });
        s.route("api/member/phoneRegister", q -> {
            Obj b = q.body();
            if (!checkSms(b.s("phone"), b.s("verificationCode"))) return Reply.fail("验证码错误");
            Obj m = byPhone(b.s("phone"));
            m = m != null ? m : register(b.s("phone"), b.s("invitationCode"));
            sms.remove(m.s("phone"));
            return user(m);
        });
        s.route("api/member/appPhoneOneClickLogin", q -> signIn(byPhone(oneClickPhone(q.p("loginToken"))), "该手机号尚未注册"));
        s.route("api/member/appPhoneOneClickRegister", q -> {
            Obj b = q.body();
            String phone = oneClickPhone(b.s("loginToken"));
            Obj m = byPhone(phone);
            return user(m != null ? m : register(phone, b.s("invitationCode")));
        });
        s.route("api/member/appWxOneClickLogin", q -> {
            if (q.ps("code").isEmpty()) return Reply.fail("微信授权失败");
            // The code is used as the openid, so the same code always finds the same member. With
            // WeChat, an authorization code is single-use and must be exchanged at WeChat's server
            // for the openid, which differs from the code.
            return signIn(find(list, "openid", q.p("code")), "请绑定手机号");
        });
        s.route("api/member/appWxOneClickRegister", q -> {
            Obj b = q.body();
            if (b.s("code") == null || b.s("code").isEmpty()) return Reply.fail("微信授权失败");
            if (!checkSms(b.s("phone"), b.s("verificationCode"))) return Reply.fail("验证码错误");
            Obj m = byPhone(b.s("phone"));
            if (m == null) m = register(b.s("phone"), b.s("invitationCode"));
            // The registration code becomes the stored openid as given, with no exchange at
            // WeChat. A later appWxOneClickLogin must therefore send this same code to find the
            // member.
            m.with("openid", b.s("code"));
            sms.remove(m.s("phone"));
            return user(m);
        });
        s.route("api/member/getInvitationInfo", q -> {
            Obj m = need(find(list, "inviteCode", q.ps("invitationCode").toUpperCase()), "邀请码不存在");
            return Obj.of("id", m.s("id"), "avatar", m.s("avatar"), "userName", m.s("userName"), "inviteCode", m.s("inviteCode"));
        });
        s.route("api/member/getMemberInfo", q -> info(q.member()));
        s.route("api/member/updateMemberInfo", q -> {
            Obj m = q.member();
            if (q.ps("userName").trim().isEmpty()) return Reply.fail("昵称不能为空");
            m.with("userName", q.ps("userName").trim());
            if (!q.ps("avatar").isEmpty()) m.with("avatar", q.ps("avatar"));
            return null;
        });
        s.route("api/member/updatePhone", q -> {
            Obj m = q.member(), b = q.body();
            String phone = b.s("phone");
            if (!checkSms(m.s("phone"), b.s("oldCode"))) return Reply.fail("原手机号验证码错误");
            if (!checkSms(phone, b.s("newCode"))) return Reply.fail("新手机号验证码错误");
            if (byPhone(phone) != null) return Reply.fail("该手机号已被使用");
            sms.remove(m.s("phone"));
            sms.remove(phone);
            m.with("phone", phone);
            return null;
        });
        s.route("api/member/getLogoffRemark", q -> {
            q.member();
            return s.shop.config.get("logoffRemarks");
        });
        s.route("api/member/submitLogoff", q -> {
            Obj m = q.member();
            if (!checkSms(m.s("phone"), q.p("code"))) return Reply.fail("验证码错误");
            sms.remove(m.s("phone"));
            m.with("isLogoff", true).with("logoffTime", now());
            return null;
        });
        s.route("api/member/cancelLogoff", q -> {
            q.member().with("isLogoff", false).remove("logoffTime");
            return null;
        });
        s.route("api/member/agentLogoffHint", q -> {
            Obj m = q.member();
            return Reply.ok(m.b("isLogoff") ? "您的账号于" + m.s("logoffTime") + "提交了注销申请，正在注销中，注销完成前可撤销注销。" : "", info(m));
        });
        s.route("api/member/unBindWx", q -> {
            Obj m = q.member();
            if (m.s("openid") == null) return Reply.fail("未绑定微信");
            m.remove("openid");
            return null;
        });
        s.route("api/member/getMyGoodsFootprint", q -> {
            String me = q.member().s("id");
            Map<String, List<Obj>> days = new LinkedHashMap<>();
            for (int i = footprints.size() - 1; i >= 0; i--) {
                Obj f = footprints.get(i), g = s.shop.goods(f.s("goodsId"));
                if (!me.equals(f.s("memberId")) || g == null) continue;
                days.computeIfAbsent(f.s("createTime").substring(0, 10), k -> new ArrayList<>()).add(Obj.of("id", f.s("id"), "goodsId", g.s("id"),
                        "goodsName", g.s("goodsName"), "mainImageUrl", g.s("mainImageUrl"), "salePrice", s.shop.salePrice(g), "isSelf", g.i("isSelf") == 1));
            }
            List<Obj> r = new ArrayList<>();
            for (Map.Entry<String, List<Obj>> e : days.entrySet()) r.add(Obj.of("time", e.getKey(), "list", e.getValue()));
            return r;
        });
        s.route("api/member/deleteMyGoodsFootprint", q -> {
            String me = q.member().s("id");
            List<String> ids = q.ids();
            footprints.removeIf(f -> me.equals(f.s("memberId")) && ids.contains(f.s("id")));
            return null;
        });
        s.route("api/feedback/add", q -> {
            Obj m = q.member(), b = q.body();
            if (b.s("content") == null || b.s("content").trim().isEmpty()) return Reply.fail("请填写反馈内容");
            feedback.add(Obj.of("id", s.nextId(), "memberId", m.s("id"), "content", b.s("content"), "imageUrl", b.s("imageUrl"), "createTime", now()));
            return null;
        });
        s.route("api/upload", q -> {
            q.member();
            return upload(q);
        });
        s.route("api/wxMiniApp/getServiceLink", q -> Reply.ok(s.shop.config.s("serviceLink"), info(q.member())));
        s.route("api/wxMiniApp/getWxACode", q -> {
            Obj m = q.member();
            String scene = q.ps("scene").isEmpty() ? "bUid=" + m.s("businessId") : q.ps("scene") + "&bUid=" + m.s("businessId");
            return Reply.ok(s.base + "img/wxacode.png?page=" + q.ps("page") + "&scene=" + scene, info(m));
        });
        s.route("api/wxMiniApp/getWxSchemeUrl", q -> {
            Obj m = q.member();
            String link = q.ps("path") + "?" + q.ps("query") + "&bUid=" + m.s("businessId");
            // The ticket after t= is made here from the hex hash of the link plus the businessId.
            // A WeChat scheme link carries a ticket that WeChat's server issues, so this URL only
            // imitates the format and opens nothing in WeChat.
            return Reply.ok("weixin://dl/business/?t=" + Integer.toHexString(link.hashCode()) + m.s("businessId"), info(m));
        });
    }

    private Object sms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
        sendSms(phone);
        return null;
    }

    /** The phone behind a JVerification login token ("jv:" + the device's number), as the operator's server resolves it. */
    private static String oneClickPhone(String loginToken) {
        if (loginToken == null || !loginToken.matches("jv:1\\d{10}")) throw Reply.fail("一键登录校验失败，请使用其他方式登录");
        return loginToken.substring(3);
    }

    /** 200 with a new session for the member, or 408 (no account yet: the app goes to registration). */
    private Object signIn(Obj m, String msg) {
        if (m == null) return new Reply(408, msg);
        return user(m);
    }

    private Obj user(Obj m) {
        String token = login(m);
        boolean fresh = m.b("newlyRegister");
        m.remove("newlyRegister");
        m.with("loginTime", now());
        return Obj.of("id", m.s("id"), "avatar", m.s("avatar"), "loginTime", m.s("loginTime"), "userName", m.s("userName"), "phone", m.s("phone"),
                "token", token, "expireTime", null, "inviteCode", m.s("inviteCode"), "levelCode", m.s("roleType"), "newlyRegister", fresh);
    }

    /** A new ordinary member for the phone, linked to the inviter whose code is given. */
    Obj register(String phone, String invitationCode) {
        if (phone == null || !phone.matches("1\\d{10}")) throw Reply.fail("请输入正确的手机号");
        Obj inviter = null;
        if (invitationCode != null && !invitationCode.trim().isEmpty()) {
            inviter = find(list, "inviteCode", invitationCode.trim().toUpperCase());
            if (inviter == null) throw Reply.fail("邀请码不存在");
        }
        String id = s.nextId(), code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            code = b.toString();
        } while (find(list, "inviteCode", code) != null);
        Obj m = Obj.of("id", id, "phone", phone, "userName", "臣芙用户" + phone.substring(7), "avatar", s.base + "img/avatar.png",
                "inviteCode", code, "inviter", inviter == null ? null : inviter.s("id"), "businessId", id, "roleType", 1, "integral", 0,
                "isLogoff", false, "isSignInRemind", 1, "createTime", now(), "newlyRegister", true);
        list.add(m);
        return m;
    }

    /** The member as getMemberInfo shows it (also the ext of the StringRes replies), with the counters of the other parts. */
    public Obj info(Obj m) {
        String id = m.s("id");
        return Obj.of("id", id, "userName", m.s("userName"), "avatar", m.s("avatar"), "phone", m.s("phone"), "inviteCode", m.s("inviteCode"),
                "businessId", m.s("businessId"), "roleType", m.i("roleType"), "integral", m.i("integral"), "bindWx", m.s("openid") != null,
                "isLogoff", m.b("isLogoff"), "shopShareLog", s.shop.config.s("shareImage"), "couponCount", s.shop.couponCount(id),
                "blindBoxCount", s.rewards.boxCount(id), "unPayOrderCount", s.orders.countByStatus(id, 0), "donPayOrderCount", s.orders.countByStatus(id, 1),
                "donSendingOrderCount", s.orders.countByStatus(id, 2), "doneOrderCount", s.orders.countByStatus(id, 3), "afterOrderCount", s.orders.openAfterSales(id));
    }

    /** Records that the member viewed the goods on that platform (one footprint per goods and day, the latest kept). */
    void addFootprint(String memberId, String goodsId, String platform) {
        String day = today();
        footprints.removeIf(f -> memberId.equals(f.s("memberId")) && goodsId.equals(f.s("goodsId")) && f.s("createTime").startsWith(day));
        footprints.add(Obj.of("id", s.nextId(), "memberId", memberId, "goodsId", goodsId, "platform", platform, "createTime", now()));
    }

    /** The part named "file" of a multipart/form-data body, stored and served. */
    private Object upload(Req q) {
        String ct = q.contentType;
        int at = ct.indexOf("boundary=");
        if (at < 0) return Reply.fail("请选择文件");
        String boundary = "--" + ct.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String raw = new String(q.raw, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            if (!headers.matches("(?is).*content-disposition:[^\r\n]*name=\"file\".*")) continue;
            java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String name = fn.find() ? new String(fn.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "file";
            String body = part.substring(head + 4);
            if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
            String url = s.store(name, body.getBytes(StandardCharsets.ISO_8859_1));
            return Obj.of("fileName", url.substring(url.lastIndexOf('/') + 1), "url", url);
        }
        return Reply.fail("请选择文件");
    }

    public Obj byToken(String token) {
        String id = token == null || token.isEmpty() ? null : sessions.get(token);
        return id == null ? null : byId(id);
    }

    public Obj byId(String id) { return find(list, "id", id); }

    public Obj byPhone(String phone) { return find(list, "phone", phone); }

    /** A new session token for the member. */
    public String login(Obj m) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, m.s("id"));
        return token;
    }

    /** The stand-in SMS gateway: makes a random code, prints it on the console and keeps it for checking. */
    void sendSms(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        sms.put(phone, code);
        System.out.println("[SMS to " + phone + "] 验证码 " + code);
    }

    /** The code last sent to that phone (tests read it as the user reads the SMS). */
    public String lastSmsCode(String phone) { return sms.get(phone); }

    boolean checkSms(String phone, String code) { return code != null && code.equals(sms.get(phone)); }
}
