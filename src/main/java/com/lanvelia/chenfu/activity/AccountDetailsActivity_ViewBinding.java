/*
 * Binds AccountDetailsActivity's seven view fields from a source view, which defaults to the
 * window's decor view, and routes back-button clicks to the activity's onClick. The back button is
 * also kept in view7f0a01c7 so that unbind can detach its click listener after nulling the fields.
 * Calling unbind on a binding that is already cleared throws IllegalStateException.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountDetailsActivity_ViewBinding implements Unbinder {
  private AccountDetailsActivity target;

  private View view7f0a01c7;

  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountDetailsActivity_ViewBinding(final AccountDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is absent, and its message names both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01c7 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before doClick reaches the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AccountDetailsActivity target = this.target;
    // The nulled target doubles as the "already unbound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener stops the back button from holding the binding's anonymous listener,
    // which refers to the activity.
    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
  }
}
