/*
 * The constructor finds R.id.img in source and assigns it to the target's img field; ButterKnife
 * throws if the view is missing or is not an ImageView. unbind clears both that field and its own
 * reference.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;

/**
 * Binds BoxImgFragment's image.
 */
public class BoxImgFragment_ViewBinding implements Unbinder {
  private BoxImgFragment target;

  public BoxImgFragment_ViewBinding(BoxImgFragment target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    BoxImgFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
