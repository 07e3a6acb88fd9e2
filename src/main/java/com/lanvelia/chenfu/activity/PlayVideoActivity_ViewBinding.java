/*
 * Binds PlayVideoActivity's annotated fields to views by id and routes clicks on the back view,
 * through a debouncing listener, to the activity's onClick. The constructor fills the fields from
 * a root view; unbind clears them and removes the listener, and a second unbind call throws
 * IllegalStateException.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  private View backView;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRvLittleVideo = Utils.findRequiredViewAsType(source, R.id.rv_little_video, "field 'mRvLittleVideo'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srf_video_list, "field 'mRefreshView'", SwipeRefreshLayout.class);
    // The back view is kept in backView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    // unbind may run only once; target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLittleVideo = null;
    target.mRefreshView = null;
    target.back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
