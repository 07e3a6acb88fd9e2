/*
 * Binds the search screen's back button, search box, search button, tab bar and pager, looked up
 * under a root view, into the activity's fields. Clicks on the back and search buttons are routed
 * to the activity's onClick(View). unbind() nulls those fields, detaches both listeners and throws
 * if called a second time.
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

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;

public class SpreadActivity_ViewBinding implements Unbinder {
  private SpreadActivity target;

  private View ivBackView;
  private View btnView;

  public SpreadActivity_ViewBinding(SpreadActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SpreadActivity_ViewBinding(final SpreadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The two clickable views are kept privately so unbind() can remove their listeners after the
    // activity's fields have been nulled.
    ivBackView = view;
    // The debouncing listener makes a fast double tap on back call finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SpreadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind() throw.
    this.target = null;

    target.ivBack = null;
    target.edt = null;
    target.btn = null;
    target.tabTitle = null;
    target.viewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
