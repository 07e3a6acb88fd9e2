/*
 * Two tests of the splash screen's privacy dialog. The first goes through the app's normal start,
 * which leaves the isPravicy preference true and reaches the home tab with the backend's goods.
 * The second declines the dialog: the splash finishes, starts nothing and leaves the flag false,
 * so a new splash asks again.
 */
package com.lanvelia.chenfu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanvelia.chenfu.activity.SplashActivity;
import com.lanvelia.chenfu.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, through the privacy dialog to the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

    @Test
    public void splashThroughPrivacyToHomeShowingTheBackendsGoods() {
        MainActivity main = startApp();
        // startApp goes through the privacy dialog, which stores acceptance under isPravicy.
        assertTrue(SPUtils.getBoolean("isPravicy", false));
        waitFor("home goods", () -> withText(root(main), server.shop.goods("1").s("goodsName")) != null);
    }

    @Test
    public void decliningPrivacyClosesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("privacy dialog", () -> shownDialog() != null);
        // btn1 declines the dialog.
        click(shownDialog().findViewById(R.id.btn1));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SPUtils.getBoolean("isPravicy", false));
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The new splash must be both showing the dialog and still running.
        waitFor("privacy dialog again", () -> shownDialog() != null && !again.isFinishing());
        assertNotNull(shownDialog().findViewById(R.id.btn2));
    }
}
