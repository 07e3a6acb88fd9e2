/*
 * Looks up the fragment's player view and two image views in an inflated layout, stores them in
 * the fragment's fields, and sends debounced clicks on img_sy to the fragment's onClick. The
 * constructor binds everything up front, and unbind is meant to run once later to clear those
 * references.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class GoodsDetailVideoFragment_ViewBinding implements Unbinder {
    private GoodsDetailVideoFragment target;

    /**
     * Kept separately so unbind can still remove the click listener after the fragment's imgSy
     * field is cleared.
     */
    private View imgSyView;
    public GoodsDetailVideoFragment_ViewBinding(final GoodsDetailVideoFragment target, View source) {
        this.target = target;

        View view;
        target.mPlayView = Utils.findRequiredViewAsType(source, R.id.video_playerView, "field 'mPlayView'", PlayerView.class);
        // Throws if the id is missing from the layout, and the description string goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.img_sy, "field 'imgSy' and method 'onClick'");
        target.imgSy = Utils.castView(view, R.id.img_sy, "field 'imgSy'", ImageView.class);
        imgSyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.video_play_icon_home, "field 'mPlayIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailVideoFragment target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayView = null;
        target.imgSy = null;
        target.mPlayIv = null;

        // Removing the listener means the view can no longer call back into the fragment after
        // unbinding.
        imgSyView.setOnClickListener(null);
        imgSyView = null;
    }
}
