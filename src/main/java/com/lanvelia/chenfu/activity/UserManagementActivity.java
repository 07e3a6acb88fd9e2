/*
 * Shows the user's team split by role. initView wires the back and search controls, then requests
 * the role type list with the access token. On a successful reply with data, it adds one
 * UserManagementFragment and one tab title per role and binds them to the tab strip through a
 * CommPagerAdapter. search sends the edit text to every fragment in the list.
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
import com.lanvelia.chenfu.fragment.UserManagementFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.RoleTypeListRes;
import com.lanvelia.chenfu.util.ToastUtil;

import java.util.ArrayList;

/**
 * 用户管理: the agent's team, one UserManagementFragment tab per role type from roleTypeList.
 */
public class UserManagementActivity extends BaseActivity {
    /**
     * Filled only in the reply handler; until then search loops over nothing.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private EditText edt;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_user_management);
    }

    @Override
    protected void initView() {
        edt = findViewById(R.id.edt);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn).setOnClickListener(v -> search());
        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after search.
        edt.setOnEditorActionListener((v, actionId, event) -> { if (actionId == EditorInfo.IME_ACTION_SEARCH) search(); return false; });
        CFApi.getInstance().getSerrvice().roleTypeList(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<RoleTypeListRes>() {
            @Override
            public void handleResponse(RoleTypeListRes res) {
                if (!BaseResponse.isSuccess(res)) {
                    BaseResponse.showErrorMessage(res, UserManagementActivity.this);
                    return;
                }
                // A failed reply or null data returns before any fragment is added, so the pager
                // gets no adapter.
                if (res.data == null) {
                    ToastUtil.showToast("数据出错啦");
                    return;
                }
                XTabLayout tabTitle = findViewById(R.id.tab_title);
                ViewPager viewpager = findViewById(R.id.viewpager);
                ArrayList<String> strings = new ArrayList<>();
                for (RoleTypeListRes.DataDTO role : res.data) {
                    fragments.add(new UserManagementFragment(role.roleType));
                    // Each tab title is the role name followed by its count in parentheses; a role
                    // named "A" with count 5 gives "A(5)".
                    strings.add(role.roleTypeStr + "(" + role.count + ")");
                }
                // Tab order follows the order of res.data.
                viewpager.setAdapter(new CommPagerAdapter(getSupportFragmentManager(), fragments, strings));
                tabTitle.setupWithViewPager(viewpager);
            }
        });
    }

    private void search() {
        for (Fragment fragment : fragments) {
            ((UserManagementFragment) fragment).updata(edt.getText().toString());
        }
    }
}
