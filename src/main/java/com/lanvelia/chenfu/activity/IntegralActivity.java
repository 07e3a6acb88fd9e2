/*
 * Shows the user's points balance, whether the user has signed in today, and three tabbed pages of
 * point records, and runs the daily sign-in. initView requests the balance and then builds the
 * pages. When the balance arrives, the callback stores it in data, updates the header and asks
 * each page to reload. Tapping the sign-in image while data is loaded and today is unsigned starts
 * SignInToday. A successful sign-in fetches the balance again and opens a reward dialog.
 * showinDialog picks the dialog's content from the response and can chain into showinDialog2 to
 * show an extra blind box.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.fragment.IntgralFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.IntegralRes;
import com.lanvelia.chenfu.net.SingInRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;

import java.util.ArrayList;

public class IntegralActivity extends BaseActivity {

    /**
     * These view fields are filled by IntegralActivity_ViewBinding, and its unbind sets them back
     * to null.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * fragments and strings are parallel lists, so index i holds a page and its tab title. They
     * are filled in the order all, income, spending.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Holds the last successful balance response and is null until one arrives. onClick reads it
     * to decide whether a tap on the sign-in image does anything.
     */
    private IntegralRes.DataDTO data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_integral);
    }

    @Override
    protected void initView() {
        // The balance request is sent before the pages are added. Its callback casts every entry
        // in fragments to IntgralFragment, so only that type may go into the list.
        getintegral();
        // The string passed to each page, "0", "1" or "2", matches the tab at the same position:
        // all, income and spending.
        fragments.add(new IntgralFragment("0"));
        strings.add("全部");
        tabTitle.addTab(tabTitle.newTab().setText("全部"));

        fragments.add(new IntgralFragment("1"));
        strings.add("收入");
        tabTitle.addTab(tabTitle.newTab().setText("收入"));

        fragments.add(new IntgralFragment("2"));
        strings.add("支出");
        tabTitle.addTab(tabTitle.newTab().setText("支出"));

        CommPagerAdapter commPagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, strings);
        viewpager.setAdapter(commPagerAdapter);
        // This links tab selection to the pager. The adapter takes its titles from strings, which
        // match the tabs added above.
        tabTitle.setupWithViewPager(viewpager);
        // The limit equals the page count, three here, so every page stays alive. That lets the
        // UpData loop reach each page, not only the visible one.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    private void getintegral() {
        CFApi.getInstance()
                .getSerrvice()
                .integral(getTag(), CFApplication.getInstance().getAccessToken())
                .enqueue(new HandleCallBack<IntegralRes>() {
                    @Override
                    public void handleResponse(final IntegralRes response) {
                        if (BaseResponse.isSuccess(response)) {
                            if (response.data != null) {
                                data = response.data;
                                integral.setText(data.integral);

                                // The same todayIsSignIn flag that picks this drawable also
                                // controls whether onClick allows a sign-in.
                                if (data.todayIsSignIn){
                                    img.setImageDrawable(getResources().getDrawable(R.mipmap.integral_siginyes));
                                }else {
                                    img.setImageDrawable(getResources().getDrawable(R.mipmap.integral_siginno));
                                }

                                // Each page is refreshed after every successful balance load, and
                                // that includes the reload that follows a sign-in.
                                for (int i = 0;i<fragments.size();i++){
                                    ((IntgralFragment)fragments.get(i)).UpData();
                                }
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(response, IntegralActivity.this);
                        }
                    }
                });
    }

    /**
     * One handler serves both ids that the generated binding wires to onClick.
     */
    @OnClick({R.id.iv_back, R.id.img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img:
                // A tap does nothing before the first balance response arrives, or once today is
                // already signed in.
                if (data != null){
                    if (!data.todayIsSignIn){
                        SignInToday();
                    }
                }
                break;
        }
    }

    private void SignInToday() {
        // The loading indicator shown here is hidden first thing in the response callback,
        // whatever the result.
        startLoading("");
        CFApi.getInstance()
                .getSerrvice()
                .signInToday(getTag(), CFApplication.getInstance().getAccessToken())
                .enqueue(new HandleCallBack<SingInRes>() {
                    @Override
                    public void handleResponse(final SingInRes response) {
                        stopLoading();
                        if (BaseResponse.isSuccess(response)) {
                            if (response.data != null) {
                                // The balance is fetched again so that the header and
                                // todayIsSignIn reflect the sign-in, which blocks a second sign-in
                                // from onClick. The dialog opens at once and does not wait for
                                // that reload.
                                getintegral();
                                showinDialog(response.data);
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(response, IntegralActivity.this);
                        }
                    }
                });
    }

    /**
     * Chooses one of three dialog contents. With isTask set, it shows the points, then a doubled
     * reward in place, then either the extra blind box or a link to MainActivity. Without isTask,
     * it shows signInIntegral points if present, otherwise the sign-in blind box if both of its
     * fields are set. In the last two cases the button closes the dialog, chains to showinDialog2,
     * or opens BoxActivity. If none of these cases match, the dialog shows its layout defaults.
     */
    private void showinDialog(SingInRes.DataDTO data) {

        DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.dialog_singin, Gravity.CENTER);
        // The dialog cannot be cancelled, so only the close icon or the button can dismiss it.
        mCodeView.setCancelable(false);
        ImageView img_top = mCodeView.findViewById(R.id.img_top);
        ImageView img = mCodeView.findViewById(R.id.img);
        TextView title = mCodeView.findViewById(R.id.title);
        LinearLayout line_integral = mCodeView.findViewById(R.id.line_integral);
        TextView integral = mCodeView.findViewById(R.id.integral);
        Button btn = mCodeView.findViewById(R.id.btn);
        View img_close = mCodeView.findViewById(R.id.iv_close);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });

        if (data.isTask) {
            img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
            // For example, a signInIntegral of "5" is shown as "5积分".
            title.setText(data.signInIntegral + "积分");
            btn.setText("知道了");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second stage reuses the same dialog and its views and rewrites them in
                    // place. The title is hidden and the doubled amount goes into line_integral's
                    // text view.
                    img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rewarddoubled));
                    img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
                    title.setVisibility(View.GONE);
                    line_integral.setVisibility(View.VISIBLE);
                    integral.setText(data.doubleIntegral);
                    // An extra blind box adds a third step through showinDialog2. Without one, the
                    // button becomes a link to go and complete tasks.
                    if (data.additionalRewardsBlindBox != null) {
                        btn.setText("知道了");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogManager.getInstance().hide(mCodeView);
                                showinDialog2(data);
                            }
                        });
                    } else {
                        btn.setText("去完成");
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogManager.getInstance().hide(mCodeView);
                                Intent intent = new Intent();
                                intent.setClass(mContext, MainActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP means that if a MainActivity is already
                                // in the task, the activities above it are finished. The intent
                                // carries page = 1.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("page", 1);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }
            });
        } else {
            if (data.signInIntegral != null) {
                img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_integral));
                title.setText(data.signInIntegral + "积分");

                if (data.additionalRewardsBlindBox != null) {
                    btn.setText("知道了");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogManager.getInstance().hide(mCodeView);
                            showinDialog2(data);
                        }
                    });
                } else {
                    btn.setText("立即查看");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogManager.getInstance().hide(mCodeView);
                        }
                    });
                }
            } else if (data.signInBlindBoxId != null && data.blindBox != null) {
                img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.congratulationsongetting));
                // The image is resized to 137 by 84 dp, converted to pixels by dip2px, so that the
                // blind box picture fits.
                ViewGroup.LayoutParams para = img.getLayoutParams();
                para.width = SystemUtil.dip2px(mContext, 137);
                para.height = SystemUtil.dip2px(mContext, 84);
                img.requestLayout();

                // This cast assumes the image's parent in dialog_singin is a LinearLayout. Any
                // other parent type would throw ClassCastException.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) img.getLayoutParams();
                p.setMargins(0, SystemUtil.dip2px(mContext, 42), 0, SystemUtil.dip2px(mContext, 12));
                img.setLayoutParams(p);
                GlideUtils.loadImage(mContext, data.blindBox.bindBoxImage, img);
                title.setText(data.blindBox.blindBoxTitle);

                if (data.additionalRewardsBlindBox != null) {
                    btn.setText("知道了");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogManager.getInstance().hide(mCodeView);
                            showinDialog2(data);
                        }
                    });
                } else {
                    btn.setText("立即查看");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogManager.getInstance().hide(mCodeView);
                            mContext.startActivity(new Intent(mContext, BoxActivity.class));
                        }
                    });
                }
            }
        }
        // The dialog is shown after the branches run, so any branch that matched has already
        // filled its content.
        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * Shows the extra blind box in the same dialog layout under a seven-day header. Each caller
     * runs it only after checking that additionalRewardsBlindBox is not null, and the method
     * dereferences that field without a check.
     */
    private void showinDialog2(SingInRes.DataDTO data) {
        DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.dialog_singin, Gravity.CENTER);
        mCodeView.setCancelable(false);
        ImageView img_top = mCodeView.findViewById(R.id.img_top);
        ImageView img = mCodeView.findViewById(R.id.img);
        TextView title = mCodeView.findViewById(R.id.title);
        LinearLayout line_integral = mCodeView.findViewById(R.id.line_integral);
        TextView integral = mCodeView.findViewById(R.id.integral);
        Button btn = mCodeView.findViewById(R.id.btn);
        View img_close = mCodeView.findViewById(R.id.iv_close);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });

        img_top.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.singin_7day));

        // The size and margins match the sign-in blind box case in showinDialog, so both box
        // pictures look the same.
        ViewGroup.LayoutParams para = img.getLayoutParams();
        para.width = SystemUtil.dip2px(mContext, 137);
        para.height = SystemUtil.dip2px(mContext, 84);
        img.requestLayout();

        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) img.getLayoutParams();
        p.setMargins(0, SystemUtil.dip2px(mContext, 42), 0, SystemUtil.dip2px(mContext, 12));
        img.setLayoutParams(p);
        GlideUtils.loadImage(mContext, data.additionalRewardsBlindBox.bindBoxImage, img);
        title.setText(data.additionalRewardsBlindBox.blindBoxTitle);

        btn.setText("立即查看");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().hide(mCodeView);
                // Closing the dialog and opening BoxActivity happen on the same tap.
                mContext.startActivity(new Intent(mContext, BoxActivity.class));
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }
}
