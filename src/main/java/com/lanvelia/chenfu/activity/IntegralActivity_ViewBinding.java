/*
 * Binds the points screen's views into IntegralActivity's fields and sends taps on the back icon
 * and the sign-in image to its onClick method. Each view is looked up by id and type, and a
 * missing one fails at once. The two clickable views are kept in fields so that unbind can remove
 * their listeners. unbind then sets every bound field to null, and it throws if it is called a
 * second time.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View view7f0a01c7;

  private View view7f0a0183;

  /**
   * This constructor searches the window's decor view, so the activity's content view must be set
   * before it is called.
   */
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    // Taps on img are the only place where the activity can start a sign-in.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view7f0a0183 = view;
    // The debouncing listener drops a tap that comes while an earlier one is still being handled,
    // which stops a double tap from starting two sign-ins.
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
    IntegralActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.integral = null;
    target.img = null;
    target.tabTitle = null;
    target.viewpager = null;

    // Removing the listeners drops the handlers, which hold a reference to the activity.
    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
    view7f0a0183.setOnClickListener(null);
    view7f0a0183 = null;
  }
}
