/*
 * Launches the app against the backend, waits until goods 1's name appears on the home tab, then
 * prints every text on screen. It also draws the root view into a bitmap and writes it as a PNG
 * under target. Native graphics mode makes Robolectric really render the pixels.
 */
package com.lanvelia.chenfu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the app from its launcher against the backend stand-in, printing the home tab and saving its picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp extends AppRun {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on " + server.base);
        MainActivity main = startApp();
        waitFor("the home tab's goods", () -> withText(root(main), server.shop.goods("1").s("goodsName")) != null);
        settle();
        System.out.println("== the home tab shows ==");
        for (String t : texts(root(main))) System.out.println(t);
        View root = root(main);
        // The bitmap takes the root view's laid-out size.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so Bitmap.compress ignores the quality of 100.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: target/home.png");
    }
}
