/*
 * ButterKnife binding for the user profile screen. The constructor fills UserInforActivity's
 * fields from source and gives five views (back, centerBj, videobj, line and bg) a debouncing
 * listener that passes the clicked view to onClick. Those five views are also held here so unbind
 * can detach them after clearing the activity fields; a second unbind throws.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds UserInforActivity's views; back, the background, the edit views and the bottom row forward to onClick.
 */
public class UserInforActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is caught.
   */
  private UserInforActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View bgView;

  private View centerBjView;

  private View lineView;

  private View videobjView;

  /**
   * Convenience constructor for an activity: the decor view is the root searched for every id.
   */
  public UserInforActivity_ViewBinding(UserInforActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view is not of the named class; the
   * string argument names the field in that message.
   */
  public UserInforActivity_ViewBinding(final UserInforActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and cast for the field, so the same instance fills the field and
    // takes the debouncing listener, which lets one click through until its posted reset runs.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_bj, "field 'centerBj' and method 'onClick'");
    target.centerBj = Utils.castView(view, R.id.center_bj, "field 'centerBj'", ImageView.class);
    centerBjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Avatar, name and the counters below are bound without listeners.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.videonum = Utils.findRequiredViewAsType(source, R.id.videonum, "field 'videonum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videobj, "field 'videobj' and method 'onClick'");
    target.videobj = Utils.castView(view, R.id.videobj, "field 'videobj'", TextView.class);
    videobjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.followNum, "field 'followNum'", TextView.class);
    target.fanNum = Utils.findRequiredViewAsType(source, R.id.fanNum, "field 'fanNum'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'likeNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // clicktoedit is bound as an ImageView with no listener from this binding.
    target.clicktoedit = Utils.findRequiredViewAsType(source, R.id.clicktoedit, "field 'clicktoedit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line, "field 'line' and method 'onClick'");
    target.line = Utils.castView(view, R.id.line, "field 'line'", LinearLayout.class);
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineImg = Utils.findRequiredViewAsType(source, R.id.line_img, "field 'lineImg'", ImageView.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.line_text, "field 'lineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bg, "field 'bg' and method 'onClick'");
    target.bg = Utils.castView(view, R.id.bg, "field 'bg'", ImageView.class);
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNoData is an ImageView despite its name; the typed lookup throws if the layout has another
    // kind of view there.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInforActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references into the layout.
    target.back = null;
    target.centerBj = null;
    target.avatar = null;
    target.name = null;
    target.videonum = null;
    target.videobj = null;
    target.center = null;
    target.followNum = null;
    target.fanNum = null;
    target.likeNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.clicktoedit = null;
    target.line = null;
    target.lineImg = null;
    target.lineText = null;
    target.bg = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;

    // Each anonymous listener captures target, so removing it cuts the link from the view back to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    centerBjView.setOnClickListener(null);
    centerBjView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    videobjView.setOnClickListener(null);
    videobjView = null;
  }
}
