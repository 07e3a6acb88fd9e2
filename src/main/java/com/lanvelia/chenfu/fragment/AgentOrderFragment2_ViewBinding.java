/*
 * Binds the tab strip and pager fields of AgentOrderFragment2 from its inflated view and sets them
 * back to null on unbind.
 */
package com.lanvelia.chenfu.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;

public class AgentOrderFragment2_ViewBinding implements Unbinder {
    private AgentOrderFragment2 target;

    public AgentOrderFragment2_ViewBinding(AgentOrderFragment2 target, View source) {
        this.target = target;

        // Fails with an error naming the field if the id is missing or the view has a different
        // type.
        target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AgentOrderFragment2 target = this.target;
        // target was set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabTitle = null;
        target.viewpager = null;
    }
}
