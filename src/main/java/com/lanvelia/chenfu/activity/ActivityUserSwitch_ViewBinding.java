/*
 * Connects ActivityUserSwitch's view fields to the views in a layout root, and sends clicks on
 * three of them to the activity's onClick. The constructor finds each required view by id, casts
 * it to the field's type and stores it on the target. It also keeps its own reference to each
 * clickable view. unbind later clears both the fields and the listeners, and it can run only once
 * per binding.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;

public class ActivityUserSwitch_ViewBinding implements Unbinder {
  private ActivityUserSwitch target;

  private View ivBackView;

  private View btnManageView;

  private View lineOtherView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set;
   * otherwise the required lookups fail.
   */
  public ActivityUserSwitch_ViewBinding(ActivityUserSwitch target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserSwitch_ViewBinding(final ActivityUserSwitch target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes on the target and is also kept here, because unbind needs it to
    // remove the listener after the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks. All three listeners call the same onClick
    // and pass the clicked view, so the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage, "field 'btn_manage' and method 'onClick'");
    target.btn_manage = Utils.castView(view, R.id.btn_manage, "field 'btn_manage'", Button.class);
    btnManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no click handler, so only its field is set and no extra reference is kept.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.line_other, "field 'lineOther' and method 'onClick'");
    target.lineOther = Utils.castView(view, R.id.line_other, "field 'lineOther'", LinearLayout.class);
    lineOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityUserSwitch target = this.target;
    // Calling unbind a second time throws, because the target reference was already released by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btn_manage = null;
    target.recyclerView = null;
    target.lineOther = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnManageView.setOnClickListener(null);
    btnManageView = null;
    lineOtherView.setOnClickListener(null);
    lineOtherView = null;
  }
}
