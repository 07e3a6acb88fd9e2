/*
 * Shows the user's favourites as three swipeable tabs, and one header button moves all three lists
 * into or out of selection mode together. The three fragments are created with the activity and
 * kept in fields. The manage button's listener and the pager adapter therefore work on the same
 * instances, so a tap reaches the lists that are on screen.
 */
package com.lanvelia.chenfu.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.fragment.Collect4ArticleFragment;
import com.lanvelia.chenfu.fragment.Collect4GoodsFragment;
import com.lanvelia.chenfu.fragment.Collect4VideoFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * My favourites: goods, articles and videos. 管理/完成 switches every tab's selection mode.
 */
public class CollectActivity extends BaseActivity {
    /**
     * Created once per activity and handed to the pager below; showSelect is called on these same
     * objects.
     */
    private final Collect4GoodsFragment goods = new Collect4GoodsFragment();
    private final Collect4ArticleFragment articles = new Collect4ArticleFragment();
    private final Collect4VideoFragment videos = new Collect4VideoFragment();

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_collect);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("我的收藏");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView manage = findViewById(R.id.tv_right);
        manage.setText("管理");
        manage.setOnClickListener(v -> {
            // The button's own label holds the state. A tap while it reads "管理" turns selection on
            // and relabels it "完成"; a tap on "完成" turns selection off and restores "管理".
            boolean select = manage.getText().toString().equals("管理");
            manage.setText(select ? "完成" : "管理");
            goods.showSelect(select);
            articles.showSelect(select);
            videos.showSelect(select);
        });
        XTabLayout tabTitle = findViewById(R.id.tab_title);
        ViewPager viewpager = findViewById(R.id.viewpager);
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("商品", "文章", "视频"));
        // With three pages, every page is within two of the current one. A limit of 2 therefore
        // keeps all three fragments attached whichever tab is showing.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment>(Arrays.asList(goods, articles, videos)), titles));
        tabTitle.setupWithViewPager(viewpager);
    }
}
