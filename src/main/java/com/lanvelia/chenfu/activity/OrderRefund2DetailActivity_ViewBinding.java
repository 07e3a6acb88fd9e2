/*
 * Binds the views of the refund-detail activity's layout to that activity's fields and routes taps
 * on seven of them to its single onClick method, following Butterknife's Unbinder contract. The
 * constructor looks up every view by ID, checks its type, stores it in the activity, and attaches
 * a debouncing click listener where a handler is needed. It keeps its own references to the
 * clickable views so that unbind can detach their listeners after the activity's fields have been
 * nulled. The binding must be built after the layout is in place, and unbind may be called only
 * once.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the activity only from construction until unbind, and keeps each clickable view alongside
 * it so that unbind can release them.
 */
public class OrderRefund2DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind also uses it as the flag that detects a
   * second call.
   */
  private OrderRefund2DetailActivity target;

  /**
   * The seven view fields of this kind each keep one click-wired view so unbind can still reach it
   * after the matching activity field is set to null.
   */
  private View view7f0a01c7;

  private View view7f0a01fb;

  private View view7f0a005c;

  private View view7f0a0096;

  private View view7f0a00d4;

  private View view7f0a0088;

  private View view7f0a0089;

  public OrderRefund2DetailActivity_ViewBinding(OrderRefund2DetailActivity target) {
    // Searches from the window's decor view, so the whole window hierarchy is covered, but only
    // after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefund2DetailActivity_ViewBinding(final OrderRefund2DetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes this description string if
    // the layout has no view with this ID, so a missing view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks that the found view is an ImageView and reports the field name if it is not.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01c7 = view;
    // The debouncing listener ignores a further click that arrives before it re-enables itself on
    // the main thread, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor forwards to the same onClick, which has to tell the
        // views apart by the clicked view, for example by its ID.
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, so a layout view of
    // another class fails at binding rather than at first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.statusName = Utils.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
    target.CountDown = Utils.findRequiredViewAsType(source, R.id.CountDown, "field 'CountDown'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.status1 = Utils.findRequiredViewAsType(source, R.id.status1, "field 'status1'", TextView.class);
    target.status21 = Utils.findRequiredViewAsType(source, R.id.status2_1, "field 'status21'", TextView.class);
    target.status22 = Utils.findRequiredViewAsType(source, R.id.status2_2, "field 'status22'", TextView.class);
    target.status3 = Utils.findRequiredViewAsType(source, R.id.status3, "field 'status3'", TextView.class);
    target.lineStatus = Utils.findRequiredViewAsType(source, R.id.line_status, "field 'lineStatus'", LinearLayout.class);
    target.expressTitle = Utils.findRequiredViewAsType(source, R.id.express_title, "field 'expressTitle'", TextView.class);
    target.expressTime = Utils.findRequiredViewAsType(source, R.id.express_time, "field 'expressTime'", TextView.class);
    // A LinearLayout can be clicked, so the whole express row acts as a single tap target routed
    // to onClick.
    view = Utils.findRequiredView(source, R.id.line_express, "field 'lineExpress' and method 'onClick'");
    target.lineExpress = Utils.castView(view, R.id.line_express, "field 'lineExpress'", LinearLayout.class);
    view7f0a01fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.membernamephone = Utils.findRequiredViewAsType(source, R.id.membernamephone, "field 'membernamephone'", TextView.class);
    target.memberaddress = Utils.findRequiredViewAsType(source, R.id.memberaddress, "field 'memberaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_copy, "field 'addressCopy' and method 'onClick'");
    target.addressCopy = Utils.castView(view, R.id.address_copy, "field 'addressCopy'", ImageView.class);
    view7f0a005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.returnRemark = Utils.findRequiredViewAsType(source, R.id.returnRemark, "field 'returnRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_expressNo, "field 'btnExpressNo' and method 'onClick'");
    target.btnExpressNo = Utils.castView(view, R.id.btn_expressNo, "field 'btnExpressNo'", Button.class);
    view7f0a0096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lineTraces = Utils.findRequiredViewAsType(source, R.id.line_traces, "field 'lineTraces'", LinearLayout.class);
    // The image field has the RoundedImageView class, so the layout must declare that view class
    // for the cast to pass.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.lineNum = Utils.findRequiredViewAsType(source, R.id.line_num, "field 'lineNum'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Bound as a TextView, so the layout view with this ID must be a TextView or one of its
    // subclasses.
    target.imgnull = Utils.findRequiredViewAsType(source, R.id.imgnull, "field 'imgnull'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.free, "field 'free'", ImageView.class);
    target.manner = Utils.findRequiredViewAsType(source, R.id.manner, "field 'manner'", TextView.class);
    target.namephone = Utils.findRequiredViewAsType(source, R.id.namephone, "field 'namephone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.serviceId = Utils.findRequiredViewAsType(source, R.id.service_id, "field 'serviceId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    view7f0a00d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // btn1 and btn2 are TextViews wired the same way as the buttons above, so onClick handles them
    // too.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    view7f0a0088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    view7f0a0089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRefund2DetailActivity target = this.target;
    // Calling unbind a second time fails here, because the first call has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a later call stops at the check above even if the
    // code that follows throws.
    this.target = null;

    // Setting each activity field to null releases the view hierarchy, and activity code that
    // reads these fields after unbind gets null.
    target.ivBack = null;
    target.title = null;
    target.statusName = null;
    target.CountDown = null;
    target.msg = null;
    target.status1 = null;
    target.status21 = null;
    target.status22 = null;
    target.status3 = null;
    target.lineStatus = null;
    target.expressTitle = null;
    target.expressTime = null;
    target.lineExpress = null;
    target.membernamephone = null;
    target.memberaddress = null;
    target.addressCopy = null;
    target.returnRemark = null;
    target.btnExpressNo = null;
    target.lineTraces = null;
    target.img = null;
    target.name = null;
    target.tag = null;
    target.num = null;
    target.lineNum = null;
    target.price = null;
    target.integral = null;
    target.status = null;
    target.reason = null;
    target.recyclerView = null;
    target.imgnull = null;
    target.description = null;
    target.free = null;
    target.manner = null;
    target.namephone = null;
    target.address = null;
    target.serviceId = null;
    target.copy = null;
    target.time = null;
    target.btn1 = null;
    target.btn2 = null;

    // Removing each listener drops the anonymous listener that captured the activity, so a view
    // that lives on cannot keep the activity reachable.
    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
    view7f0a01fb.setOnClickListener(null);
    view7f0a01fb = null;
    view7f0a005c.setOnClickListener(null);
    view7f0a005c = null;
    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
    view7f0a00d4.setOnClickListener(null);
    view7f0a00d4 = null;
    view7f0a0088.setOnClickListener(null);
    view7f0a0088 = null;
    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
  }
}
