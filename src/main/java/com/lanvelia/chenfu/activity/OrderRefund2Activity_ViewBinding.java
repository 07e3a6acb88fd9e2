/*
 * Binds the views of an OrderRefund2Activity screen to the activity's fields and sends clicks from
 * ten of them to the activity's one onClick method. The constructor looks up each required view by
 * id under a root view and casts it to the field's widget type. For each clickable view it also
 * keeps the View in a private field and attaches a debouncing listener. unbind reverses all of
 * this once: it nulls the activity's fields, detaches the listeners and drops its own references.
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

public class OrderRefund2Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings are already cleared, which unbind uses as its
   * guard.
   */
  private OrderRefund2Activity target;

  /**
   * These private View fields keep the clickable views so unbind can still detach their listeners
   * after the activity's own fields have been nulled.
   */
  private View ivBackView;

  private View reasonView;

  private View reduceView;

  private View plusView;

  private View priceView;

  private View mannerView;

  private View timeView;

  private View namephoneView;

  private View addressView;

  private View btnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups will fail.
   */
  public OrderRefund2Activity_ViewBinding(OrderRefund2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefund2Activity_ViewBinding(final OrderRefund2Activity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the same object becomes both the activity field and
    // the click source kept in ivBackView. The description string names field and method for the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener in this constructor calls the same target.onClick, so the activity must tell
    // the views apart by the clicked view it receives. The debouncing base class filters rapid
    // repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reason, "field 'reason' and method 'onClick'");
    target.reason = Utils.castView(view, R.id.reason, "field 'reason'", TextView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'onClick'");
    target.reduce = Utils.castView(view, R.id.reduce, "field 'reduce'", ImageView.class);
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // num sits between the reduce and plus controls but gets no listener; changing the count is
    // left to the activity's onClick for reduce and plus.
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onClick'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.lineCount = Utils.findRequiredViewAsType(source, R.id.line_count, "field 'lineCount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.price, "field 'price' and method 'onClick'");
    target.price = Utils.castView(view, R.id.price, "field 'price'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // editPrice is bound but not clickable; only the price text view above routes its clicks to
    // onClick.
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", ImageView.class);
    target.priceMsg = Utils.findRequiredViewAsType(source, R.id.price_msg, "field 'priceMsg'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.free, "field 'free'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.manner, "field 'manner' and method 'onClick'");
    target.manner = Utils.castView(view, R.id.manner, "field 'manner'", TextView.class);
    mannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.namephone, "field 'namephone' and method 'onClick'");
    target.namephone = Utils.castView(view, R.id.namephone, "field 'namephone'", TextView.class);
    namephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The recycler view, the edit text and textMax are plain bindings; any adapter or text watcher
    // for them has to be set up by the activity.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.textMax = Utils.findRequiredViewAsType(source, R.id.text_max, "field 'textMax'", TextView.class);
    // btn is the last clickable view bound. Its listener is the tenth, matching the ten View
    // fields that unbind detaches.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Must be called at most once after construction; a second call throws instead of nulling fields
   * again.
   */
  @Override
  public void unbind() {
    OrderRefund2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so any later call to unbind fails the guard
    // above.
    this.target = null;

    // Every field the constructor assigned on the activity is set back to null, so the activity no
    // longer holds these views once it is unbound.
    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.img = null;
    target.name = null;
    target.tag = null;
    target.reason = null;
    target.reduce = null;
    target.num = null;
    target.plus = null;
    target.lineCount = null;
    target.price = null;
    target.editPrice = null;
    target.priceMsg = null;
    target.integral = null;
    target.free = null;
    target.manner = null;
    target.time = null;
    target.namephone = null;
    target.address = null;
    target.recyclerView = null;
    target.edt = null;
    target.textMax = null;
    target.btn = null;

    // The listeners are removed through the saved View references, because the activity's fields
    // were nulled just above. This also stops a pending click from reaching the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    mannerView.setOnClickListener(null);
    mannerView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    namephoneView.setOnClickListener(null);
    namephoneView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
