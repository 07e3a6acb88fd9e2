/*
 * Binds the four view fields of AgentOrderFragment by id from its inflated view and sets them back
 * to null on unbind. AgentOrderFragment depends on that: its request callback checks tvNoData and
 * refreshLayout for null to skip responses that arrive after the view is gone.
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

public class AgentOrderFragment_ViewBinding implements Unbinder {
    private AgentOrderFragment target;

    public AgentOrderFragment_ViewBinding(AgentOrderFragment target, View source) {
        this.target = target;

        // The quoted string only labels the field in the error raised when the id is absent or has
        // a different type.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AgentOrderFragment target = this.target;
        // target is cleared here, so calling unbind twice throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.tvNoDataTips = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
