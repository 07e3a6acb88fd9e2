/*
 * Looks up the views of the payment-result screen in a PayBackActivity and stores them in its
 * fields. It also sends taps on the back, home and order views to the activity's onClick(View).
 * Each lookup throws if the id is missing or the view has a different type, so the layout must
 * contain every listed view. unbind() reverses all of this and may be called only once, because a
 * second call throws.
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

public class PayBackActivity_ViewBinding implements Unbinder {
  private PayBackActivity target;

  /**
   * Only the three views that have click handlers are kept here, so that unbind() can detach their
   * listeners later.
   */
  private View ivBackView;

  private View btnHomeView;

  private View btnOrderView;

  public PayBackActivity_ViewBinding(PayBackActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PayBackActivity_ViewBinding(final PayBackActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a rapid second tap is dropped instead of calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onClick'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to ImageView; if the layout holds another widget type under this id, the lookup throws.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayBackActivity target = this.target;
    // Clearing target first makes any later unbind() fail here instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tvRight = null;
    target.imgStatus = null;
    target.textStatus = null;
    target.btnHome = null;
    target.btnOrder = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
  }
}
