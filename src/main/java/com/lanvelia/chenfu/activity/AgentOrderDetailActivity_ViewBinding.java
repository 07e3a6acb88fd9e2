/*
 * Binds AgentOrderDetailActivity's layout: each id is looked up under the given root, cast to its
 * view type and assigned to the matching activity field. Three views (the back icon, the copy
 * label and the logistics row) get listeners that call the activity's one onClick. Those three are
 * also held here so unbind can detach them. Construction must come after setContentView, and
 * unbind may run only once; afterwards every bound field of the activity is null.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;

/**
 * Binds AgentOrderDetailActivity's views; the back icon, the copy label and the logistics row forward to onClick.
 */
public class AgentOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by unbind. Null here means the bindings are already cleared.
   */
  private AgentOrderDetailActivity target;

  /**
   * Kept apart from the activity fields because unbind nulls those first and still needs these
   * views to remove the listeners.
   */
  private View ivBackView;

  private View copyView;

  private View lineLogisticsView;

  /**
   * Searches the whole window, starting from the decor view.
   */
  public AgentOrderDetailActivity_ViewBinding(AgentOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentOrderDetailActivity_ViewBinding(final AgentOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this text when the id is absent, and
    // castView throws when the view is not the stated type. A layout change that drops or retypes
    // a view therefore fails here, at binding time, rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes before its re-enable post runs, so a double
    // tap on back calls onClick once. onClick receives the clicked view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The status, address, price and order fields from here on are display-only. They are bound
    // without listeners and not kept in this object.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.integralTitle = Utils.findRequiredViewAsType(source, R.id.integralTitle, "field 'integralTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.logisticsMsg = Utils.findRequiredViewAsType(source, R.id.logistics_msg, "field 'logisticsMsg'", TextView.class);
    target.logisticsTime = Utils.findRequiredViewAsType(source, R.id.logistics_time, "field 'logisticsTime'", TextView.class);
    target.logisticsLine = Utils.findRequiredViewAsType(source, R.id.logistics_line, "field 'logisticsLine'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.allpriceMsg = Utils.findRequiredViewAsType(source, R.id.allprice_msg, "field 'allpriceMsg'", TextView.class);
    target.refundPrice = Utils.findRequiredViewAsType(source, R.id.refundPrice, "field 'refundPrice'", TextView.class);
    target.priceMsg = Utils.findRequiredViewAsType(source, R.id.price_msg, "field 'priceMsg'", TextView.class);
    target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", TextView.class);
    // The copy label is one of the three clickable views; what it copies is decided in the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderremark = Utils.findRequiredViewAsType(source, R.id.orderremark, "field 'orderremark'", TextView.class);
    target.paytype = Utils.findRequiredViewAsType(source, R.id.paytype, "field 'paytype'", TextView.class);
    // Two RecyclerViews are bound here; their adapters are attached by the activity, not by this
    // binding.
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recyclerView_service, "field 'recyclerViewService'", RecyclerView.class);
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
    target.linePaytype = Utils.findRequiredViewAsType(source, R.id.line_paytype, "field 'linePaytype'", LinearLayout.class);
    target.linePaytime = Utils.findRequiredViewAsType(source, R.id.line_paytime, "field 'linePaytime'", LinearLayout.class);
    target.lineRefund = Utils.findRequiredViewAsType(source, R.id.line_refund, "field 'lineRefund'", LinearLayout.class);
    // The logistics row is a LinearLayout, so the whole row is the click target, not just its text
    // views.
    view = Utils.findRequiredView(source, R.id.line_logistics, "field 'lineLogistics' and method 'onClick'");
    target.lineLogistics = Utils.castView(view, R.id.line_logistics, "field 'lineLogistics'", LinearLayout.class);
    lineLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.paytime = Utils.findRequiredViewAsType(source, R.id.paytime, "field 'paytime'", TextView.class);
    target.lineService = Utils.findRequiredViewAsType(source, R.id.line_service, "field 'lineService'", LinearLayout.class);
    target.relat = Utils.findRequiredViewAsType(source, R.id.relat, "field 'relat'", RelativeLayout.class);
    target.relatAddress = Utils.findRequiredViewAsType(source, R.id.relat_address, "field 'relatAddress'", RelativeLayout.class);
  }

  /**
   * Order matters. The target is read and nulled first so a repeat call throws, then the activity
   * fields are cleared, then the listeners.
   */
  @Override
  public void unbind() {
    AgentOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.imgStatus = null;
    target.title = null;
    target.msg = null;
    target.phone = null;
    target.name = null;
    target.address = null;
    target.integralTitle = null;
    target.recyclerView = null;
    target.logisticsMsg = null;
    target.logisticsTime = null;
    target.logisticsLine = null;
    target.totalPrice = null;
    target.fare = null;
    target.coupon = null;
    target.integral = null;
    target.allpriceMsg = null;
    target.refundPrice = null;
    target.priceMsg = null;
    target.orderid = null;
    target.copy = null;
    target.orderremark = null;
    target.paytype = null;
    target.recyclerViewService = null;
    target.ordertime = null;
    target.linePaytype = null;
    target.linePaytime = null;
    target.lineRefund = null;
    target.lineLogistics = null;
    target.paytime = null;
    target.lineService = null;
    target.relat = null;
    target.relatAddress = null;

    // Only the three clickable views had listeners set, so only they are cleared here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    lineLogisticsView.setOnClickListener(null);
    lineLogisticsView = null;
  }
}
