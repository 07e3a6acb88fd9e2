/*
 * Drives the app's account screens under Robolectric against a test backend held in the inherited
 * server field. Each test checks what the user sees (toasts, texts, visibility, started
 * activities) together with the stored session under the SPUtils keys "uid", "token" and
 * "userlist" and the server's member records. A test first sets its starting state (signed in
 * through signedIn, saved accounts, or a device number in the "jverification.phone" system
 * property) and then starts MainActivity. Activities opened along the way are taken with next, and
 * results travel back up the chain only when a test calls returnResult and then resume. SMS steps
 * read back the code the server last sent for a phone.
 */
package com.lanvelia.chenfu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvelia.chenfu.activity.ActivityUserSwitch;
import com.lanvelia.chenfu.activity.BindPhoneActivity;
import com.lanvelia.chenfu.activity.InviteActivity;
import com.lanvelia.chenfu.activity.LoginActivity;
import com.lanvelia.chenfu.activity.SetActivity;
import com.lanvelia.chenfu.activity.WebActivity;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.model.UserListReq;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.Obj;

/** Logging in (one-click, WeChat, SMS code), saved accounts, settings, deactivation. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppRun {

    /** A logged-out tap on a Mine entry opens LoginActivity (no one-click number); phone + SMS code logs member 1 in. */
    @Test
    public void smsLoginFromMineShowsTheMember() {
        MainActivity main = startApp();
        View mine = mine(main);
        click(mine.findViewById(R.id.name));
        // Peeking leaves the started request in place for next(main) below; the Mine tab must
        // start login for a result under request code 2002.
        ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(2002, started.requestCode);
        LoginActivity login = (LoginActivity) next(main);
        smsForm(root(login), "13800000001");
        assertEquals("验证码发送成功", toast());
        // Right after a successful send, the get-code link must be disabled.
        assertFalse(root(login).findViewById(R.id.tv_getcode).isEnabled());
        // Login completes asynchronously, so the test waits for the activity to finish instead of
        // checking at once.
        waitFor("login closes", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The session is checked three ways: the stored uid, the stored token resolving on the
        // server to member 1, and the saved-account list now holding the number.
        assertEquals("1", SPUtils.getString("uid", ""));
        assertEquals("1", server.members.byToken(SPUtils.getString("token", "")).s("id"));
        assertTrue(SPUtils.getString("userlist", "").contains("13800000001"));
        // The success toast is expected only once the result reaches MainActivity and it resumes,
        // so returnResult must come before resume.
        returnResult(main, login);
        resume(main);
        assertEquals("登录成功", toast());
        // Mine refreshes asynchronously after resuming, so the member's name is awaited.
        waitFor("mine shows the member", () -> withText(mine, server.members.byId("1").s("userName")) != null);
    }

    /** A wrong phone and a short code give their messages and send nothing. */
    @Test
    public void smsLoginChecksPhoneAndCode() {
        MainActivity main = startApp();
        // While logged out, the settings row also leads to LoginActivity instead of SetActivity.
        click(mine(main).findViewById(R.id.line_set));
        LoginActivity login = (LoginActivity) next(main);
        View r = root(login);
        // Seven digits fail the phone check on both the get-code link and the submit button.
        type(r.findViewById(R.id.phone), "1380000");
        click(r.findViewById(R.id.tv_getcode));
        assertEquals("请输入正确手机号", toast());
        click(r.findViewById(R.id.btn));
        assertEquals("请输入正确手机号", toast());
        type(r.findViewById(R.id.phone), "13800000001");
        // With a valid number, a three-digit code is treated as no code at all.
        type(r.findViewById(R.id.edt_code), "123");
        click(r.findViewById(R.id.btn));
        assertEquals("请输入验证码", toast());
        // No code was ever requested for the valid number, so the server holds none for it, and no
        // session was saved.
        assertNull(server.members.lastSmsCode("13800000001"));
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getString("uid", ""));
    }

    /** A number with no member goes through InviteActivity (code shows the inviter) to phoneRegister. */
    @Test
    public void smsLoginOfANewNumberRegistersWithAnInvitationCode() {
        MainActivity main = startApp();
        click(mine(main).findViewById(R.id.name));
        LoginActivity login = (LoginActivity) next(main);
        String phone = "13900000009";
        smsForm(root(login), phone);
        // No member has this number, so the submitted form opens InviteActivity instead of
        // finishing the login.
        InviteActivity invite = (InviteActivity) next(login);
        View ir = root(invite);
        // A five-character code is not accepted, and the tap registers nobody.
        type(ir.findViewById(R.id.edt), "CF000");
        click(ir.findViewById(R.id.btn));
        assertNull(server.members.byPhone(phone));
        // Six characters make the screen look up the inviter and reveal the relat panel with the
        // inviter's name.
        type(ir.findViewById(R.id.edt), "CF0002");
        waitFor("inviter shown", () -> ir.findViewById(R.id.relat).getVisibility() == View.VISIBLE);
        assertEquals("芙蓉代理", text(ir, R.id.name));
        click(ir.findViewById(R.id.btn));
        waitFor("invite closes", invite::isFinishing);
        Obj m = server.members.byPhone(phone);
        // The new member is linked to member 2, the owner of the entered code.
        assertEquals("2", m.s("inviter"));
        assertEquals(m.s("id"), SPUtils.getString("uid", ""));
        // LoginActivity finishes itself with RESULT_OK only after the invitation screen's result
        // is delivered and it resumes.
        returnResult(login, invite);
        resume(login);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** One-click login with the device's number: an existing member is logged in at once. */
    @Test
    public void oneClickLoginOfAMember() {
        // This is the device number that one-click login will report; noDeviceNumber clears it
        // after every test.
        System.setProperty("jverification.phone", "13800000002");
        MainActivity main = startApp();
        View mine = mine(main);
        // Any Mine entry that needs a login starts it. With a device number set, a known member is
        // logged in without any screen to follow, so the test waits on the stored uid.
        click(mine.findViewById(R.id.line_coupon));
        waitFor("logged in", () -> "2".equals(SPUtils.getString("uid", "")));
        assertEquals("登录成功", toast());
        assertEquals("2", server.members.byToken(SPUtils.getString("token", "")).s("id"));
        assertTrue(SPUtils.getString("userlist", "").contains("13800000002"));
        resume(main);
        waitFor("mine shows the member", () -> withText(mine, "芙蓉代理") != null);
    }

    /** A new device number goes through InviteActivity (skipped) to appPhoneOneClickRegister. */
    @Test
    public void oneClickLoginOfANewNumberRegisters() {
        System.setProperty("jverification.phone", "13900000007");
        MainActivity main = startApp();
        click(mine(main).findViewById(R.id.name));
        // The invitation screen opens only after the asynchronous one-click lookup, so the test
        // waits for a started intent before taking it.
        waitFor("invite opens", () -> shadowOf(main).peekNextStartedActivity() != null);
        InviteActivity invite = (InviteActivity) next(main);
        click(root(invite).findViewById(R.id.skip));
        waitFor("invite closes", invite::isFinishing);
        Obj m = server.members.byPhone("13900000007");
        // Skipping the invitation registers the member with no inviter.
        assertNull(m.s("inviter"));
        assertEquals(m.s("id"), SPUtils.getString("uid", ""));
        returnResult(main, invite);
        resume(main);
        assertEquals("登录成功", toast());
    }

    /** WeChat answers a known user's authorisation: logged in, LoginActivity closes on "main0"; no WeChat here to start it. */
    @Test
    public void weChatLoginOfAKnownUserClosesLogin() {
        MainActivity main = startApp();
        click(mine(main).findViewById(R.id.name));
        LoginActivity login = (LoginActivity) next(main);
        // No WeChat client is installed under Robolectric, so the tap only shows a toast; WeChat's
        // callback is then simulated with fromWeChat.
        click(root(login).findViewById(R.id.img_wx));
        assertEquals("您的设备未安装微信客户端", toast());
        // The string is the auth code WeChat would hand back, and the server is expected to
        // resolve this one to member 2.
        WXEntryActivity wx = fromWeChat("wx-openid-13800000002");
        waitFor("login closes", login::isFinishing);
        // The entry activity finishes as well as LoginActivity.
        assertTrue(wx.isFinishing());
        assertEquals("2", SPUtils.getString("uid", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        returnResult(main, login);
        resume(main);
        assertEquals("登录成功", toast());
    }

    /** A new WeChat user binds a phone (BindPhoneActivity), skips the invitation, appWxOneClickRegister; LoginActivity closes. */
    @Test
    public void weChatLoginOfANewUserBindsAPhone() {
        MainActivity main = startApp();
        click(mine(main).findViewById(R.id.name));
        LoginActivity login = (LoginActivity) next(main);
        WXEntryActivity wx = fromWeChat("wx-openid-new");
        // For an unknown WeChat user, the entry activity starts phone binding asynchronously.
        waitFor("bind phone opens", () -> shadowOf(wx).peekNextStartedActivity() != null);
        BindPhoneActivity bind = (BindPhoneActivity) next(wx);
        String phone = "13900000008";
        smsForm(root(bind), phone);
        InviteActivity invite = (InviteActivity) next(bind);
        click(root(invite).findViewById(R.id.skip));
        waitFor("invite closes", invite::isFinishing);
        Obj m = server.members.byPhone(phone);
        // The WeChat code becomes the new member's openid.
        assertEquals("wx-openid-new", m.s("openid"));
        assertEquals(m.s("id"), SPUtils.getString("uid", ""));
        // Returning the invitation result unwinds the whole chain: the bind screen finishes, and
        // LoginActivity finishes with RESULT_OK.
        returnResult(bind, invite);
        resume(bind);
        assertTrue(bind.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** Saved accounts in ActivityUserSwitch: the list, an expired token opening the SMS sheet, switching, removing one. */
    @Test
    public void switchBetweenSavedAccounts() {
        signedIn("1");
        // The arguments are pairs of member id and token: member 1 keeps the live token, and
        // member 2 gets a token the server will not accept.
        savedAccounts("1", CFApplication.getInstance().getAccessToken(), "2", "expired");
        MainActivity main = startApp();
        ActivityUserSwitch sw = openSwitch(main);
        RecyclerView list = root(sw).findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        // The phone is masked in the middle, so 13800000001 becomes 138****0001. Row 0 is member
        // 1, and only the current account shows the dq marker.
        assertEquals("138****0001", text(list.getChildAt(0), R.id.phone));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dq).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.dq).getVisibility());
        // Tapping the current account neither switches nor closes the screen.
        click(list.getChildAt(0).findViewById(R.id.relat));
        assertFalse(sw.isFinishing());
        // Manage mode turns row taps into removal, and the current account cannot be removed. The
        // second btn_manage tap leaves manage mode again.
        click(root(sw).findViewById(R.id.btn_manage));
        click(list.getChildAt(0).findViewById(R.id.line));
        assertEquals("无法删除当前账号", toast());
        click(root(sw).findViewById(R.id.btn_manage));
        // Member 2's rejected token makes the screen ask for a fresh SMS login, in a sheet
        // prefilled with that member's number.
        click(list.getChildAt(1).findViewById(R.id.relat));
        assertEquals("登录过期，请重新登录", toast());
        View sheet = shownDialog().findViewById(R.id.btn).getRootView();
        assertEquals("13800000002", text(sheet, R.id.phone));
        smsForm(sheet, "13800000002");
        waitFor("switched to 2", sw::isFinishing);
        assertEquals("2", SPUtils.getString("uid", ""));
        // The new token for member 2 replaces the rejected one in the saved list.
        String token2 = SPUtils.getString("token", "");
        assertTrue(SPUtils.getString("userlist", "").contains(token2));
        sw = openSwitch(main);
        list = root(sw).findViewById(R.id.recyclerView);
        // Member 1's saved token is still valid, so switching back needs no code.
        click(list.getChildAt(0).findViewById(R.id.relat));
        waitFor("switched back to 1", sw::isFinishing);
        assertEquals("1", SPUtils.getString("uid", ""));
        assertEquals("1", server.members.byToken(CFApplication.getInstance().getAccessToken()).s("id"));
        sw = openSwitch(main);
        list = root(sw).findViewById(R.id.recyclerView);
        // Removing a non-current account drops its row and its saved entry; settle lets the list
        // relayout before its children are counted.
        click(root(sw).findViewById(R.id.btn_manage));
        click(list.getChildAt(1).findViewById(R.id.line));
        settle();
        assertEquals(1, list.getChildCount());
        assertFalse(SPUtils.getString("userlist", "").contains("13800000002"));
    }

    /** Avatar through the picture selector (uploaded, then updateMemberInfo), nickname, phone change with both codes. */
    @Test
    public void settingsChangeAvatarNicknameAndPhone() throws Exception {
        signedIn("1");
        MainActivity main = startApp();
        SetActivity set = openSettings(main);
        View r = root(set);
        assertEquals("13800000001", text(r, R.id.phone));
        click(r.findViewById(R.id.line_tx));
        // The permission request and then the picture selector are answered, in that order, before
        // the upload starts.
        allow(set);
        File png = picture();
        pickPictures(set, true, png);
        // The upload is done once the member record's avatar path contains "files/".
        waitFor("avatar uploaded", () -> server.members.byId("1").s("avatar").contains("files/"));
        // Fetching the stored URL proves the server kept the picked picture byte for byte.
        try (InputStream in = new URL(server.members.byId("1").s("avatar")).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
        click(r.findViewById(R.id.line_name));
        View sheet = shownDialog().findViewById(R.id.edt).getRootView();
        assertEquals("臣芙用户0001", text(sheet, R.id.edt));
        // An empty nickname is refused without closing the sheet.
        type(sheet.findViewById(R.id.edt), "");
        click(sheet.findViewById(R.id.btn));
        assertTrue(shownDialog() != null);
        type(sheet.findViewById(R.id.edt), "小芙");
        click(sheet.findViewById(R.id.btn));
        waitFor("name shown", () -> "小芙".equals(text(r, R.id.name)));
        assertEquals("小芙", server.members.byId("1").s("userName"));
        click(r.findViewById(R.id.line_phone));
        sheet = shownDialog().findViewById(R.id.edt_code).getRootView();
        // Changing the phone first verifies the current number, so the code goes to member 1's
        // existing phone.
        click(sheet.findViewById(R.id.tv_getcode));
        assertEquals("发送成功", toast());
        // Two digits are refused as no code.
        type(sheet.findViewById(R.id.edt_code), "12");
        click(sheet.findViewById(R.id.btn));
        assertEquals("请输入验证码", toast());
        type(sheet.findViewById(R.id.edt_code), server.members.lastSmsCode("13800000001"));
        click(sheet.findViewById(R.id.btn));
        // A correct code replaces the sheet with a second one for the new number.
        View sheet2 = shownDialog().findViewById(R.id.edt_code).getRootView();
        assertFalse(sheet2 == sheet);
        // A six-digit new number fails the phone check before any code is sent.
        type(sheet2.findViewById(R.id.phone), "139000");
        click(sheet2.findViewById(R.id.tv_getcode));
        assertEquals("请输入正确手机号", toast());
        smsForm(sheet2, "13900000001");
        waitFor("new phone shown", () -> "13900000001".equals(text(r, R.id.phone)));
        assertEquals("13900000001", server.members.byId("1").s("phone"));
    }

    /** Unbinding WeChat, the agreement and privacy links, logging out (Mine shows logged out). */
    @Test
    public void settingsUnbindWeChatLinksAndLogOut() {
        signedIn("2");
        MainActivity main = startApp();
        SetActivity set = openSettings(main);
        View r = root(set);
        // Member 2 starts out bound to WeChat.
        assertEquals("已绑定", text(r, R.id.wx));
        click(r.findViewById(R.id.line_wx));
        assertEquals("解绑成功", toast());
        waitFor("unbound shown", () -> "未绑定".equals(text(r, R.id.wx)));
        // Unbinding clears the openid on the server.
        assertNull(server.members.byId("2").s("openid"));
        click(r.findViewById(R.id.line_user_agreement));
        // Each link opens WebActivity with the matching Constant address in its "url" extra.
        assertEquals(Constant.user_agreement, ((WebActivity) next(set)).getIntent().getStringExtra("url"));
        click(r.findViewById(R.id.line_privacy_policy));
        assertEquals(Constant.privacy_policy, ((WebActivity) next(set)).getIntent().getStringExtra("url"));
        // Logging out clears both the stored uid and the application's access token, and it closes
        // settings.
        click(r.findViewById(R.id.btn_loginout));
        assertEquals("退出登录成功", toast());
        assertTrue(set.isFinishing());
        assertEquals("", SPUtils.getString("uid", ""));
        assertEquals("", CFApplication.getInstance().getAccessToken());
        // Mine shows the logged-out label only after MainActivity resumes.
        resume(main);
        assertEquals("登录/注册", text(mine(main), R.id.name));
    }

    /** The notes sheet, the code (a short one refused), submitLogoff, then logged out. */
    @Test
    public void deactivateTheAccount() {
        signedIn("1");
        MainActivity main = startApp();
        SetActivity set = openSettings(main);
        click(root(set).findViewById(R.id.line_logOut));
        // The notes sheet is found through its list, and its button leads to the code sheet.
        View notes = shownDialog().findViewById(R.id.recyclerView).getRootView();
        assertTrue(texts(notes).contains("注销有7天冷静期"));
        click(notes.findViewById(R.id.btn));
        View sheet = shownDialog().findViewById(R.id.edt_code).getRootView();
        assertEquals("为保障账号安全，注销前需验证当前绑定的手机号", text(sheet, R.id.desc));
        click(sheet.findViewById(R.id.tv_getcode));
        assertEquals("发送成功", toast());
        // A one-digit code is refused, and the member stays active on the server.
        type(sheet.findViewById(R.id.edt_code), "1");
        click(sheet.findViewById(R.id.btn));
        assertEquals("请输入验证码", toast());
        assertFalse(server.members.byId("1").b("isLogoff"));
        type(sheet.findViewById(R.id.edt_code), server.members.lastSmsCode("13800000001"));
        click(sheet.findViewById(R.id.btn));
        // Deactivation flags the member on the server, ends the local session and closes settings.
        assertEquals("注销成功", toast());
        assertTrue(server.members.byId("1").b("isLogoff"));
        assertTrue(set.isFinishing());
        assertEquals("", SPUtils.getString("uid", ""));
        resume(main);
        assertEquals("登录/注册", text(mine(main), R.id.name));
    }

    /** A pending deactivation cancelled from the startup notice, then from Settings. */
    @Test
    public void cancelAPendingDeactivation() {
        // The member is flagged as deactivating before startup so MainActivity shows its notice; m
        // is the server's record, kept to watch the flag.
        Obj m = server.members.byId("1").with("isLogoff", true).with("logoffTime", "2024-06-01 10:00:00");
        signedIn("1");
        MainActivity main = startApp();
        waitFor("notice", () -> shownDialog() != null && shownDialog().findViewById(R.id.btn1) != null);
        assertTrue(text(shownDialog().findViewById(R.id.text).getRootView(), R.id.text).contains("正在注销中"));
        // btn1 on the startup notice cancels the deactivation.
        click(shownDialog().findViewById(R.id.btn1));
        assertEquals("取消成功", toast());
        assertFalse(m.b("isLogoff"));
        // The member is flagged again so the Settings path can be tested in the same run.
        m.with("isLogoff", true);
        SetActivity set = openSettings(main);
        View r = root(set);
        // While a deactivation is pending, Settings shows the user_logOut1 notice, and the same
        // row cancels the deactivation instead of starting a new one.
        assertEquals(View.VISIBLE, r.findViewById(R.id.user_logOut1).getVisibility());
        click(r.findViewById(R.id.line_logOut));
        assertEquals("取消成功", toast());
        assertFalse(m.b("isLogoff"));
        waitFor("notice hidden", () -> r.findViewById(R.id.user_logOut1).getVisibility() == View.GONE);
    }

    // --- helpers ---

    @After
    public void noDeviceNumber() {
        // Without this, the device number would carry into later tests and turn their logins into
        // one-click logins.
        System.clearProperty("jverification.phone");
    }

    /**
     * When signed in, the Mine settings row opens SetActivity; when logged out, it opens
     * LoginActivity instead.
     */
    private static SetActivity openSettings(MainActivity main) {
        click(mine(main).findViewById(R.id.line_set));
        return (SetActivity) next(main);
    }

    /**
     * The account switcher is reached from settings through the btnqh button.
     */
    private static ActivityUserSwitch openSwitch(MainActivity main) {
        SetActivity set = openSettings(main);
        click(root(set).findViewById(R.id.btnqh));
        return (ActivityUserSwitch) next(set);
    }

    /** The accounts this device logged in before ("userlist" as the app writes it): member id, token pairs. */
    private static void savedAccounts(String... idTokens) {
        UserListReq list = new UserListReq();
        list.data = new ArrayList<>();
        // Arguments are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last id; ("1", t, "2", "expired") gives two entries. Phone and avatar come from
        // the server's record, so the rows match that member.
        for (int i = 0; i < idTokens.length; i += 2) {
            Obj m = server.members.byId(idTokens[i]);
            UserListReq.Data d = new UserListReq.Data();
            d.userid = idTokens[i];
            d.phone = m.s("phone");
            d.img = m.s("avatar");
            d.token = idTokens[i + 1];
            list.data.add(d);
        }
        // The list is stored as Gson JSON of UserListReq under "userlist", the key the assertions
        // in this class read back.
        SPUtils.putString("userlist", new Gson().toJson(list));
    }

    /** WXEntryActivity as WeChat starts it: the SDK's message intent carrying a SendAuth response with the code. */
    private static WXEntryActivity fromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // This builds a successful auth response whose code field carries the test's string.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // The AppRun overload builds the intent, and the suffix names the entry activity class.
        return (WXEntryActivity) fromWeChat(resp, ".wxapi.WXEntryActivity");
    }

    /** A phone + SMS code form as the user fills it: the number, 获取验证码, the code the SMS brought, the button. */
    private static void smsForm(View form, String phone) {
        type(form.findViewById(R.id.phone), phone);
        // The code is read only after get-code is tapped, so it is the one just sent; reading it
        // earlier would give null or an older code.
        click(form.findViewById(R.id.tv_getcode));
        type(form.findViewById(R.id.edt_code), server.members.lastSmsCode(phone));
        click(form.findViewById(R.id.btn));
    }
}
