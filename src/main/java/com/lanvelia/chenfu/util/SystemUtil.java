/*
 * Static helpers that share no state. dip2px converts dp to pixels with the display density.
 * convertViewToBitmap and saveImage together capture a view and store it in the gallery. saveImage
 * uses the application instance, so it needs no activity. show_dialog previews an image full
 * screen and loads it through GlideUtils, so a destroyed activity gets no load.
 */
package com.lanvelia.chenfu.util;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.lanvelia.chenfu.CFApplication;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Device, unit and image helpers.
 */
public class SystemUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; 3dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The app's versionName; MainActivity compares it as a decimal.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to "0", so a caller that reads the version as a decimal still gets a
            // number.
            return "0";
        }
    }

    public static String Manufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhone(String phone) {
        // matches needs the whole string to fit, so "12345678901" passes while a leading "+86" or
        // a space fails; a null phone throws.
        return phone.matches("1\\d{10}");
    }

    /**
     * Draws the view into a bitmap; a view not laid out yet is measured at its natural size.
     */
    public static Bitmap convertViewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // An UNSPECIFIED spec of size 0 lets the view report its wrapped size; if that is
            // still zero, createBitmap below throws because a bitmap needs a positive width and
            // height.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Adds the bitmap to the gallery (Pictures) as a JPEG; the callers tell the user.
     */
    public static void saveImage(Bitmap bitmap) {
        Context context = CFApplication.getInstance();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "chenfu_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android Q; on older versions the entry is inserted
        // without it and the provider chooses the folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A failed insert returns null, and the image is then dropped without any error being
        // reported.
        if (uri == null) {
            return;
        }
        // try-with-resources closes the stream even if compress fails; an IOException is only
        // printed.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Money with two decimals, e.g. 2.5 gives "2.50".
     */
    public static String formatDouble2(double value) {
        // BigDecimal.valueOf goes through the double's decimal string, so 2.675 rounds HALF_UP to
        // "2.68" rather than picking up binary error.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * Shows the image full screen; a tap closes it.
     */
    public static void show_dialog(Context context, String url) {
        // The full-screen theme has no title bar, so the image fills the display.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image covers the whole dialog, so a tap anywhere closes it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        GlideUtils.loadImage(context, url, imageView);
        dialog.show();
    }
}
