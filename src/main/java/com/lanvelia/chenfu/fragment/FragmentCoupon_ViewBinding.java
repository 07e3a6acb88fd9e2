/*
 * Connects FragmentCoupon's four annotated fields to views in its inflated layout, failing when a
 * required view is absent. unbind clears them again.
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

public class FragmentCoupon_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null means the bindings were already cleared.
     */
    private FragmentCoupon target;

    public FragmentCoupon_ViewBinding(FragmentCoupon target, View source) {
        this.target = target;

        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws. Nulled fields let the fragment's tvNoData check recognise that
        // its view is gone.
        FragmentCoupon target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.tvNoDataTips = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
