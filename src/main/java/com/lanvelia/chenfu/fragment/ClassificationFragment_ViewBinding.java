/*
 * Binds the eleven views of ClassificationFragment by id into its fields. It attaches a
 * DebouncingOnClickListener to the five clickable ones, the search bar and the four sort controls,
 * and each listener forwards to target.onClick. The clickable views are also kept in fields of
 * their own, so unbind can both null the fragment's fields and remove those listeners.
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

public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View lineSearchView;

  private View tvSalesVolumeView;

  private View imgSalesVolumeView;

  private View tvPriceView;

  private View imgPriceView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public ClassificationFragment_ViewBinding(final ClassificationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate steps because the untyped view is also needed for
    // the listener and for lineSearchView.
    view = Utils.findRequiredView(source, R.id.line_search, "field 'lineSearch' and method 'onClick'");
    target.lineSearch = Utils.castView(view, R.id.line_search, "field 'lineSearch'", LinearLayout.class);
    lineSearchView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being handled, so a quick double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView'", RecyclerView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_salesVolume, "field 'tvSalesVolume' and method 'onClick'");
    target.tvSalesVolume = Utils.castView(view, R.id.tv_salesVolume, "field 'tvSalesVolume'", TextView.class);
    tvSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_salesVolume, "field 'imgSalesVolume' and method 'onClick'");
    target.imgSalesVolume = Utils.castView(view, R.id.img_salesVolume, "field 'imgSalesVolume'", ImageView.class);
    imgSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_price, "field 'imgPrice' and method 'onClick'");
    target.imgPrice = Utils.castView(view, R.id.img_price, "field 'imgPrice'", ImageView.class);
    imgPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClassificationFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineSearch = null;
    target.recyclerView = null;
    target.type = null;
    target.recyclerView2 = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.refreshLayout = null;
    target.tvSalesVolume = null;
    target.imgSalesVolume = null;
    target.tvPrice = null;
    target.imgPrice = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners. The field is then cleared so unbind drops its own reference too.
    lineSearchView.setOnClickListener(null);
    lineSearchView = null;
    tvSalesVolumeView.setOnClickListener(null);
    tvSalesVolumeView = null;
    imgSalesVolumeView.setOnClickListener(null);
    imgSalesVolumeView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    imgPriceView.setOnClickListener(null);
    imgPriceView = null;
  }
}
