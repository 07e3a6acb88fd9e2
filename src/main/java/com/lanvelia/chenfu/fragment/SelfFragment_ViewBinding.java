/*
 * Generated Butter Knife binder that fills SelfFragment's annotated view fields from the inflated
 * layout and sends clicks on the sort and filter tabs to its onClick. The constructor does every
 * lookup at once. unbind reverses it by nulling the fragment's fields and detaching the listeners,
 * and the fragment's null checks in its network callback depend on that. Each binder can be
 * unbound only once.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelfFragment_ViewBinding implements Unbinder {
  private SelfFragment target;

  /**
   * Kept only so unbind can detach the click listeners installed here.
   */
  private View tvComplexView;
  private View tvSalesVolumeView;
  private View tvPriceView;
  private View tvFilterView;

  public SelfFragment_ViewBinding(final SelfFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout and uses the description
    // string in the message; castView does the same for a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_complex, "field 'tvComplex' and method 'onClick'");
    target.tvComplex = Utils.castView(view, R.id.tv_complex, "field 'tvComplex'", TextView.class);
    tvComplexView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread has run
    // the reset posted after the previous click, so a very fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgComplex = Utils.findRequiredViewAsType(source, R.id.img_complex, "field 'imgComplex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_salesVolume, "field 'tvSalesVolume' and method 'onClick'");
    target.tvSalesVolume = Utils.castView(view, R.id.tv_salesVolume, "field 'tvSalesVolume'", TextView.class);
    tvSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgSalesVolume = Utils.findRequiredViewAsType(source, R.id.img_salesVolume, "field 'imgSalesVolume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    // The no-data indicator is bound as an ImageView, matching the field's declared type.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelfFragment target = this.target;
    // A second unbind fails at once instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is what makes the fragment's null checks return early when a reply arrives
    // after the view is destroyed.
    target.tvComplex = null;
    target.imgComplex = null;
    target.tvSalesVolume = null;
    target.imgSalesVolume = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.tvFilter = null;
    target.imgFilter = null;
    target.line = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops the references from these views back to the fragment.
    tvComplexView.setOnClickListener(null);
    tvComplexView = null;
    tvSalesVolumeView.setOnClickListener(null);
    tvSalesVolumeView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
