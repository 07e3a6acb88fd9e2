/*
 * Binds the news list screen's views to NewsActivity's fields and sends taps on the back, manage,
 * publish, select-all and delete views to its onClick. The constructor finds each view by id under
 * the root, casts it, and keeps the five clickable ones so unbind can detach their listeners.
 * unbind clears all ten fields and the five listeners, and throws if called again.
 */
package com.lanvelia.chenfu.activity;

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

/**
 * target is non-null exactly while the bindings are live; unbind uses it as its guard.
 */
public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;
    /**
     * These five references exist only so unbind can remove each view's listener.
     */
    private View viewBtnManage;
    private View viewBtnDelete;
    private View viewBtn;
    private View viewSelectAll;
    private View viewIvBack;

    /**
     * Searches the window's decor view, so the layout must already be set when this runs.
     */
    public NewsActivity_ViewBinding(NewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsActivity_ViewBinding(final NewsActivity target, View source) {
        this.target = target;
        // findRequiredView throws with the description text if the id is missing, and castView
        // throws if the view has another type; either way binding stops there.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewIvBack = view;
        // Debounced listener: a second tap before it re-enables is ignored. The tapped view is
        // passed through so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_manage, "field 'btnManage' and method 'onClick'");
        target.btnManage = Utils.castView(view2, R.id.btn_manage, "field 'btnManage'", Button.class);
        this.viewBtnManage = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The empty-state image, hint, list and refresh layout are bound without listeners;
        // NewsActivity shows, hides and drives them itself.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view3, R.id.btn, "field 'btn'", Button.class);
        this.viewBtn = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onClick'");
        target.selectAll = Utils.castView(view4, R.id.selectAll, "field 'selectAll'", ImageView.class);
        this.viewSelectAll = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view5, R.id.btn_delete, "field 'btnDelete'", Button.class);
        this.viewBtnDelete = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // lineBottom is the bar NewsActivity shows only in manage mode.
        target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
    }

    /**
     * A second call finds target null and throws IllegalStateException.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        NewsActivity target = this.target;
        if (target != null) {
            this.target = null;
            // After this the activity's view fields are null; getdata's null check on
            // refreshLayout covers a response that arrives in that state.
            target.ivBack = null;
            target.btnManage = null;
            target.tvNoData = null;
            target.tvNoDataTips = null;
            target.recyclerView = null;
            target.refreshLayout = null;
            target.btn = null;
            target.selectAll = null;
            target.btnDelete = null;
            target.lineBottom = null;
            // Each stored clickable view loses its listener before its reference is dropped.
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            this.viewBtnManage.setOnClickListener(null);
            this.viewBtnManage = null;
            this.viewBtn.setOnClickListener(null);
            this.viewBtn = null;
            this.viewSelectAll.setOnClickListener(null);
            this.viewSelectAll = null;
            this.viewBtnDelete.setOnClickListener(null);
            this.viewBtnDelete = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
