/*
 * Binds the four views of BusinessCardFragment by id into its package-visible fields, and
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind sets those fields
 * back to null, and the fragment's callbacks check for that null before touching the UI.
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

public class BusinessCardFragment_ViewBinding implements Unbinder {
  private BusinessCardFragment target;

  public BusinessCardFragment_ViewBinding(BusinessCardFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusinessCardFragment target = this.target;
    // Clearing target after the first unbind makes any second call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.tvNoDataTips = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
