/*
 * A lazily created singleton: initView builds a DialogView with the R.style.CustomDialog theme,
 * while show and hide accept null and act only when the dialog's showing state would change, so
 * repeated calls do nothing.
 */
package com.lanvelia.chenfu.widget;

import android.content.Context;

import com.lanvelia.chenfu.R;

/**
 * Builds and shows the app's layout dialogs.
 */
public class DialogManager {
    private static DialogManager instance;

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public DialogView initView(Context context, int layout, int gravity) {
        return new DialogView(context, layout, R.style.CustomDialog, gravity);
    }

    public void show(DialogView view) {
        if (view != null && !view.isShowing()) {
            view.show();
        }
    }

    public void hide(DialogView view) {
        if (view != null && view.isShowing()) {
            view.dismiss();
        }
    }
}
