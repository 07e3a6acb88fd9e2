/*
 * Binds CouponGoodsActivity's view fields to the views in its layout and routes six clickable
 * views to the activity's single onClick. The constructor looks up each view by id, casts it to
 * the field's type and keeps the clickable ones in private fields. Later, unbind clears the
 * activity's fields and takes the listeners off those kept views. Every lookup is required, so the
 * binding must be built after the activity's layout is in place.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CouponGoodsActivity's views; the back icon, the search button and the four sort tabs forward to onClick.
 */
public class CouponGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private CouponGoodsActivity target;

  /**
   * This field and the five below it exist only so unbind can remove the click listeners that the
   * constructor set.
   */
  private View ivBackView;

  private View btnView;

  private View tvComplexView;

  private View tvFilterView;

  private View tvPriceView;

  private View tvSalesVolumeView;

  /**
   * Searches the whole window, starting from its decor view, so the activity's content view must
   * already be set.
   */
  public CouponGoodsActivity_ViewBinding(CouponGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponGoodsActivity_ViewBinding(final CouponGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string is the
    // text the error reports.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout's view type and the
    // field type must agree.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. The clicked
    // view is passed as p0, which is how one onClick method can serve all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complex, "field 'tvComplex' and method 'onClick'");
    target.tvComplex = Utils.castView(view, R.id.tv_complex, "field 'tvComplex'", TextView.class);
    tvComplexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view with no click handler is found and cast in one step, and no extra reference to it is
    // kept.
    target.imgComplex = Utils.findRequiredViewAsType(source, R.id.img_complex, "field 'imgComplex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_salesVolume, "field 'tvSalesVolume' and method 'onClick'");
    target.tvSalesVolume = Utils.castView(view, R.id.tv_salesVolume, "field 'tvSalesVolume'", TextView.class);
    tvSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSalesVolume = Utils.findRequiredViewAsType(source, R.id.img_salesVolume, "field 'imgSalesVolume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    // Nothing is bound to the text field's content here; only the view itself is assigned.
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
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.guessyoulike = Utils.findRequiredViewAsType(source, R.id.guessyoulike, "field 'guessyoulike'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local so the activity's fields can still be cleared after the
    // binding's own reference is dropped.
    CouponGoodsActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is set back to null. Any later use of these views from
    // the activity sees null.
    target.ivBack = null;
    target.tvComplex = null;
    target.imgComplex = null;
    target.tvSalesVolume = null;
    target.imgSalesVolume = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.tvFilter = null;
    target.imgFilter = null;
    target.edt = null;
    target.btn = null;
    target.line = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.guessyoulike = null;
    target.msg = null;

    // The listeners are anonymous classes that hold the activity. Removing them stops the views
    // from referring to it after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    tvComplexView.setOnClickListener(null);
    tvComplexView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvSalesVolumeView.setOnClickListener(null);
    tvSalesVolumeView = null;
  }
}
