/*
 * Shows the user's orders in swipeable tabs, one per order status plus a refund/after-sales tab,
 * with a search box that applies to every tab at once. initView builds the fragment list, the
 * title list and the tab strip in the same order. It then hands fragments and titles to
 * CommPagerAdapter, links the tabs to the pager and opens the tab given by the page extra. A
 * search from the keyboard or the button sends the same text to every fragment's updata.
 */
package com.lanvelia.chenfu.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.fragment.OrderAfterSalesFragment;
import com.lanvelia.chenfu.fragment.OrderFragment;
import com.lanvelia.chenfu.util.SPUtils;

import java.util.ArrayList;

/**
 * 全部订单
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * fragments and strings are index-aligned: position i holds one tab's fragment and its title.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Kept separately because it is the only fragment that is not an OrderFragment; both search
     * loops compare against it to choose the right call.
     */
    private OrderAfterSalesFragment orderAfterSalesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_order);
    }

    @Override
    protected void initView() {
        // Each OrderFragment gets a status string: empty for the all-orders tab, then 0 to 3 for
        // the following tabs in order.
        fragments.add(new OrderFragment(""));
        strings.add("全部");
        tabTitle.addTab(tabTitle.newTab().setText("全部"));
        fragments.add(new OrderFragment("0"));
        strings.add("待付款");
        tabTitle.addTab(tabTitle.newTab().setText("待付款"));
        fragments.add(new OrderFragment("1"));
        strings.add("待发货");
        tabTitle.addTab(tabTitle.newTab().setText("待发货"));
        fragments.add(new OrderFragment("2"));
        strings.add("待收货");
        tabTitle.addTab(tabTitle.newTab().setText("待收货"));


        // The review tab is added only when the stored version value is not 0, and a missing value
        // defaults to 0. So there are 5 or 6 tabs, with the after-sales tab at index 4 or 5.
        if(!SPUtils.getString("version","0").equals("0")){
            fragments.add(new OrderFragment("3"));
            strings.add("待评价");
            tabTitle.addTab(tabTitle.newTab().setText("待评价"));
        }

        orderAfterSalesFragment = new OrderAfterSalesFragment();
        fragments.add(orderAfterSalesFragment);
        strings.add("退款/售后");
        tabTitle.addTab(tabTitle.newTab().setText("退款/售后"));
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, strings);
        viewpager.setAdapter(adapter);
        tabTitle.setupWithViewPager(viewpager);
        // The page extra is a tab index with default 0. Example: page=4 opens the review tab when
        // it exists, but the after-sales tab when version is 0.
        viewpager.setCurrentItem(getIntent().getIntExtra("page", 0));
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action triggers the update, and returning false leaves
                // the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) != orderAfterSalesFragment){
                            ((OrderFragment) fragments.get(i)).updata(edt.getText().toString());
                        }else {
                            orderAfterSalesFragment.updata(edt.getText().toString());
                        }

                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // Same update as the keyboard search: every tab receives the current text, not
                // just the visible one.
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != orderAfterSalesFragment){
                        ((OrderFragment) fragments.get(i)).updata(edt.getText().toString());
                    }else {
                        orderAfterSalesFragment.updata(edt.getText().toString());
                    }

                }
                break;
        }
    }
}
