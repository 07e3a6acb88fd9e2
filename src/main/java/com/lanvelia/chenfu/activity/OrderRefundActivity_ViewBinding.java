/*
 * Binds the refund-request activity's views to its fields and sends taps on the back icon, status,
 * reason, price, submit button and the reduce and plus controls to the activity's onClick. Each
 * view is found by ID and type-checked at construction, and a missing or wrongly typed view throws
 * at that point. The clickable views are also kept in this class so that unbind can detach their
 * listeners after nulling the activity's fields. The binding must be created after the layout is
 * set, and unbind may run only once.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Keeps the activity and its seven clickable views between construction and unbind.
 */
public class OrderRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, and its null state is what makes a second unbind
   * fail.
   */
  private OrderRefundActivity target;

  /**
   * The seven view fields of this kind let unbind remove click listeners without reading the
   * activity's fields, which it has already cleared.
   */
  private View view7f0a01c7;

  private View view7f0a0354;

  private View view7f0a02e0;

  private View view7f0a02d5;

  private View view7f0a0087;

  private View view7f0a02ef;

  private View view7f0a02cd;

  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Uses the decor view as the search root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception that is thrown if no view has this ID.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01c7 = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, so rapid
    // taps are handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All the listeners call the same onClick, which has to branch on the clicked view.
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    // status, reason and price are TextViews, but they are wired as tap targets like the buttons.
    view = Utils.findRequiredView(source, R.id.status, "field 'status' and method 'onClick'");
    target.status = Utils.castView(view, R.id.status, "field 'status'", TextView.class);
    view7f0a0354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reason, "field 'reason' and method 'onClick'");
    target.reason = Utils.castView(view, R.id.reason, "field 'reason'", TextView.class);
    view7f0a02e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "field 'price' and method 'onClick'");
    target.price = Utils.castView(view, R.id.price, "field 'price'", TextView.class);
    view7f0a02d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // editPrice is bound only as a field and gets no listener here, so tapping it does not reach
    // onClick through this binding.
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", ImageView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with the edt ID must be an EditText, or the type check fails at binding.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.textMax = Utils.findRequiredViewAsType(source, R.id.text_max, "field 'textMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view7f0a0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // reduce and plus are ImageViews that both call onClick, so that method has to distinguish
    // them to raise or lower num.
    view = Utils.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'onClick'");
    target.reduce = Utils.castView(view, R.id.reduce, "field 'reduce'", ImageView.class);
    view7f0a02ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onClick'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageView.class);
    view7f0a02cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lineCount = Utils.findRequiredViewAsType(source, R.id.line_count, "field 'lineCount'", LinearLayout.class);
    target.priceMsg = Utils.findRequiredViewAsType(source, R.id.price_msg, "field 'priceMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRefundActivity target = this.target;
    // A second unbind throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this step the activity's view fields read null, so code that runs after unbind must
    // not use them.
    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.img = null;
    target.name = null;
    target.tag = null;
    target.status = null;
    target.reason = null;
    target.price = null;
    target.editPrice = null;
    target.integral = null;
    target.recyclerView = null;
    target.edt = null;
    target.textMax = null;
    target.btn = null;
    target.reduce = null;
    target.num = null;
    target.plus = null;
    target.lineCount = null;
    target.priceMsg = null;

    // Removing each listener releases the anonymous listener that holds the activity, so views
    // that outlive the binding do not keep it in memory.
    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
    view7f0a0354.setOnClickListener(null);
    view7f0a0354 = null;
    view7f0a02e0.setOnClickListener(null);
    view7f0a02e0 = null;
    view7f0a02d5.setOnClickListener(null);
    view7f0a02d5 = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
    view7f0a02ef.setOnClickListener(null);
    view7f0a02ef = null;
    view7f0a02cd.setOnClickListener(null);
    view7f0a02cd = null;
  }
}
