/*
 * Binds LogisticsActivity's view fields to the views in its layout and routes four clickable views
 * to the activity's onClick. These are the back icon, the phone icon, the copy button and the
 * phone button. The constructor finds each view by id, casts it to the field's type and keeps the
 * clickable ones in private fields. unbind later nulls the activity's fields and removes those
 * listeners. Every id must be present in the layout, because each lookup is required.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds LogisticsActivity's views; the back icon, the copy button and both phone views forward to onClick.
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here means the binding has already been released.
   */
  private LogisticsActivity target;

  /**
   * This field and the three below it are held only so unbind can detach the listeners from the
   * same views.
   */
  private View phoneView;

  private View btnFzView;

  private View ivBackView;

  private View btnPhoneView;

  /**
   * Looks views up from the window's decor view, so the activity's layout has to be set first.
   */
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string is what the error names.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // Throws if the view is not an ImageView, so the layout and the field type must agree.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeated clicks are dropped. The clicked view is passed as p0, which lets one onClick
    // method handle all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Cast to the third-party RoundedImageView, so the layout has to declare that class for this
    // id.
    target.goodimg = Utils.findRequiredViewAsType(source, R.id.goodimg, "field 'goodimg'", RoundedImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    // The phone view is bound as an ImageView and is distinct from btnPhone below; both go to the
    // same onClick.
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", ImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.logisticsNo = Utils.findRequiredViewAsType(source, R.id.logistics_no, "field 'logisticsNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fz, "field 'btnFz' and method 'onClick'");
    // The copy button goes to the same handler as the others.
    target.btnFz = Utils.castView(view, R.id.btn_fz, "field 'btnFz'", Button.class);
    btnFzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.namephone = Utils.findRequiredViewAsType(source, R.id.namephone, "field 'namephone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView0 = Utils.findRequiredViewAsType(source, R.id.recyclerView0, "field 'recyclerView0'", RecyclerView.class);
    // The last clickable view bound; the four handlers are identical apart from the view they
    // receive.
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onClick'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy allows the activity's fields to be cleared after the binding's own reference is
    // nulled.
    LogisticsActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset to null, so the activity stops referring to
    // the views.
    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.goodimg = null;
    target.status = null;
    target.avatar = null;
    target.name = null;
    target.phone = null;
    target.logisticsNo = null;
    target.btnFz = null;
    target.namephone = null;
    target.address = null;
    target.recyclerView = null;
    target.recyclerView0 = null;
    target.btnPhone = null;

    // The anonymous listeners hold the activity. Removing them stops the views from keeping it
    // reachable.
    phoneView.setOnClickListener(null);
    phoneView = null;
    btnFzView.setOnClickListener(null);
    btnFzView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
  }
}
