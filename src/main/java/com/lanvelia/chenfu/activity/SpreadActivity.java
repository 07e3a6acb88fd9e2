/*
 * Shows goods grouped by category in swipeable tabs, one SpreadFragment per page, with a search
 * box whose text is pushed to every page. The category list is fetched once in initView. Its reply
 * builds the fragment list, the titles and the tabs, and only then attaches the pager adapter.
 * Search from the keyboard action or the button reaches only fragments that already exist, so
 * before the reply arrives it does nothing.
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
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.fragment.SpreadFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.CategoryListRes;
import com.lanvelia.chenfu.util.ToastUtil;

import java.util.ArrayList;

public class SpreadActivity extends BaseActivity {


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
     * fragments and strings are filled in step, so index i of each describes the same page. The
     * search code casts every entry to SpreadFragment, so no other fragment type may be added.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_spread);
    }

    @Override
    protected void initView() {


        CFApi.getInstance().getSerrvice()
                .getGoodsCategory(getTag(),CFApplication.getInstance().getAccessToken())
                .enqueue(new HandleCallBack<CategoryListRes>() {
                    @Override
                    public void handleResponse(CategoryListRes res) {
                        if (BaseResponse.isSuccess(res)) {
                            if (res.data != null) {
                                // A 全部 page always comes first, followed by one page per category.
                                // Three categories, for example, give four pages and four tabs.
                                fragments.add(new SpreadFragment(""));
                                strings.add("全部");
                                tabTitle.addTab(tabTitle.newTab().setText("全部"));
                                for (int i = 0; i < res.data.size(); i++) {
                                    fragments.add(new SpreadFragment(res.data.get(i).id));
                                    strings.add(res.data.get(i).categoryName);
                                    // The tab text is the category name, the same string stored in
                                    // strings for the adapter.
                                    tabTitle.addTab(tabTitle.newTab().setText(res.data.get(i).categoryName));
                                }
                                CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(),fragments,strings);
                                viewpager.setAdapter(adapter);
                                tabTitle.setupWithViewPager(viewpager);
                            } else {
                                // A successful reply without data only shows a toast and leaves
                                // the pager empty.
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            // A failed reply is reported through BaseResponse.showErrorMessage. No
                            // pages are built, so search stays a no-op.
                            BaseResponse.showErrorMessage(res, SpreadActivity.this);
                        }
                    }
                });

        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action key passes the text on to the pages; other editor actions
                // do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    for (int i = 0; i < fragments.size(); i++) {
                        ((SpreadFragment) fragments.get(i)).updata(edt.getText().toString());
                    }
                }
                // Returning false reports the action as not consumed, so the default handling for
                // the key still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // Does the same as the search key: the current text goes to every page that
                // exists.
                for (int i = 0; i < fragments.size(); i++) {
                    ((SpreadFragment) fragments.get(i)).updata(edt.getText().toString());
                }
                break;
        }
    }
}
