/*
 * Fills SpreadFragment's four view fields from the inflated layout and clears them again in
 * unbind. Every id is required, so a layout lacking one, or holding it with another view type,
 * fails during construction. unbind may run once; a second call throws because target is already
 * null.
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

public class SpreadFragment_ViewBinding implements Unbinder {
    private SpreadFragment target;

    public SpreadFragment_ViewBinding(SpreadFragment target, View source) {
        this.target = target;

        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SpreadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling tvNoData here is what makes SpreadFragment's response handler return early for
        // responses that arrive after unbind.
        target.tvNoData = null;
        target.tvNoDataTips = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
