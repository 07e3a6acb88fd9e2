/*
 * Binds views from an inflated layout into a ShoppingcartFragment's fields and sends clicks on
 * seven of them to the fragment's onClick, then undoes both in unbind. The constructor runs once
 * with the fragment and a root view that must hold every listed id; an id missing from that view,
 * or present with another view type, makes the Utils lookup throw during construction. Each
 * clickable view is also kept in its own view7f0a... field so that unbind can detach its listener
 * after the fragment's references are cleared.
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
import com.lanvelia.chenfu.widget.SlideRecyclerView;

public class ShoppingcartFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private ShoppingcartFragment target;

    /**
     * Each of these seven fields holds one clickable view found in the constructor, kept only so
     * unbind can remove its click listener.
     */
    private View view7f0a005a;
    private View view7f0a009a;
    private View view7f0a00c2;
    private View view7f0a0324;
    private View view7f0a0092;
    private View view7f0a0095;
    private View view7f0a00a1;

    public ShoppingcartFragment_ViewBinding(final ShoppingcartFragment target, View source) {
        this.target = target;

        View view;
        // Views that need both a field and a click handler are found once with findRequiredView
        // and then cast with castView, so the field, the listener and the kept reference all share
        // one View object.
        view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
        target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
        view7f0a005a = view;
        // Every listener here forwards to the same target.onClick, so that method has to tell the
        // clicked view apart by its id; the listener also holds a reference to target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_manage, "field 'btnManage' and method 'onClick'");
        target.btnManage = Utils.castView(view, R.id.btn_manage, "field 'btnManage'", Button.class);
        view7f0a009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which finds and casts in one
        // step and keeps no extra reference in this class.
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", SlideRecyclerView.class);
        target.failnum = Utils.findRequiredViewAsType(source, R.id.failnum, "field 'failnum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
        view7f0a00c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onClick'");
        target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", ImageView.class);
        view7f0a0324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.selectnum = Utils.findRequiredViewAsType(source, R.id.selectnum, "field 'selectnum'", TextView.class);
        target.selectprice = Utils.findRequiredViewAsType(source, R.id.selectprice, "field 'selectprice'", TextView.class);
        target.preferential = Utils.findRequiredViewAsType(source, R.id.preferential, "field 'preferential'", TextView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onClick'");
        target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", Button.class);
        view7f0a0092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        view7f0a0095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_settleAccounts, "field 'btnSettleAccounts' and method 'onClick'");
        target.btnSettleAccounts = Utils.castView(view, R.id.btn_settleAccounts, "field 'btnSettleAccounts'", Button.class);
        view7f0a00a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvNoData is cast to ImageView, so a layout that declares this id with another view type
        // fails here instead of later in the fragment.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", ImageView.class);
        target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
        target.lineFail = Utils.findRequiredViewAsType(source, R.id.line_fail, "field 'lineFail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a repeated unbind throw
        // instead of touching a fragment that was already released.
        ShoppingcartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments every bound field in the fragment is null, so fragment code that
        // runs later must check for null before using them.
        target.address = null;
        target.btnManage = null;
        target.recyclerView1 = null;
        target.failnum = null;
        target.clear = null;
        target.recyclerView2 = null;
        target.selectAll = null;
        target.selectnum = null;
        target.selectprice = null;
        target.preferential = null;
        target.line = null;
        target.btnCollect = null;
        target.btnDelete = null;
        target.btnSettleAccounts = null;
        target.tvNoData = null;
        target.tvNoDataTips = null;
        target.lineFail = null;

        // Each listener is removed before its view reference is dropped; otherwise the views would
        // keep listeners that still point at the fragment.
        view7f0a005a.setOnClickListener(null);
        view7f0a005a = null;
        view7f0a009a.setOnClickListener(null);
        view7f0a009a = null;
        view7f0a00c2.setOnClickListener(null);
        view7f0a00c2 = null;
        view7f0a0324.setOnClickListener(null);
        view7f0a0324 = null;
        view7f0a0092.setOnClickListener(null);
        view7f0a0092 = null;
        view7f0a0095.setOnClickListener(null);
        view7f0a0095 = null;
        view7f0a00a1.setOnClickListener(null);
        view7f0a00a1 = null;
    }
}
