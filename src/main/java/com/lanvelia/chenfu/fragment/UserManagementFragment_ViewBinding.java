/*
 * Fills UserManagementFragment's four view fields from the inflated layout and clears them again
 * in unbind. Each id is required, so a layout that lacks one, or declares it with another view
 * type, throws during construction. A second unbind call throws because target is nulled by the
 * first.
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

public class UserManagementFragment_ViewBinding implements Unbinder {
    private UserManagementFragment target;

    public UserManagementFragment_ViewBinding(UserManagementFragment target, View source) {
        this.target = target;

        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserManagementFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, UserManagementFragment's response handler sees tvNoData == null and
        // skips updating views for late responses.
        target.tvNoData = null;
        target.tvNoDataTips = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
