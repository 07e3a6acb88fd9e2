/*
 * Looks up the player view and the img_sy image view in the fragment's layout and assigns them to
 * ViewPageVideoFragment's fields, throwing if either id is missing or has the wrong type. unbind
 * clears both fields and may be called only once.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class ViewPageVideoFragment_ViewBinding implements Unbinder {
    private ViewPageVideoFragment target;

    public ViewPageVideoFragment_ViewBinding(ViewPageVideoFragment target, View source) {
        this.target = target;

        target.mPlayView = Utils.findRequiredViewAsType(source, R.id.video_playerView, "field 'mPlayView'", PlayerView.class);
        target.img_sy = Utils.findRequiredViewAsType(source, R.id.img_sy, "field 'img_sy'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewPageVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayView = null;
        target.img_sy = null;
    }
}
