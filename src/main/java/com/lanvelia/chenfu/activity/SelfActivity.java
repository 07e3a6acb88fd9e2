/*
 * Lists goods in tabs. initView wires the back and search controls, then requests the category
 * list with the stored access token. On a successful reply with data, it builds a SelfFragment for
 * the leading tab (empty id) and one per category, keeps their titles in a parallel list, and
 * hands both to a CommPagerAdapter that is bound to the tab strip. search reads the edit text and
 * passes it to each fragment whose view exists; until the reply has been handled the fragments
 * list is empty, so a search reaches nothing.
 */
package com.lanvelia.chenfu.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.fragment.SelfFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.CategoryListRes;
import com.lanvelia.chenfu.util.ToastUtil;

import java.util.ArrayList;

/**
 * 臣服自营: one SelfFragment tab per goods category after a leading "全部" tab; the search text goes
 * to every tab.
 */
public class SelfActivity extends BaseActivity {
    /**
     * Pages and tab titles are kept index-aligned: entry i of strings titles entry i of fragments,
     * so index 0 is always the leading tab with category id "".
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> strings = new ArrayList<>();
    private XTabLayout tabTitle;
    private ViewPager viewpager;
    private EditText edt;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_self);
    }

    @Override
    protected void initView() {
        tabTitle = findViewById(R.id.tab_title);
        viewpager = findViewById(R.id.viewpager);
        edt = findViewById(R.id.edt);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn).setOnClickListener(v -> search());
        // Returning false leaves the editor action unconsumed, so the default handling of the
        // keyboard key still runs after search.
        edt.setOnEditorActionListener((v, actionId, event) -> { if (actionId == EditorInfo.IME_ACTION_SEARCH) search(); return false; });
        CFApi.getInstance().getSerrvice().categoryList(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<CategoryListRes>() {
            @Override
            public void handleResponse(CategoryListRes res) {
                // A failed reply or null data returns before any page is added, so no adapter is
                // set and the pager stays empty.
                if (!BaseResponse.isSuccess(res)) {
                    BaseResponse.showErrorMessage(res, SelfActivity.this);
                    return;
                }
                if (res.data == null) {
                    ToastUtil.showToast("数据出错啦");
                    return;
                }
                fragments.add(new SelfFragment(""));
                strings.add("全部");
                for (CategoryListRes.DataDTO category : res.data) {
                    fragments.add(new SelfFragment(category.id));
                    strings.add(category.categoryName);
                }
                // The page count is the category count plus one: with three categories the pager
                // holds four pages, and the offscreen limit below becomes four.
                viewpager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), fragments, strings));
                // Every page stays created, so each can take the search key.
                viewpager.setOffscreenPageLimit(fragments.size());
                tabTitle.setupWithViewPager(viewpager);
            }
        });
    }

    private void search() {
        for (Fragment fragment : fragments) {
            // UpData loads at once, so it waits until the page's views exist.
            if (fragment.getView() != null) ((SelfFragment) fragment).UpData(edt.getText().toString());
        }
    }
}
