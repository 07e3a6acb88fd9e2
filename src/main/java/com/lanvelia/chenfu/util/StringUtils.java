/*
 * Static text helpers that convert case one character at a time, read latitude and longitude from
 * a comma-separated string, build styled text ending in an inline drawable, turn any object into a
 * non-null string, and copy text to the clipboard. The clipboard helper ends by calling
 * ToastUtil.showToast, so every copy shows a confirmation message.
 */
package com.lanvelia.chenfu.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

public class StringUtils {

    /* 把一个字符串全部变成大写 */
    public static String toUpperCase(String srcString) {
        String bigString = srcString.toUpperCase();
        String smallString = srcString.toLowerCase();

        //创建容量大小等于原字符串的StringBuffer的字串
        StringBuffer stringBuffer = new StringBuffer(srcString.length());
        // Each output character is taken from srcString.toUpperCase() at the same index; both
        // branches append that same character, so the result is the uppercased string.
        for (int i = 0; i < srcString.length(); i++) {
            if (srcString.charAt(i) == smallString.charAt(i)) {
                stringBuffer.append(bigString.charAt(i));
            } else {
                stringBuffer.append(bigString.charAt(i));
            }
        }
        return stringBuffer.toString();
    }

    /* 把一个字符串全部变成小写 */
    public static String toLowerCase(String srcString) {
        String bigString = srcString.toUpperCase();
        String smallString = srcString.toLowerCase();

        //创建容量大小等于原字符串的StringBuffer的字串
        StringBuffer stringBuffer = new StringBuffer(srcString.length());
        for (int i = 0; i < srcString.length(); i++) {
            if (srcString.charAt(i) == bigString.charAt(i)) {
                stringBuffer.append(smallString.charAt(i));
            } else {
                stringBuffer.append(smallString.charAt(i));
            }
        }
        return stringBuffer.toString();
    }


    /**
     * Returns the first comma-separated field as a double, e.g. "31.2,121.5" gives 31.2; an empty
     * string gives 0.
     */
    public static Double getLan(String str) {
        if (!str.isEmpty()) {
            return Double.parseDouble(str.split(",")[0]);
        } else {
            return 0D;
        }
    }
    /**
     * Returns the second field, so "31.2,121.5" gives 121.5; a non-empty string with no comma has
     * only one field, and index 1 throws ArrayIndexOutOfBoundsException.
     */
    public static Double getLongitude(String str) {
        if (!str.isEmpty()) {
            return Double.parseDouble(str.split(",")[1]);
        } else {
            return 0D;
        }
    }
    /**
     * Appends an img tag whose src is imgId written in decimal, then renders the HTML; the image
     * getter parses that src back into a resource id to load the drawable.
     */
    public static CharSequence addPic(Context activity, String imgHtml, int imgId) {
        Html.ImageGetter imagegetter = new Html.ImageGetter() {
            @SuppressWarnings("deprecation")
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable d = activity.getResources().getDrawable(id);
                // Scales the image to about 80% by dividing before multiplying in integer math,
                // e.g. a width of 105 becomes 105 / 10 * 8 = 80.
                d.setBounds(0, 0, d.getIntrinsicWidth() / 10 * 8, d.getIntrinsicHeight() / 10 * 8);
                return d;
            }
        };
        return Html.fromHtml(imgHtml + "<img src=\"" + imgId + "\"/>", imagegetter, null);
    }

    //获取String不为空
    public static String toString(Object obj) {
        // Null yields an empty string; any other object uses its own toString.
        return obj == null ? "" : obj.toString();
    }

    public static void setCopyStr (Context mCtx, String msg) {
        ClipboardManager clipboard = (ClipboardManager)
                mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores msg as a plain-text clip labelled "text", replacing the current primary clip.
        ClipData clipData = ClipData.newPlainText("text", msg);
        clipboard.setPrimaryClip(clipData);
        ToastUtil.showToast("复制成功!");
    }
}
