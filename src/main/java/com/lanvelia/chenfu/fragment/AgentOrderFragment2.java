/*
 * Hosts three AgentOrderFragment pages in a ViewPager under a tab strip. All three pages use
 * status "4" and differ only in supStatus ("", "1", "2"). fragments and strings are parallel
 * lists: index i holds the page, its title and, after setupWithViewPager, the tab that receives
 * custom view i. A selection listener restyles the tab text, and updata forwards a search keyword
 * to every page.
 */
package com.lanvelia.chenfu.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseFragment;

import java.util.ArrayList;

public class AgentOrderFragment2 extends BaseFragment {

    /**
     * Parallel to strings, and every entry is an AgentOrderFragment; the cast in updata relies on
     * that.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void initView() {
        fragments.add(new AgentOrderFragment("4", ""));
        strings.add("全部订单");
        tabTitle.addTab(tabTitle.newTab().setText("全部订单"));

        fragments.add(new AgentOrderFragment("4", "1"));
        strings.add("退款订单");
        tabTitle.addTab(tabTitle.newTab().setText("退款订单"));

        fragments.add(new AgentOrderFragment("4", "2"));
        strings.add("取消订单");
        tabTitle.addTab(tabTitle.newTab().setText("取消订单"));

        CommPagerAdapter adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, strings);
        viewpager.setAdapter(adapter);
        tabTitle.setupWithViewPager(viewpager);
        // Custom views are attached after the pager is linked and are looked up by the same index
        // as the titles.
        for (int i = 0; i < strings.size(); i++) {
            tabTitle.getTabAt(i).setCustomView(getTabView(i));
        }
        tabTitle.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The selected and unselected styling mirrors the two branches in getTabView,
                // which sets the starting look before any selection change.
                View customView = tab.getCustomView();
                TextView tv = customView.findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.cf_main_color));
                tv.setBackground(getResources().getDrawable(R.drawable.stroke_zi));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv = customView.findViewById(R.id.tv1);
                tv.setTextColor(getResources().getColor(R.color.cf_black));
                tv.setBackground(getResources().getDrawable(R.drawable.stroke_g));

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    public void updata(String keyworld) {
        // Each page stores the keyword, and a page whose view is not yet bound loads it on its
        // first initView.
        for (int i = 0; i < fragments.size(); i++) {
            AgentOrderFragment order = (AgentOrderFragment) fragments.get(i);
            order.updata(keyworld);
        }
    }

    private View getTabView(int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.agentorder_tab, null);
        TextView tv = view.findViewById(R.id.tv1);
        tv.setText(strings.get(i));
        // Tab 0 starts styled as selected to match the pager opening on page 0.
        if (i == 0) {
            tv.setTextColor(getResources().getColor(R.color.cf_main_color));
            tv.setBackground(getResources().getDrawable(R.drawable.stroke_zi));
        } else {
            tv.setTextColor(getResources().getColor(R.color.cf_black));
            tv.setBackground(getResources().getDrawable(R.drawable.stroke_g));
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agentorder;
    }

}
