/*
 * Wires the search screen: the back, search and clear buttons and the keyboard's search action
 * lead to two paths, searchTyped for the field's text and a label tap for a saved keyword.
 * searchTyped checks the text, appends it to the history, redraws the labels and then calls
 * search. A label tap skips the append and calls search at once. search shows the tab strip and
 * pager, then either builds both fragments or passes the new keyword to them. showHistory rebuilds
 * every label from the stored string each time it runs.
 */
package com.lanvelia.chenfu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.fragment.UserSearchFragment;
import com.lanvelia.chenfu.fragment.VideoSearchFragment;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Video and user search. The history is one SP string under "video", entries joined by '#'. The
 * first search adds the two result tabs; later ones reload them.
 */
public class VideoAndUserSearchHistoryActivity extends BaseActivity {
    private EditText edt;
    private ViewGroup framelayout;
    private XTabLayout tabTitle;
    private ViewPager viewpager;
    /**
     * Doubles as the marker that the pager is set up; both fragments are created together in
     * search, so userFragment is non-null whenever this is.
     */
    private VideoSearchFragment videoFragment;
    private UserSearchFragment userFragment;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_video_search_history);
    }

    @Override
    protected void initView() {
        edt = findViewById(R.id.edt);
        framelayout = findViewById(R.id.framelayout);
        tabTitle = findViewById(R.id.tab_title);
        viewpager = findViewById(R.id.viewpager);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn).setOnClickListener(v -> searchTyped());
        findViewById(R.id.clear).setOnClickListener(v -> {
            // An empty string is what showHistory treats as no history, so the labels disappear.
            SPUtils.putString("video", "");
            showHistory();
        });
        edt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) searchTyped();
            // Returning false leaves the editor's own handling of the action in place after the
            // search starts.
            return false;
        });
        showHistory();
    }

    private void showHistory() {
        // Old labels are removed first so that repeated calls do not stack duplicates.
        framelayout.removeAllViews();
        String history = SPUtils.getString("video", "");
        // Needed because "".split("#") yields one empty element, which would draw a blank label.
        if (history.isEmpty()) return;
        int pad = SystemUtil.dip2px(mContext, 8);
        // For example "cat#dog" gives the labels "cat" and "dog"; duplicates are kept, so
        // searching "cat" twice shows it twice.
        for (String key : history.split("#")) {
            TextView label = new TextView(mContext);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, pad, pad);
            label.setLayoutParams(lp);
            label.setPadding(pad, pad, pad, pad);
            label.setTextSize(12f);
            label.setTextColor(getResources().getColor(R.color.text6));
            label.setBackgroundResource(R.drawable.hot_search_bg);
            label.setText(key);
            // Calls search directly rather than searchTyped, so tapping a saved keyword does not
            // append it to the history again.
            label.setOnClickListener(v -> {
                edt.setText(key);
                search(key);
            });
            framelayout.addView(label);
        }
    }

    private void searchTyped() {
        String key = edt.getText().toString();
        if (key.isEmpty()) {
            ToastUtil.showToast("请输入关键字!");
            return;
        }
        String history = SPUtils.getString("video", "");
        // A keyword containing '#' is still searched but not saved, since it would split into
        // several entries; otherwise history "cat" plus "dog" becomes "cat#dog".
        if (!key.contains("#")) SPUtils.putString("video", history.isEmpty() ? key : history + "#" + key);
        showHistory();
        search(key);
    }

    private void search(String key) {
        // Hides the view with id line and reveals the result tabs on every search, including the
        // first.
        findViewById(R.id.line).setVisibility(View.GONE);
        tabTitle.setVisibility(View.VISIBLE);
        viewpager.setVisibility(View.VISIBLE);
        if (videoFragment != null) {
            videoFragment.updateData(key, "0");
            userFragment.updateData(key, "0");
            return;
        }
        videoFragment = new VideoSearchFragment(key);
        userFragment = new UserSearchFragment(key);
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("视频", "用户"));
        // The titles list matches the fragment order, so page 0 is the video results and page 1
        // the user results; setupWithViewPager then builds the tabs from this pager.
        viewpager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(videoFragment, userFragment)), titles));
        tabTitle.setupWithViewPager(viewpager);
    }
}
