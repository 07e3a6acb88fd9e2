/*
 * Connects CommentActivity's fields to views in its layout and routes clicks to its onClick
 * method. The constructor finds each view by id, failing at once if one is missing, and assigns it
 * to the matching activity field. Eight of the views also get a debouncing click listener that
 * forwards to target.onClick, and each of these views is kept in a field here so unbind can remove
 * the listener. unbind clears the activity fields and listeners and may run only once, because a
 * second call throws.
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

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can detach them.
   */
  private View ivBackClick;
  private View latestClick;
  private View defaultClick;
  private View lineHomeClick;
  private View lineCustomerserviceClick;
  private View lineShoppingcartClick;
  private View btnShoppingcartClick;
  private View btnBuyClick;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before binding.
   */
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not present under source; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // ButterKnife's DebouncingOnClickListener ignores repeated clicks that arrive before it
    // resets, and only then calls doClick, which hands the view to the activity's single onClick
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one step with findRequiredViewAsType.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.latest, "field 'latest' and method 'onClick'");
    target.latest = Utils.castView(view, R.id.latest, "field 'latest'", TextView.class);
    latestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Default, "field 'Default' and method 'onClick'");
    target.Default = Utils.castView(view, R.id.Default, "field 'Default'", TextView.class);
    defaultClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.line_home, "field 'lineHome' and method 'onClick'");
    target.lineHome = Utils.castView(view, R.id.line_home, "field 'lineHome'", LinearLayout.class);
    lineHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_customerservice, "field 'lineCustomerservice' and method 'onClick'");
    target.lineCustomerservice = Utils.castView(view, R.id.line_customerservice, "field 'lineCustomerservice'", LinearLayout.class);
    lineCustomerserviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_shoppingcart, "field 'lineShoppingcart' and method 'onClick'");
    target.lineShoppingcart = Utils.castView(view, R.id.line_shoppingcart, "field 'lineShoppingcart'", LinearLayout.class);
    lineShoppingcartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnNo is bound without a listener; its visibility is set by the activity code.
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_shoppingcart, "field 'btnShoppingcart' and method 'onClick'");
    target.btnShoppingcart = Utils.castView(view, R.id.btn_shoppingcart, "field 'btnShoppingcart'", Button.class);
    btnShoppingcartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears target before anything else, so a second unbind hits the null check and throws.
   * Afterwards the activity's view fields are all null.
   */
  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.tabTitle = null;
    target.latest = null;
    target.Default = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.lineHome = null;
    target.lineCustomerservice = null;
    target.lineShoppingcart = null;
    target.btnNo = null;
    target.btnShoppingcart = null;
    target.btnBuy = null;

    // Removing each listener drops the anonymous classes that still point at the activity, and
    // nulling the fields releases the views themselves.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    latestClick.setOnClickListener(null);
    latestClick = null;
    defaultClick.setOnClickListener(null);
    defaultClick = null;
    lineHomeClick.setOnClickListener(null);
    lineHomeClick = null;
    lineCustomerserviceClick.setOnClickListener(null);
    lineCustomerserviceClick = null;
    lineShoppingcartClick.setOnClickListener(null);
    lineShoppingcartClick = null;
    btnShoppingcartClick.setOnClickListener(null);
    btnShoppingcartClick = null;
    btnBuyClick.setOnClickListener(null);
    btnBuyClick = null;
  }
}
