/*
 * Wires ViewPageImgFragment's img field to the view with id img in the inflated layout and
 * forwards clicks on it to the fragment's onClick through ButterKnife's debouncing listener. The
 * constructor binds, and unbind reverses it once, clearing the field and the listener so the view
 * no longer calls back into the fragment.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViewPageImgFragment_ViewBinding implements Unbinder {
    private ViewPageImgFragment target;

    private View imgView;

    public ViewPageImgFragment_ViewBinding(final ViewPageImgFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
        target.img = Utils.castView(view, R.id.img, "field 'img'",
            RoundedImageView.class);
        // Kept so unbind can still remove the listener after target.img has been set to null.
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ViewPageImgFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;

        imgView.setOnClickListener(null);
        imgView = null;
    }
}
