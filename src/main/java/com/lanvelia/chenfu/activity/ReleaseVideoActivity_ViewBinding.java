/*
 * Binds ReleaseVideoActivity's title texts, input field and four tappable views into its fields,
 * and routes each tap to the activity's single onClick. Each tappable view is also stored in a
 * field here so unbind can remove its listener after the target's fields are nulled. The
 * decor-view constructor assumes the layout is already inflated. Calling unbind a second time
 * throws.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds ReleaseVideoActivity's views; the back icon, the release label, the cover and the button forward to onClick.
 */
public class ReleaseVideoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the guard against a repeated unbind.
   */
  private ReleaseVideoActivity target;

  /**
   * Each of the four View fields holds a tappable view only so unbind can detach its listener.
   */
  private View tvReleaseView;

  private View ivBackView;

  private View imgView;

  private View btnView;

  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target) {
    // Looks up views under the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups: a missing id or a wrong view type throws IllegalStateException naming the
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, each tappable view gets its own debouncing listener, and each listener
    // forwards to the same onClick. The activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cover image is tappable too and is typed as RoundedImageView, so the layout's img must
    // be that class.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", RoundedImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    // A rapid double tap on the button is debounced to one onClick call.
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
    ReleaseVideoActivity target = this.target;
    // A second unbind throws rather than touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.ivBack = null;
    target.tvRelease = null;
    target.img = null;
    target.edt = null;
    target.btn = null;

    // Removes the four listeners, which capture target, so the views stop keeping the activity
    // reachable.
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
