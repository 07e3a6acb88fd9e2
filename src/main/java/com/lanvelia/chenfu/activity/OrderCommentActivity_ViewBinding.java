/*
 * Binds OrderCommentActivity's header texts, list, checkbox and two tappable views, and connects
 * the taps to its onClick. Views that only need a field are looked up and cast in one step;
 * tappable views are kept in this binding's own fields so their listeners can be removed later.
 * The one-argument constructor needs the layout already set. unbind may run only once.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;

/**
 * Binds OrderCommentActivity's views; the back icon and the submit button forward to onClick.
 */
public class OrderCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind checks it to reject a second call.
   */
  private OrderCommentActivity target;

  private View ivBackView;

  private View btnView;

  /**
   * Uses the decor view as the search root, which only holds the bound ids after setContentView.
   */
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with IllegalStateException if the id is missing or the view is
    // not the requested type.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Looked up untyped first so the same View can both fill the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing makes a quick double tap on the back icon reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCommentActivity target = this.target;
    // Guards against unbinding twice; the second call throws instead of acting on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.title = null;
    target.recyclerView = null;
    target.checkbox = null;
    target.ivBack = null;
    target.btn = null;

    // Detaches the listeners, which capture target, after the fields are cleared. The views then
    // no longer keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
