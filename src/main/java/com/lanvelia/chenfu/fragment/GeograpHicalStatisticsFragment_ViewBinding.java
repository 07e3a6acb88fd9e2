/*
 * Connects GeograpHicalStatisticsFragment's map and two list fields to views in its inflated
 * layout, failing when one is absent, and clears them again in unbind.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.model.MapView;

public class GeograpHicalStatisticsFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null marks the bindings as cleared.
     */
    private GeograpHicalStatisticsFragment target;

    public GeograpHicalStatisticsFragment_ViewBinding(GeograpHicalStatisticsFragment target,
                                                      View source) {
        this.target = target;

        target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    }

    /**
     * A second call throws. Clearing mapview is what the fragment's delayed map update checks for.
     */
    @Override
    public void unbind() {
        GeograpHicalStatisticsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapview = null;
        target.recyclerView = null;
        target.recyclerView2 = null;
    }
}
