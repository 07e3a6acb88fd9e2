/*
 * Fills the four bound fields of ModelStatisticsFragment from its layout and clears them again; no
 * click listeners are attached. The constructor throws if any id is missing or has the wrong view
 * type. unbind may be called only once, because a second call finds target null.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.widget.ChartHistogramView;

public class ModelStatisticsFragment_ViewBinding implements Unbinder {
    private ModelStatisticsFragment target;

    public ModelStatisticsFragment_ViewBinding(ModelStatisticsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.charhistogram = Utils.findRequiredViewAsType(source, R.id.charhistogram, "field 'charhistogram'", ChartHistogramView.class);
        // tv_no_data is bound as an ImageView, matching the declared field type rather than the
        // name.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    }

    @Override
    public void unbind() {
        ModelStatisticsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the null check above rejects any repeated call.
        this.target = null;

        target.recyclerView = null;
        target.charhistogram = null;
        target.tvNoData = null;
        target.tvNoDataTips = null;
    }
}
