/*
 * Binds the order-detail screen's views into the activity's fields and wires nine views to one
 * debounced onClick. These are the back icon, the logistics row, the address row, copy, btnCancel,
 * btn, btn1, btn2 and btn3. The constructor fills fields in layout-lookup order and stops at the
 * first view that is missing or has the wrong type. unbind, allowed once, sets every activity
 * field to null and then detaches each listener through the matching reference kept in this
 * object.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * There is one of these fields per clickable view. They outlive the activity fields during
   * unbind so the listeners can still be removed.
   */
  private View ivBackView;

  private View lineLogisticsView;

  private View relatAddressView;

  private View copyView;

  private View btnCancelView;

  private View btnView;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  /**
   * The root is the window's decor view, which is valid only after the activity has set its
   * content view.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // If iv_back is absent or not an ImageView, the quoted description names both the field and
    // the onClick method in the exception.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.relat = Utils.findRequiredViewAsType(source, R.id.relat, "field 'relat'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.lineTime = Utils.findRequiredViewAsType(source, R.id.line_time, "field 'lineTime'", LinearLayout.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.logisticsMsg = Utils.findRequiredViewAsType(source, R.id.logistics_msg, "field 'logisticsMsg'", TextView.class);
    // A LinearLayout container takes the click here. Taps on its children reach this listener only
    // where those children do not handle clicks themselves.
    view = Utils.findRequiredView(source, R.id.line_logistics, "field 'lineLogistics' and method 'onClick'");
    target.lineLogistics = Utils.castView(view, R.id.line_logistics, "field 'lineLogistics'", LinearLayout.class);
    lineLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.logisticsTime = Utils.findRequiredViewAsType(source, R.id.logistics_time, "field 'logisticsTime'", TextView.class);
    target.logisticsLine = Utils.findRequiredViewAsType(source, R.id.logistics_line, "field 'logisticsLine'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", ImageView.class);
    // The address row is clickable, while addressEdit above is only bound. A tap on the icon
    // reaches the row's listener unless the icon handles the click itself.
    view = Utils.findRequiredView(source, R.id.relat_address, "field 'relatAddress' and method 'onClick'");
    target.relatAddress = Utils.castView(view, R.id.relat_address, "field 'relatAddress'", RelativeLayout.class);
    relatAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.integralTitle = Utils.findRequiredViewAsType(source, R.id.integralTitle, "field 'integralTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.priceMsg = Utils.findRequiredViewAsType(source, R.id.price_msg, "field 'priceMsg'", TextView.class);
    target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", TextView.class);
    // copy shares the single onClick with all other clickable views. The activity has to
    // distinguish it by the view passed in.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.ordertime, "field 'ordertime'", TextView.class);
    target.orderremark = Utils.findRequiredViewAsType(source, R.id.orderremark, "field 'orderremark'", TextView.class);
    // recyclerView_service is a different id from recyclerView. Both must exist in the layout,
    // even if one is hidden.
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recyclerView_service, "field 'recyclerViewService'", RecyclerView.class);
    target.lineService = Utils.findRequiredViewAsType(source, R.id.line_service, "field 'lineService'", LinearLayout.class);
    // btnCancel is cast to TextView, not Button. Because Button extends TextView, the layout may
    // hold either type without castView failing.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn alone is checked as a Button. A plain TextView at this id would make castView throw.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn1 to btn3 follow the btnCancel pattern: they are typed TextView, share the debounced
    // listener and have their own references for unbind.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", TextView.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These non-clickable lookups come after every listener is attached. A missing paytype or
    // paytime view therefore aborts binding with all nine click handlers already installed.
    target.paytype = Utils.findRequiredViewAsType(source, R.id.paytype, "field 'paytype'", TextView.class);
    target.linePaytype = Utils.findRequiredViewAsType(source, R.id.line_paytype, "field 'linePaytype'", LinearLayout.class);
    target.paytime = Utils.findRequiredViewAsType(source, R.id.paytime, "field 'paytime'", TextView.class);
    target.linePaytime = Utils.findRequiredViewAsType(source, R.id.line_paytime, "field 'linePaytime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The first unbind sets this.target to null, so a repeated call throws instead of running the
    // listener removal on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's fields for these views are null. Code that runs after unbind
    // must not expect them to be bound.
    target.ivBack = null;
    target.imgStatus = null;
    target.title = null;
    target.relat = null;
    target.time = null;
    target.lineTime = null;
    target.msg = null;
    target.logisticsMsg = null;
    target.lineLogistics = null;
    target.logisticsTime = null;
    target.logisticsLine = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.addressEdit = null;
    target.relatAddress = null;
    target.integralTitle = null;
    target.recyclerView = null;
    target.totalPrice = null;
    target.fare = null;
    target.coupon = null;
    target.integral = null;
    target.priceMsg = null;
    target.orderid = null;
    target.copy = null;
    target.ordertime = null;
    target.orderremark = null;
    target.recyclerViewService = null;
    target.lineService = null;
    target.btnCancel = null;
    target.btn = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.paytype = null;
    target.linePaytype = null;
    target.paytime = null;
    target.linePaytime = null;

    // Each listener is removed before its reference is set to null. Reversing the two steps would
    // cause a NullPointerException on the setOnClickListener call.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lineLogisticsView.setOnClickListener(null);
    lineLogisticsView = null;
    relatAddressView.setOnClickListener(null);
    relatAddressView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    // The last three detachments mirror the lookup order of btn1, btn2 and btn3. Together with
    // those above, they leave the activity with no click handlers from this binding.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
  }
}
