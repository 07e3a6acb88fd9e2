/*
 * Looks up VideoFragment's list, refresh view, search icon and tab row by id under the given root
 * view and sends clicks on the search icon to its onClick. Each lookup throws if the id is missing
 * or the view has another type. The search view is kept in view7f0a0318 so unbind can remove its
 * listener. unbind nulls the fields and the listener once, and a second call throws
 * IllegalStateException.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View view7f0a0318;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    target.mRvLittleVideo = Utils.findRequiredViewAsType(source, R.id.rv_little_video, "field 'mRvLittleVideo'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srf_video_list, "field 'mRefreshView'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view7f0a0318 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLittleVideo = null;
    target.mRefreshView = null;
    target.search = null;
    target.tabTitle = null;

    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
  }
}
