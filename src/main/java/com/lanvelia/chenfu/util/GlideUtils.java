/*
 * Both loaders run the same isDestroyed guard and then pass the url and view to Glide;
 * loadImageDynamicGif asks for the resource as an animated GIF.
 */
package com.lanvelia.chenfu.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network images into views. Glide refuses a destroyed activity, so such loads are skipped.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageDynamicGif(Context context, String url, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).asGif().load(url).into(imageView);
    }

    private static boolean isDestroyed(Context context) {
        // Only an Activity can count as destroyed; the application context and other contexts
        // always pass.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
