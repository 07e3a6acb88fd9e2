/*
 * Looks up the video list, the swipe-refresh layout and the back view of PlayUserVideoActivity and
 * stores them in its fields. A tap on back calls the activity's no-argument onClick() through a
 * debounced listener. unbind() clears these fields and the listener, and may be called only once.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;

public class PlayUserVideoActivity_ViewBinding implements Unbinder {
  private PlayUserVideoActivity target;

  /**
   * Kept only so that unbind() can remove its click listener.
   */
  private View backView;

  public PlayUserVideoActivity_ViewBinding(PlayUserVideoActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PlayUserVideoActivity_ViewBinding(final PlayUserVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRvLittleVideo = Utils.findRequiredViewAsType(source, R.id.rv_little_video, "field 'mRvLittleVideo'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srf_video_list, "field 'mRefreshView'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is dropped because the handler takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayUserVideoActivity target = this.target;
    // A second unbind() throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLittleVideo = null;
    target.mRefreshView = null;
    target.back = null;

    // Removing the listener stops the back view from keeping a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
