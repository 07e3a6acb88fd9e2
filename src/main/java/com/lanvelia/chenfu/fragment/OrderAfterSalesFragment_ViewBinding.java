/*
 * Connects OrderAfterSalesFragment to its layout: the constructor looks up four views by id in the
 * inflated view and writes them into the fragment's package-visible fields. unbind sets those
 * fields back to null, and the fragment checks for that null before it updates the views from a
 * late network reply.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderAfterSalesFragment_ViewBinding implements Unbinder {
  private OrderAfterSalesFragment target;

  /**
   * Each lookup fails if its id is missing or the view is not of the named type, so the layout
   * must contain all four views.
   */
  public OrderAfterSalesFragment_ViewBinding(OrderAfterSalesFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderAfterSalesFragment target = this.target;
    // A second unbind throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
