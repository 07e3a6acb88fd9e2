package com.lanvelia.chenfu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;
import backend.Obj;

import com.lanvelia.chenfu.activity.SplashActivity;
import com.lanvelia.chenfu.fragment.MineFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.net.OrderReq;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.widget.Loading_view;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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
        // at least 15 rounds, then until the app's client has no request left unanswered (a busy machine answers slowly)
        for (int i = 0; i < 15 || inFlight() > 0; i++) {
            if (i > 500) fail("requests still unanswered");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static int inFlight() {
        try {
            Field f = CFApi.class.getDeclaredField("mClient");
            f.setAccessible(true);
            Dispatcher d = ((OkHttpClient) f.get(CFApi.getInstance())).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount();
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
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
            Activity a;
            // the stand-in holds its replies while the screen is built, so its first frame comes before them, as on a device
            synchronized (server) { a = Robolectric.buildActivity(c, i).setup().get(); }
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

    // ---- shared by several test classes ----

    public static View root(Dialog d) { return d.getWindow().getDecorView(); }

    /** The text of the view with that id under root. */
    public static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    public static String text(Activity a, int id) { return text(root(a), id); }

    public static String text(Dialog d, int id) { return text(root(d), id); }

    /** The last dialog or sheet still showing (a loading dialog aside). */
    public static Dialog topDialog() {
        List<Dialog> l = ShadowDialog.getShownDialogs();
        for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).isShowing() && !(l.get(i) instanceof Loading_view)) return l.get(i);
        return null;
    }

    public static View popup() { return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(); }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T frag(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of page i of the activity's pager (null until it is made). */
    public static View page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        return pager.getAdapter() == null || pager.getAdapter().getCount() <= i ? null : ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Taps the bottom bar's tab of that title; answers the fragment of the tab. */
    public static <T extends Fragment> T tab(MainActivity main, String title, Class<T> type) {
        View bar = main.findViewById(R.id.main_rg);
        waitFor("tab " + title, () -> withText(bar, title) != null);
        click((View) withText(bar, title).getParent());
        return frag(main, type);
    }

    /** Taps the 我的 tab; answers its view. */
    public static View mine(MainActivity main) { return root(tab(main, "我的", MineFragment.class)); }

    /** Taps the text shown under root: the nearest view around it that takes taps, or the list item it is in. */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof ListView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) click(v);
        else {
            ListView l = (ListView) v.getParent();
            l.performItemClick(v, l.getPositionForView(v), 0);
            settle();
        }
    }

    /** The rows the list shows. */
    public static List<View> rows(RecyclerView list) {
        List<View> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) l.add(list.getChildAt(i));
        return l;
    }

    /** The row of the list that shows a text containing that text, or null. */
    public static View row(View list, String text) {
        for (View r : rows((RecyclerView) list)) for (String t : texts(r)) if (t.contains(text)) return r;
        return null;
    }

    /** Every view of that class under root, in order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> l = new ArrayList<>();
        if (type.isInstance(root)) l.add(type.cast(root));
        else if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return l;
    }

    /** The text on the clipboard. */
    public static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The callee has finished: its result goes back to the caller that started it for a result. */
    public static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.getClass().getSimpleName() + " still open", callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /** The system recreates the activity, as after a rotation or when it restores the killed process; answers the new one. */
    public static Activity recreate(Activity a) {
        ActivityController<?> c = ReflectionHelpers.getField(shadowOf(a), "controller");
        c.recreate();
        settle();
        return c.get();
    }

    /** The system takes the activity down, as after back: paused, stopped and destroyed. */
    public static void destroy(Activity a) {
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(a), "controller").pause().stop().destroy();
    }

    /** The host pauses and resumes the activity, as when a screen above it closes. */
    public static void resume(Activity a) {
        ReflectionHelpers.callInstanceMethod(a, "performPause");
        ReflectionHelpers.callInstanceMethod(a, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        settle();
    }

    /** The user has allowed the app to use the storage. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The user allows the permissions the activity asked for last. */
    public static void allow(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        settle();
    }

    /** A real picture file, as the gallery hands it over. */
    public static File picture() throws IOException {
        File f = File.createTempFile("pick", ".png");
        f.deleteOnExit();
        try (InputStream in = AppRun.class.getResourceAsStream("/backend/img/avatar.png")) { Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING); }
        return f;
    }

    /** The picture selector the activity started answers with the pictures (cropped, if cut). */
    public static void pickPictures(Activity a, boolean cut, File... pictures) {
        List<LocalMedia> l = new ArrayList<>();
        for (File f : pictures) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setMimeType("image/png");
            m.setCut(cut);
            m.setCutPath(f.getPath());
            l.add(m);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(l));
        settle();
    }

    /** The real WeChat SDK refused a request, as its log says (this device has no WeChat). */
    public static boolean weChatRefused() {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed"));
    }

    /** A WeChat entry activity (entry: ".wxapi.WXEntryActivity"...) as WeChat starts it: the SDK's message intent carrying the response. */
    public static Activity fromWeChat(BaseResp resp, String entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + entry;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A new session token of the member, as a login gives it. */
    public static String token(String member) { return server.members.login(server.members.byId(member)); }

    /** The member orders (sku id, quantity)... to the default address through the app's API, as checkout does; answers the order's id. */
    public static String order(String member, String... skuQty) throws IOException {
        OrderReq r = new OrderReq();
        r.memberAddressId = server.shop.defaultAddress(member).s("id");
        for (int i = 0; i < skuQty.length; i += 2) {
            OrderReq.SkuListDTO s = new OrderReq.SkuListDTO();
            s.skuId = skuQty[i];
            s.qty = skuQty[i + 1];
            r.skuList.add(s);
        }
        return CFApi.getInstance().getSerrvice().orderSubmit("", token(member), r).execute().body().data;
    }

    /** Adds a (not default) delivery address of the member to the stand-in. */
    public static Obj address(String member, String id, String province, String city, String county, String street) {
        Obj a = Obj.of("id", id, "memberId", member, "consignee", "王小芙", "mobile", "13900000009", "province", province, "city", city,
                "county", county, "address", street, "isDefault", false);
        server.shop.addresses.add(a);
        return a;
    }
}
