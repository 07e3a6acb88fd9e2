/*
 * Binds the shopping-cart activity's widgets, looked up by id under a root view, into the
 * activity's fields. Clicks on eight of those widgets go to the activity's single onClick(View)
 * handler, which tells them apart by the clicked view. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set. Each clickable view is
 * also kept in a private field so unbind() can detach its listener later. unbind() nulls every
 * activity field set here, clears the listeners and can run only once.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.widget.SlideRecyclerView;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private ShoppingCarActivity target;

  /**
   * These clickable views are kept only so unbind() can remove their listeners. The activity's
   * matching fields are nulled separately, so they can't be used for that.
   */
  private View ivBackView;
  private View addressView;
  private View btnManageView;
  private View clearView;
  private View selectAllView;
  private View btnCollectView;
  private View btnDeleteView;
  private View btnSettleAccountsView;

  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    // The decor view is the window's top view, so lookups search the whole window layout. Called
    // before setContentView, the first required lookup would find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not an ImageView. A layout change therefore fails at bind time instead of leaving a
    // null field. The description string only feeds those error messages.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debouncing listener
    // until the main thread re-enables them on its next queued message. A fast double tap
    // therefore reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one step. They are not kept in a
    // private field, because unbind() only has to null them on the activity.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage, "field 'btnManage' and method 'onClick'");
    target.btnManage = Utils.castView(view, R.id.btn_manage, "field 'btnManage'", Button.class);
    btnManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    // The layout must hold the SlideRecyclerView class here, or the type check fails.
    // recyclerView2 below only has to be a RecyclerView.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", SlideRecyclerView.class);
    target.failnum = Utils.findRequiredViewAsType(source, R.id.failnum, "field 'failnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.lineFail = Utils.findRequiredViewAsType(source, R.id.line_fail, "field 'lineFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onClick'");
    target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", ImageView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectnum = Utils.findRequiredViewAsType(source, R.id.selectnum, "field 'selectnum'", TextView.class);
    target.selectprice = Utils.findRequiredViewAsType(source, R.id.selectprice, "field 'selectprice'", TextView.class);
    target.preferential = Utils.findRequiredViewAsType(source, R.id.preferential, "field 'preferential'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onClick'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", Button.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settleAccounts, "field 'btnSettleAccounts' and method 'onClick'");
    target.btnSettleAccounts = Utils.castView(view, R.id.btn_settleAccounts, "field 'btnSettleAccounts'", Button.class);
    btnSettleAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled first, so a second unbind() throws instead of
    // running the cleanup again.
    ShoppingCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds the views, and any later use of these fields ends in
    // a NullPointerException.
    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.address = null;
    target.btnManage = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.recyclerView1 = null;
    target.failnum = null;
    target.clear = null;
    target.recyclerView2 = null;
    target.lineFail = null;
    target.selectAll = null;
    target.selectnum = null;
    target.selectprice = null;
    target.preferential = null;
    target.line = null;
    target.btnCollect = null;
    target.btnDelete = null;
    target.btnSettleAccounts = null;

    // Each listener is an inner class that holds the activity, so removing it drops the view's
    // reference back to the activity. The private view fields are then nulled too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    btnManageView.setOnClickListener(null);
    btnManageView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSettleAccountsView.setOnClickListener(null);
    btnSettleAccountsView = null;
  }
}
