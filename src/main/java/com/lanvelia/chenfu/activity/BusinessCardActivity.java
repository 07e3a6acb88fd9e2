/*
 * Shows the member's business cards in three tabs by review status, with a button that opens the
 * form for a new card.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.fragment.BusinessCardFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * My business cards, one tab per review status: "1" approved, "0" under review, "2" rejected.
 */
public class BusinessCardActivity extends BaseActivity {

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_business_card);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("我的名片");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn).setOnClickListener(v -> startActivity(new Intent(mContext, NewBusinessCardActivity.class)));
        XTabLayout tabTitle = findViewById(R.id.tab_title);
        ViewPager viewpager = findViewById(R.id.viewpager);
        // titles and the status array are parallel: position 0 is "1" 已通过, position 1 is "0" 审核中,
        // position 2 is "2" 未通过.
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("已通过", "审核中", "未通过"));
        ArrayList<BusinessCardFragment> pages = new ArrayList<>();
        for (String status : new String[]{"1", "0", "2"}) pages.add(new BusinessCardFragment(status));
        // A limit of 2 with three pages keeps all three pages within range of whichever tab is
        // shown, so switching tabs does not tear a page down.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), pages, titles));
        tabTitle.setupWithViewPager(viewpager);
    }
}
