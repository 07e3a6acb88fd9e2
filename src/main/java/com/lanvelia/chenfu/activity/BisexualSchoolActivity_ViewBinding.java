/*
 * Connects BisexualSchoolActivity's bound fields to views looked up in a source view and forwards
 * clicks on the back and category views to its onClick through debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as the source. unbind reverses
 * all of this by nulling the fields and both click listeners, and it may be called only once.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BisexualSchoolActivity_ViewBinding implements Unbinder {
  private BisexualSchoolActivity target;

  private View ivBackView;

  private View categoryView;

  /**
   * Looks views up from the whole window, so setContentView must have inflated the layout before
   * binding.
   */
  public BisexualSchoolActivity_ViewBinding(BisexualSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BisexualSchoolActivity_ViewBinding(final BisexualSchoolActivity target, View source) {
    this.target = target;

    View view;
    // The message names the field and method that need this view; if the id is missing, the lookup
    // fails with this message instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can detach its listener.
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on back or category
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.lineSearch = Utils.findRequiredViewAsType(source, R.id.line_search, "field 'lineSearch'", LinearLayout.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.category, "field 'category' and method 'onClick'");
    target.category = Utils.castView(view, R.id.category, "field 'category'", ImageView.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_no_data is cast to ImageView, matching the field's type in the activity.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
  }

  @Override
  public void unbind() {
    BisexualSchoolActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields become null, the activity's late callbacks null-check refreshLayout.
    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.lineSearch = null;
    target.tabTitle = null;
    target.category = null;
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoDataTips = null;
    target.edt = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
  }
}
