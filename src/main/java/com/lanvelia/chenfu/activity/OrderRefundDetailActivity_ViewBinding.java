/*
 * Connects OrderRefundDetailActivity's annotated fields and its onClick method to the views of its
 * layout, and disconnects them again. The constructor looks up each id under a root view, casts it
 * to the field's type and stores it in the target. Four views (iv_back, copy, btn1, btn2) also get
 * a click listener that forwards to target.onClick, and they are kept in fields of this class.
 * unbind nulls every target field and removes those four listeners, and it may run only once.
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

public class OrderRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as already cleared.
   */
  private OrderRefundDetailActivity target;

  private View ivBackView;

  private View copyView;

  private View btn1View;

  private View btn2View;

  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundDetailActivity_ViewBinding(final OrderRefundDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener drops a click that follows another too quickly, then passes the view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Combines the lookup and the cast in one call, so a view of the wrong type fails here rather
    // than at first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lineStatus = Utils.findRequiredViewAsType(source, R.id.line_status, "field 'lineStatus'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgnull = Utils.findRequiredViewAsType(source, R.id.imgnull, "field 'imgnull'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.serviceId = Utils.findRequiredViewAsType(source, R.id.service_id, "field 'serviceId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusName = Utils.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
    target.CountDown = Utils.findRequiredViewAsType(source, R.id.CountDown, "field 'CountDown'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.status1 = Utils.findRequiredViewAsType(source, R.id.status1, "field 'status1'", TextView.class);
    target.status2 = Utils.findRequiredViewAsType(source, R.id.status2, "field 'status2'", TextView.class);
    target.status3 = Utils.findRequiredViewAsType(source, R.id.status3, "field 'status3'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.lineNum = Utils.findRequiredViewAsType(source, R.id.line_num, "field 'lineNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderRefundDetailActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.lineStatus = null;
    target.img = null;
    target.name = null;
    target.tag = null;
    target.price = null;
    target.integral = null;
    target.status = null;
    target.reason = null;
    target.recyclerView = null;
    target.imgnull = null;
    target.description = null;
    target.serviceId = null;
    target.copy = null;
    target.time = null;
    target.btn1 = null;
    target.btn2 = null;
    target.statusName = null;
    target.CountDown = null;
    target.msg = null;
    target.status1 = null;
    target.status2 = null;
    target.status3 = null;
    target.num = null;
    target.lineNum = null;

    // Only these four views hold listeners, which is why they were kept in fields; clearing them
    // stops clicks from reaching an activity whose view fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
