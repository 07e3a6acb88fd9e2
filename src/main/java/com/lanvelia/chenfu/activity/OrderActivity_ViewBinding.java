/*
 * Wires OrderActivity's views into its fields and sends taps on the back icon and the search
 * button to its onClick; unbind undoes all of it. Construction must come after the activity's
 * layout is inflated, because every lookup searches the view tree passed in. The binding is
 * single-use: unbind clears target and throws if it is called a second time.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.androidkun.xtablayout.XTabLayout;

/**
 * Binds OrderActivity's views; the back icon and the search button forward to onClick.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. A null value is how unbind detects that it has already
   * run.
   */
  private OrderActivity target;

  /**
   * Kept separately from target.ivBack so unbind can still detach the listener after the target's
   * fields are nulled.
   */
  private View ivBackView;

  private View btnView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Searches under the window's decor view, so setContentView must already have run or the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the description string is
    // used only in that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled on the
    // main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A repeated unbind fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edt = null;
    target.btn = null;
    target.tabTitle = null;
    target.viewpager = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
