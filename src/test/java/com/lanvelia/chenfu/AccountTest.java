package com.lanvelia.chenfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.lanvelia.chenfu.activity.InviteActivity;
import com.lanvelia.chenfu.activity.LoginActivity;
import com.lanvelia.chenfu.fragment.MineFragment;
import com.lanvelia.chenfu.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import backend.Obj;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppRun {

    /** Job 4: a logged-out tap on a Mine entry opens LoginActivity (no one-click number); phone + SMS code logs member 1 in. */
    @Test
    public void smsLoginFromMineShowsTheMember() {
        MainActivity main = startApp();
        MineFragment mine = mineTab(main);
        click(root(mine).findViewById(R.id.name));
        ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(2002, started.requestCode);
        LoginActivity login = (LoginActivity) next(main);
        View r = root(login);
        type(r.findViewById(R.id.phone), "13800000001");
        click(r.findViewById(R.id.tv_getcode));
        assertEquals("验证码发送成功", toast());
        type(r.findViewById(R.id.edt_code), server.members.lastSmsCode("13800000001"));
        click(r.findViewById(R.id.btn));
        waitFor("login closes", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", SPUtils.getString("uid", ""));
        assertEquals("1", server.members.byToken(SPUtils.getString("token", "")).s("id"));
        assertTrue(SPUtils.getString("userlist", "").contains("13800000001"));
        returnTo(main, login);
        assertEquals("登录成功", toast());
        waitFor("mine shows the member", () -> withText(root(mine), server.members.byId("1").s("userName")) != null);
    }

    /** Job 4 checks: a wrong phone and a short code give their messages and send nothing. */
    @Test
    public void smsLoginChecksPhoneAndCode() {
        MainActivity main = startApp();
        click(root(mineTab(main)).findViewById(R.id.line_set));
        LoginActivity login = (LoginActivity) next(main);
        View r = root(login);
        type(r.findViewById(R.id.phone), "1380000");
        click(r.findViewById(R.id.tv_getcode));
        assertEquals("请输入正确手机号", toast());
        click(r.findViewById(R.id.btn));
        assertEquals("请输入正确手机号", toast());
        type(r.findViewById(R.id.phone), "13800000001");
        type(r.findViewById(R.id.edt_code), "123");
        click(r.findViewById(R.id.btn));
        assertEquals("请输入验证码", toast());
        assertNull(server.members.lastSmsCode("13800000001"));
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getString("uid", ""));
    }

    /** Job 4: a number with no member goes through InviteActivity (code shows the inviter) to phoneRegister. */
    @Test
    public void smsLoginOfANewNumberRegistersWithAnInvitationCode() {
        MainActivity main = startApp();
        click(root(mineTab(main)).findViewById(R.id.name));
        LoginActivity login = (LoginActivity) next(main);
        View r = root(login);
        String phone = "13900000009";
        type(r.findViewById(R.id.phone), phone);
        click(r.findViewById(R.id.tv_getcode));
        type(r.findViewById(R.id.edt_code), server.members.lastSmsCode(phone));
        click(r.findViewById(R.id.btn));
        InviteActivity invite = (InviteActivity) next(login);
        View ir = root(invite);
        type(ir.findViewById(R.id.edt), "CF000");
        click(ir.findViewById(R.id.btn));
        assertNull(server.members.byPhone(phone));
        type(ir.findViewById(R.id.edt), "CF0002");
        waitFor("inviter shown", () -> ir.findViewById(R.id.relat).getVisibility() == View.VISIBLE);
        assertEquals("芙蓉代理", ((android.widget.TextView) ir.findViewById(R.id.name)).getText().toString());
        click(ir.findViewById(R.id.btn));
        waitFor("invite closes", invite::isFinishing);
        Obj m = server.members.byPhone(phone);
        assertEquals("2", m.s("inviter"));
        assertEquals(m.s("id"), SPUtils.getString("uid", ""));
        returnTo(login, invite);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    // --- helpers ---

    private static MineFragment mineTab(MainActivity main) {
        click((View) withText(root(main), "我的").getParent());
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    /** The callee closed: its result goes back to the caller, which comes to the front again (paused, then resumed). */
    private static void returnTo(Activity caller, Activity callee) {
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(asked);
        shadowOf(caller).receiveResult(asked.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        ReflectionHelpers.callInstanceMethod(caller, "performPause");
        ReflectionHelpers.callInstanceMethod(caller, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        settle();
    }
}
