/*
 * Finds the main content frame and the bottom bar by id in a source view, which defaults to the
 * activity window's decor view, and stores them in the activity's fields. unbind nulls both
 * fields, and a second unbind throws IllegalStateException.
 */
package com.lanvelia.chenfu;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.widget.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", FrameLayout.class);
    target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", BottomBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The cleared target doubles as the "already unbound" flag, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.mainRg = null;
  }
}
