/*
 * Binds IntgralFragment's four view fields to views in its inflated layout, then nulls them on
 * unbind. Construction must come first, and unbind may run only once.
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

public class IntgralFragment_ViewBinding implements Unbinder {
  private IntgralFragment target;

  public IntgralFragment_ViewBinding(IntgralFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the field before nulling the views makes a repeated unbind fail with the state
    // error.
    IntgralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;
    target.tvNoDataTips = null;
  }
}
