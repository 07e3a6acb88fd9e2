package com.lanvelia.chenfu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.lanvelia.chenfu.activity.SplashActivity;
import com.lanvelia.chenfu.util.SPUtils;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: the backend stand-in, the app's start, and a user's taps and waits. */
public abstract class AppRun {
    protected static BackendServer server;

    @Before
    public void freshApp() throws Exception {
        // the app caches these statics from the first Application of the JVM; each test has a new one
        for (String[] f : new String[][]{{"util.SPUtils", "sp"}, {"util.ToastUtil", "toast"}, {"util.ShareUtils", "api"}, {"config.Constant", "wx_api"}}) {
            Field field = Class.forName("com.lanvelia.chenfu." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ButterKnife's one-click-at-a-time flag is static too: a test that stopped inside a click leaves it off
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        server = BackendServer.shared(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        BackendServer.clockShift = 0;
        server.reset();
    }

    /** Idles the main looper, with short real waits for the backend's replies, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets pending requests answer: idles and waits a little. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The app from its launcher: splash, the privacy dialog accepted on a first start, then MainActivity. */
    public static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("privacy dialog or main", () -> shadowOf(splash).peekNextStartedActivity() != null || shownDialog() != null);
        if (shadowOf(splash).peekNextStartedActivity() == null) click(shownDialog().findViewById(R.id.btn2));
        MainActivity main = (MainActivity) next(splash);
        // a fresh process loads ShareUtils after the start's init, so it takes the WeChat API made there
        try {
            Field api = Class.forName("com.lanvelia.chenfu.util.ShareUtils").getDeclaredField("api");
            api.setAccessible(true);
            api.set(null, com.lanvelia.chenfu.config.Constant.wx_api);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
        return main;
    }

    /** Logs the member in as a saved session does (uid and token in the app's preferences). */
    public static void signedIn(String memberId) {
        String token = server.members.login(server.members.byId(memberId));
        SPUtils.putString("uid", memberId);
        SPUtils.putString("token", token);
        CFApplication.getInstance().setUid(memberId);
        CFApplication.getInstance().setAccessToken(token);
    }

    /** Builds and shows the activity the given one started last. */
    public static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), i);
        return open(i);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent i) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
    }

    public static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public static void click(View v) {
        assertNotNull(v);
        v.performClick();
        settle();
    }

    public static void type(View v, String text) { ((TextView) v).setText(text); }

    /** The text of the last toast shown. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under the view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The first visible view under root showing exactly that text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    public static View root(Activity a) { return a.getWindow().getDecorView(); }

    public static View root(Fragment f) { return f.getView(); }
}
