/*
 * Opens a centered dialog through the shared DialogManager that shows the drawable resource passed
 * as code. Tapping either the close icon or the image itself hides that same dialog view.
 */
package com.lanvelia.chenfu.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;

public class UiUtils {
    public static void ImgDialog(Context ctx, int code) {
        final DialogView mCodeView = DialogManager.getInstance().initView(ctx, R.layout.pop_dialog_img, Gravity.CENTER);
        ImageView img = mCodeView.findViewById(R.id.img);
        img.setImageDrawable(ctx.getResources().getDrawable(code));
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });

        // Both listeners are attached before show, so the dialog can be dismissed as soon as it
        // appears.
        DialogManager.getInstance().show(mCodeView);
    }
}
