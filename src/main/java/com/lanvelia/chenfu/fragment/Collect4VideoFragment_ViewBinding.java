/*
 * Connects Collect4VideoFragment's annotated fields to views in its inflated layout and sends
 * clicks on the select-all and button views to the fragment's onClick. The constructor looks up
 * each required view by id, and a required view missing from the layout fails binding. unbind
 * later reverses every step.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelia.chenfu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Collect4VideoFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings are already cleared.
     */
    private Collect4VideoFragment target;

    /**
     * These clickable views are kept so unbind can detach their listeners.
     */
    private View view7f0a0324;
    private View view7f0a0087;

    public Collect4VideoFragment_ViewBinding(final Collect4VideoFragment target, View source) {
        this.target = target;

        View view;
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onClick'");
        target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", ImageView.class);
        view7f0a0324 = view;
        // Butterknife's debouncing listener drops clicks that arrive in quick succession before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        view7f0a0087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
    }

    /**
     * A second call throws. Nulling the fields is what makes the fragment's tvNoData null check
     * detect a destroyed view.
     */
    @Override
    public void unbind() {
        Collect4VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
        target.tvNoDataTips = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.selectAll = null;
        target.btn = null;
        target.lineBottom = null;

        // Detaching the listeners releases their references to the fragment.
        view7f0a0324.setOnClickListener(null);
        view7f0a0324 = null;
        view7f0a0087.setOnClickListener(null);
        view7f0a0087 = null;
    }
}
