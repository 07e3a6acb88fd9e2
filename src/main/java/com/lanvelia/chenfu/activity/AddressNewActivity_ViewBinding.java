/*
 * Looks up each view of AddressNewActivity by id and stores it in the activity's matching field.
 * Clicks on five of them (the back icon, the region text, imgKg and the two buttons) go to the
 * activity's single onClick. Those five views are also kept here, so unbind can detach their
 * listeners. The activity fields are set during construction and cleared by unbind, which may run
 * only once.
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

/**
 * Binds AddressNewActivity's views; the back icon, the region row, the default switch and both buttons forward to onClick.
 */
public class AddressNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null, which is how a second unbind is detected.
   */
  private AddressNewActivity target;

  /**
   * Clickable views are held apart from the activity's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View ivBackView;

  private View textAddView;

  private View imgKgView;

  private View btnScView;

  private View btnBcView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   * A missing id makes findRequiredView throw IllegalStateException naming the field.
   */
  public AddressNewActivity_ViewBinding(AddressNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressNewActivity_ViewBinding(final AddressNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // post has run, so a quick double tap calls onClick once. Because five views share onClick, it
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only show or collect text get no listener and are not kept in this object.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_add, "field 'textAdd' and method 'onClick'");
    target.textAdd = Utils.castView(view, R.id.text_add, "field 'textAdd'", TextView.class);
    textAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtAdr = Utils.findRequiredViewAsType(source, R.id.edt_adr, "field 'edtAdr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_kg, "field 'imgKg' and method 'onClick'");
    target.imgKg = Utils.castView(view, R.id.img_kg, "field 'imgKg'", ImageView.class);
    imgKgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bc, "field 'btnBc' and method 'onClick'");
    target.btnBc = Utils.castView(view, R.id.btn_bc, "field 'btnBc'", Button.class);
    btnBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sc, "field 'btnSc' and method 'onClick'");
    target.btnSc = Utils.castView(view, R.id.btn_sc, "field 'btnSc'", Button.class);
    btnScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressNewActivity target = this.target;
    // A second unbind fails at once with IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.edtName = null;
    target.edtPhone = null;
    target.textAdd = null;
    target.edtAdr = null;
    target.imgKg = null;
    target.btnBc = null;
    target.btnSc = null;

    // Listeners are cleared after the activity fields, through the views kept in this object, so
    // the views no longer hold a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    textAddView.setOnClickListener(null);
    textAddView = null;
    imgKgView.setOnClickListener(null);
    imgKgView = null;
    btnScView.setOnClickListener(null);
    btnScView = null;
    btnBcView.setOnClickListener(null);
    btnBcView = null;
  }
}
