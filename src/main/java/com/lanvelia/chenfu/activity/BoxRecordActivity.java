/*
 * Shows three tabs of blind-box records. Each tab is a BoxRecordFragment given a status code taken
 * from its position.
 */
package com.lanvelia.chenfu.activity;


import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.fragment.BoxRecordFragment;

import java.util.ArrayList;

/**
 * 盲盒记录: prizes to claim ("1"), claimed ("2") and finished or expired ("3"), one BoxRecordFragment each.
 */
public class BoxRecordActivity extends BaseActivity {

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_box_record);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        XTabLayout tabTitle = findViewById(R.id.tab_title);
        ViewPager viewpager = findViewById(R.id.viewpager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        String[] names = {"待领取", "已领取", "已完成"};
        // The status is the 1-based index: i=0 gives "1" for 待领取, i=1 gives "2" for 已领取, i=2 gives
        // "3" for 已完成. Reordering names would change which status each title shows.
        for (int i = 0; i < names.length; i++) {
            fragments.add(new BoxRecordFragment(String.valueOf(i + 1)));
            strings.add(names[i]);
        }
        viewpager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), fragments, strings));
        tabTitle.setupWithViewPager(viewpager);
    }
}
