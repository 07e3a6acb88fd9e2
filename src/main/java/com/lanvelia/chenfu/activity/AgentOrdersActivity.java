/*
 * Builds a five-tab pager of the agent's customer orders and passes a search keyword to every tab.
 * status and names are parallel arrays: index i gives a tab's status code and its title.
 */
package com.lanvelia.chenfu.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.fragment.AgentOrderFragment;
import com.lanvelia.chenfu.fragment.AgentOrderFragment2;

import java.util.ArrayList;

/**
 * 订单管理: the orders of the agent's customers by status; 已完成 (status "4") has its own sub-tabs
 * (全部订单/退款订单/取消订单), which also hold the cancelled orders.
 */
public class AgentOrdersActivity extends BaseActivity {
    /**
     * Kept as a field so search can reach every page, including pages not on screen.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private EditText edt;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_agent_orders);
    }

    @Override
    protected void initView() {
        edt = findViewById(R.id.edt);
        XTabLayout tabTitle = findViewById(R.id.tab_title);
        ViewPager viewpager = findViewById(R.id.viewpager);
        ArrayList<String> strings = new ArrayList<>();
        String[] status = {"", "1", "2", "3", "4"};
        String[] names = {"全部", "待发货", "待收货", "待收款", "已完成"};
        for (int i = 0; i < status.length; i++) {
            // For example, i=1 makes AgentOrderFragment("1", "") titled 待发货. Only "4" gets
            // AgentOrderFragment2, which is built without a status.
            fragments.add(status[i].equals("4") ? new AgentOrderFragment2() : new AgentOrderFragment(status[i], ""));
            strings.add(names[i]);
        }
        viewpager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), fragments, strings));
        tabTitle.setupWithViewPager(viewpager);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn).setOnClickListener(v -> search());
        // Returning false lets the keyboard carry on with its default handling after the search
        // runs.
        edt.setOnEditorActionListener((v, actionId, event) -> { if (actionId == EditorInfo.IME_ACTION_SEARCH) search(); return false; });
    }

    private void search() {
        // The keyword is sent as typed, without trimming; an empty box sends "".
        String keyword = edt.getText().toString();
        for (Fragment fragment : fragments) {
            // The cast in the else branch holds because every page was built as one of these two
            // classes.
            if (fragment instanceof AgentOrderFragment2) {
                ((AgentOrderFragment2) fragment).updata(keyword);
            } else {
                ((AgentOrderFragment) fragment).updata(keyword);
            }
        }
    }
}
