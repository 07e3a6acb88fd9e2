/*
 * Connects the views of the invite layout to the activity's fields and sends clicks on the back,
 * confirm and skip views to its single onClick. The constructor looks up each view by id and casts
 * it to the field's type. For the clickable views it also keeps a reference so that unbind can
 * detach their listeners later. unbind clears every field and listener and can run only once per
 * binding.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InviteActivity_ViewBinding implements Unbinder {
    private InviteActivity target;
    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View view7f0a01c7;
    private View view7f0a0087;
    private View view7f0a0336;

    public InviteActivity_ViewBinding(InviteActivity target) {
        // Looks views up under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView fails if the view is of a different type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0a01c7 = view;
        // Each debounced listener ignores rapid repeat clicks and forwards to the activity's
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        view7f0a0087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onClick'");
        target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
        view7f0a0336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.relat = Utils.findRequiredViewAsType(source, R.id.relat, "field 'relat'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        InviteActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.edt = null;
        target.img = null;
        target.name = null;
        target.btn = null;
        target.skip = null;
        target.relat = null;

        // Removing the listeners stops these views from calling back into the released activity.
        view7f0a01c7.setOnClickListener(null);
        view7f0a01c7 = null;
        view7f0a0087.setOnClickListener(null);
        view7f0a0087 = null;
        view7f0a0336.setOnClickListener(null);
        view7f0a0336 = null;
    }
}
