/*
 * Binds the order-confirmation screen's views into fields of the activity. It wires five views,
 * including the address row, coupon, integral message and btn, to a single debounced onClick
 * handler. The constructor walks the layout once, in a fixed order, and fails fast on any missing
 * or mistyped view. unbind undoes everything exactly once: first the activity fields, then the
 * listeners on the separately kept clickable views.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  /**
   * Each clickable view keeps its own reference, because unbind needs it after the matching
   * activity field has been set to null.
   */
  private View ivBackView;

  private View relatAddressView;

  private View couponView;

  private View integralMsgView;

  private View btnView;

  /**
   * This uses the decor view as the root, so it only works once setContentView has populated the
   * window.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if iv_back is missing or is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.pcc = Utils.findRequiredViewAsType(source, R.id.pcc, "field 'pcc'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressmsg = Utils.findRequiredViewAsType(source, R.id.addressmsg, "field 'addressmsg'", TextView.class);
    // This is only bound, not clickable. relatAddress below is a different id, and only that one
    // takes clicks.
    target.relatAddressMsg = Utils.findRequiredViewAsType(source, R.id.relat_address_msg, "field 'relatAddressMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relat_address, "field 'relatAddress' and method 'onClick'");
    target.relatAddress = Utils.castView(view, R.id.relat_address, "field 'relatAddress'", RelativeLayout.class);
    relatAddressView = view;
    // Like every listener here, it forwards to the same target.onClick. The handler must branch on
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.integralTitle = Utils.findRequiredViewAsType(source, R.id.integralTitle, "field 'integralTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    // coupon must be a TextView or a subclass, yet it takes clicks like a button. A layout change
    // that makes it another view type makes castView throw.
    view = Utils.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'onClick'");
    target.coupon = Utils.castView(view, R.id.coupon, "field 'coupon'", TextView.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    // integralMsg follows the same pattern as coupon. The clickable view is stored both in the
    // activity field and in integralMsgView.
    view = Utils.findRequiredView(source, R.id.integralMsg, "field 'integralMsg' and method 'onClick'");
    target.integralMsg = Utils.castView(view, R.id.integralMsg, "field 'integralMsg'", TextView.class);
    integralMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    target.payPrice2 = Utils.findRequiredViewAsType(source, R.id.payPrice2, "field 'payPrice2'", TextView.class);
    target.discountsPrice = Utils.findRequiredViewAsType(source, R.id.discountsPrice, "field 'discountsPrice'", TextView.class);
    // btn is the last lookup, so any earlier failure leaves it unbound and its listener not
    // attached.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind throws here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references. Any code that touches these
    // fields after unbind gets null.
    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.tag = null;
    target.pcc = null;
    target.address = null;
    target.addressmsg = null;
    target.relatAddressMsg = null;
    target.relatAddress = null;
    target.integralTitle = null;
    target.recyclerView = null;
    target.edt = null;
    target.totalAmount = null;
    target.freight = null;
    target.coupon = null;
    target.integral = null;
    target.integralMsg = null;
    target.payPrice = null;
    target.payPrice2 = null;
    target.discountsPrice = null;
    target.btn = null;

    // The order of detachment does not matter, but each field is set to null only after its
    // listener is removed, since the view is reached through it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    relatAddressView.setOnClickListener(null);
    relatAddressView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    integralMsgView.setOnClickListener(null);
    integralMsgView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
