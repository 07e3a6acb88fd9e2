/*
 * Builds the account tab: it fills the header, counters, order badges and menu rows from a
 * member-info request and opens the matching screen when a bound view is tapped. initView sets up
 * the sign-in adapter, asks for member info only when CFApplication holds a non-empty uid, and
 * fills the horizontal proxy menu with a fixed list. A successful member-info response with data
 * then triggers the sign-in list request, so that section is refreshed only after the profile is.
 * onPause and onHiddenChanged set isPause, and the next onResume or reveal either resets the page
 * to its logged-out look or fetches member info again. The share dialog built by showShear offers
 * image, link, poster and save actions, and what the image buttons share depends on whether the
 * poster has been loaded in that dialog.
 */
package com.lanvelia.chenfu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.AddressActivity;
import com.lanvelia.chenfu.activity.AgentApplyActivity;
import com.lanvelia.chenfu.activity.AgentBackendActivity;
import com.lanvelia.chenfu.activity.BoxActivity;
import com.lanvelia.chenfu.activity.BrowseActivity;
import com.lanvelia.chenfu.activity.BusinessCardActivity;
import com.lanvelia.chenfu.activity.CollectActivity;
import com.lanvelia.chenfu.activity.CouponActivity;
import com.lanvelia.chenfu.activity.FeedBackActivity;
import com.lanvelia.chenfu.activity.IntegralActivity;
import com.lanvelia.chenfu.activity.NewsActivity;
import com.lanvelia.chenfu.activity.OrderActivity;
import com.lanvelia.chenfu.activity.SetActivity;
import com.lanvelia.chenfu.activity.TaskCenterActivity;
import com.lanvelia.chenfu.activity.UserInforActivity;
import com.lanvelia.chenfu.adapter.MinetemsAdapter;
import com.lanvelia.chenfu.adapter.SingInAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.model.MineItemBean;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.SingInListRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.OneClickLoginUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;
import com.lanvelia.chenfu.widget.Illustrate_view;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.inviteCode)
    TextView inviteCode;
    /**
     * Badge picked by roleType in getMemberInfo; hidden for role 99 and by the logged-out reset in
     * onResume and onHiddenChanged.
     */
    @BindView(R.id.img_agent)
    ImageView imgAgent;
    /**
     * Shown only for roleType 1; tapping it opens AgentApplyActivity without a login check.
     */
    @BindView(R.id.img_becominganagent)
    ImageView imgBecominganagent;
    @BindView(R.id.recyclerView_signIn)
    RecyclerView recyclerViewSignIn;
    /**
     * Horizontal list filled once by initProxy; its container lineProxy is shown for roleType 2 to
     * 6 and 99 and hidden for role 1 and when logged out.
     */
    @BindView(R.id.recyclerView_proxy)
    RecyclerView recyclerViewProxy;
    /**
     * Shown or hidden by the proxy list's scroll listener, depending on whether position 0 is the
     * first visible item.
     */
    @BindView(R.id.indicator)
    TextView indicator;
    /**
     * Made visible only by a successful sign-in list response; tapping it opens TaskCenterActivity
     * without a login check.
     */
    @BindView(R.id.line_signIn)
    LinearLayout lineSignIn;
    @BindView(R.id.line_proxy)
    LinearLayout lineProxy;
    @BindView(R.id.text_integral)
    TextView textIntegral;
    @BindView(R.id.text_coupon)
    TextView textCoupon;
    @BindView(R.id.text_box)
    TextView textBox;
    /**
     * This and the next four badges show their order count only when it is above zero;
     * getMemberInfo hides them at zero and the logged-out reset always hides them.
     */
    @BindView(R.id.text_obligation)
    TextView textObligation;
    @BindView(R.id.text_tobeshipped)
    TextView textTobeshipped;
    @BindView(R.id.text_goodstobereceived)
    TextView textGoodstobereceived;
    @BindView(R.id.text_tobeevaluated)
    TextView textTobeevaluated;
    @BindView(R.id.text_returns)
    TextView textReturns;
    /**
     * Relabelled in initView when the stored "version" is "0"; onClick reads the same flag to
     * choose where line_myarticle and line_myvideo lead.
     */
    @BindView(R.id.text_myarticle)
    TextView textMyarticle;
    @BindView(R.id.text_video)
    TextView textVideo;
    @BindView(R.id.line_obligation)
    LinearLayout lineObligation;
    @BindView(R.id.line_tobeshipped)
    LinearLayout lineTobeshipped;
    @BindView(R.id.line_goodstobereceived)
    LinearLayout lineGoodstobereceived;
    @BindView(R.id.line_tobeevaluated)
    LinearLayout lineTobeevaluated;
    @BindView(R.id.line_returns)
    LinearLayout lineReturns;
    @BindView(R.id.line_order)
    LinearLayout lineOrder;
    @BindView(R.id.line_integral)
    LinearLayout lineIntegral;
    @BindView(R.id.line_browse)
    LinearLayout lineBrowse;
    @BindView(R.id.line_coupon)
    LinearLayout lineCoupon;
    @BindView(R.id.line_box)
    LinearLayout lineBox;
    @BindView(R.id.line_mycollect)
    LinearLayout lineMycollect;
    @BindView(R.id.line_myaddress)
    LinearLayout lineMyaddress;
    @BindView(R.id.line_customerservice)
    LinearLayout lineCustomerservice;
    @BindView(R.id.line_myarticle)
    LinearLayout lineMyarticle;
    @BindView(R.id.line_taskcenter)
    LinearLayout lineTaskcenter;
    @BindView(R.id.line_myvideo)
    LinearLayout lineMyvideo;
    @BindView(R.id.line_set)
    LinearLayout lineSet;
    /**
     * Opens the share dialog from showShear, but only once a uid is present.
     */
    @BindView(R.id.shear)
    ImageView shear;

    /**
     * Created in initView and fed today's number and the list by whatDayIsTodayAndSignInList.
     */
    private SingInAdapter singInAdapter;
    /**
     * The six fixed proxy entries built by initProxy; each id holds a drawable resource used as
     * the row icon.
     */
    private List<MineItemBean> itemBeanList;

    /**
     * Explainer dialog shown while the storage permission request in showShear is pending and
     * dismissed on both grant and denial.
     */
    private Illustrate_view illustrate_view;
    /**
     * Starts false, so onResume and onHiddenChanged do nothing until a pause or hide has happened.
     * Nothing sets it back to false, so after the first pause every later resume or reveal runs
     * the refresh.
     */
    private boolean isPause = false;

    /**
     * Copied from the last member-info response with data; showShear passes it to
     * ShareUtils.Share_Store on the fallback share path, and it stays null until such a response
     * arrives.
     */
    private String businessId;

    @Override
    protected void initView() {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        singInAdapter = new SingInAdapter((MainActivity) getActivity());
        recyclerViewSignIn.setAdapter(singInAdapter);
        // getUid is dereferenced with isEmpty, so it must not return null; when it is empty the
        // header keeps whatever the layout shows.
        if (!CFApplication.getInstance().getUid().isEmpty()) {
            getMemberInfo();
        }
        // The proxy list is built whether or not the user is logged in; only lineProxy's
        // visibility depends on roleType.
        initProxy();
        // Created once and reused by every storage permission prompt in showShear.
        illustrate_view = new Illustrate_view(mContext, R.style.CustomDialog);
        // "0" is both the stored flag and the default when the key is missing, so a fresh install
        // takes this branch: the evaluation shortcut is hidden and two rows get the address and
        // feedback labels.
        if (SPUtils.getString("version", "0").equals("0")) {
            lineTobeevaluated.setVisibility(View.GONE);
            textMyarticle.setText("我的地址");
            textVideo.setText("意见反馈");
        }
    }

    /**
     * 获取会员信息
     */
    private void getMemberInfo() {
        // Sends the access token tagged with getReqTag; HandleCallBack hands the parsed
        // GetMemberInfoRes to handleResponse.
        CFApi.getInstance().getSerrvice().getMemberInfo(getReqTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetMemberInfoRes>() {
            @Override
            public void handleResponse(GetMemberInfoRes res) {
                // A failed response shows the server's message through the host, which must be a
                // BaseActivity; a success with null data only toasts and leaves every view as it
                // was.
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // Stored so showShear's fallback share path can pass it along.
                        businessId = res.data.businessId;
                        GlideUtils.loadImage(mContext, res.data.avatar, avatar);
                        name.setText(res.data.userName);
                        inviteCode.setText("邀请码：" + res.data.inviteCode + "  ");
                        inviteCode.setVisibility(View.VISIBLE);
                        // Made visible before the switch so roles 1 to 6 show their badge; only
                        // role 99 hides it again.
                        imgAgent.setVisibility(View.VISIBLE);
                        // Roles 1 to 6 each pick their own icon_agent drawable; only role 1 shows
                        // the become-agent button and hides the proxy row, while roles 2 to 6 and
                        // 99 hide the button and show the row. Any other value leaves button and
                        // row as they were, e.g. a roleType of 7 keeps the last response's state
                        // while the badge, already made visible, keeps its previous drawable.
                        switch (res.data.roleType) {
                            case 1:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent1));
                                imgBecominganagent.setVisibility(View.VISIBLE);
                                lineProxy.setVisibility(View.GONE);
                                break;
                            case 2:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent2));
                                imgBecominganagent.setVisibility(View.GONE);
                                lineProxy.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent3));
                                imgBecominganagent.setVisibility(View.GONE);
                                lineProxy.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent4));
                                imgBecominganagent.setVisibility(View.GONE);
                                lineProxy.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent5));
                                imgBecominganagent.setVisibility(View.GONE);
                                lineProxy.setVisibility(View.VISIBLE);
                                break;
                            case 6:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent6));
                                imgBecominganagent.setVisibility(View.GONE);
                                lineProxy.setVisibility(View.VISIBLE);
                                break;
                            // Role 99 shows the proxy row but no badge at all.
                            case 99:
                                imgAgent.setVisibility(View.GONE);
                                imgBecominganagent.setVisibility(View.GONE);
                                lineProxy.setVisibility(View.VISIBLE);
                                break;
                        }

                        // Integral, coupon and box counts are shown even at zero, unlike the order
                        // badges below.
                        textIntegral.setText(String.valueOf(res.data.integral));

                        textCoupon.setText(String.valueOf(res.data.couponCount));

                        textBox.setText(String.valueOf(res.data.blindBoxCount));

                        // Each order badge gets its count as text and is visible only above zero,
                        // e.g. unPayOrderCount 3 shows "3" and 0 hides the badge.
                        textObligation.setText(String.valueOf(res.data.unPayOrderCount));
                        if (res.data.unPayOrderCount > 0) {
                            textObligation.setVisibility(View.VISIBLE);
                        } else {
                            textObligation.setVisibility(View.GONE);
                        }
                        textTobeshipped.setText(String.valueOf(res.data.donPayOrderCount));
                        if (res.data.donPayOrderCount > 0) {
                            textTobeshipped.setVisibility(View.VISIBLE);
                        } else {
                            textTobeshipped.setVisibility(View.GONE);
                        }
                        textGoodstobereceived.setText(String.valueOf(res.data.donSendingOrderCount));
                        if (res.data.donSendingOrderCount > 0) {
                            textGoodstobereceived.setVisibility(View.VISIBLE);
                        } else {
                            textGoodstobereceived.setVisibility(View.GONE);
                        }
                        // This badge belongs to line_tobeevaluated, which initView hides entirely
                        // when "version" is "0", so the count is then set but never seen.
                        textTobeevaluated.setText(String.valueOf(res.data.doneOrderCount));
                        if (res.data.doneOrderCount > 0) {
                            textTobeevaluated.setVisibility(View.VISIBLE);
                        } else {
                            textTobeevaluated.setVisibility(View.GONE);
                        }
                        textReturns.setText(String.valueOf(res.data.afterOrderCount));
                        if (res.data.afterOrderCount > 0) {
                            textReturns.setVisibility(View.VISIBLE);
                        } else {
                            textReturns.setVisibility(View.GONE);
                        }

                        // Chained here so the sign-in list is requested only after a successful
                        // profile response with data.
                        whatDayIsTodayAndSignInList();
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * 今天周几以及签到列表
     */
    private void whatDayIsTodayAndSignInList() {
        CFApi.getInstance().getSerrvice().whatDayIsTodayAndSignInList(getReqTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<SingInListRes>() {
            @Override
            public void handleResponse(SingInListRes res) {
                // The section is shown on any successful response, including one whose data is
                // null and only leads to the toast.
                if (BaseResponse.isSuccess(res)) {
                    lineSignIn.setVisibility(View.VISIBLE);
                    if (res.data != null) {
                        // todayNum is set before the list so that rows bound by setNewData can
                        // already use it.
                        singInAdapter.setTodayNum(res.data.todayNum);
                        singInAdapter.setNewData(res.data.signInList);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    // On failure the section is hidden as well as the error being shown.
                    lineSignIn.setVisibility(View.GONE);
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * Builds the six fixed agent shortcuts in display order, binds them to a horizontal list, and
     * ties the indicator's visibility to the scroll position.
     */
    private void initProxy() {
        itemBeanList = new ArrayList<>();
        MineItemBean mineItemBean = new MineItemBean();
        // id holds the icon's drawable resource for the row.
        mineItemBean.id = R.mipmap.icon_commodity;
        mineItemBean.name = "代理商品";
        itemBeanList.add(mineItemBean);

        MineItemBean mineItemBean1 = new MineItemBean();
        mineItemBean1.id = R.mipmap.icon_ordermanagement;
        mineItemBean1.name = "订单管理";
        itemBeanList.add(mineItemBean1);

        MineItemBean mineItemBean2 = new MineItemBean();
        mineItemBean2.id = R.mipmap.icon_storetraffic;
        mineItemBean2.name = "店铺流量";
        itemBeanList.add(mineItemBean2);

        MineItemBean mineItemBean3 = new MineItemBean();
        mineItemBean3.id = R.mipmap.icon_usermanagement;
        mineItemBean3.name = "用户管理";
        itemBeanList.add(mineItemBean3);

        MineItemBean mineItemBean4 = new MineItemBean();
        mineItemBean4.id = R.mipmap.icon_browsinghistory;
        mineItemBean4.name = "浏览记录";
        itemBeanList.add(mineItemBean4);

        MineItemBean mineItemBean5 = new MineItemBean();
        mineItemBean5.id = R.mipmap.icon_productpromotion;
        mineItemBean5.name = "商品推广";
        itemBeanList.add(mineItemBean5);


        // Horizontal and not reversed, so item 0 sits at the start and scrolling forward moves
        // later items into view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewProxy.setLayoutManager(linearLayoutManager);
        MinetemsAdapter placeAdapter = new MinetemsAdapter();
        recyclerViewProxy.setAdapter(placeAdapter);
        placeAdapter.setNewData(itemBeanList);

        // The listener hides the indicator while position 0 is the first visible item and shows it
        // once the list has moved past it, e.g. after scrolling until item 2 leads, the indicator
        // appears.
        recyclerViewProxy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // findFirstVisibleItemPosition returns -1 when no item is visible, which is not 0
                // and so shows the indicator.
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisible == 0) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * One handler for all bound click targets. Every case except the invite code, sign-in row,
     * proxy row and become-agent button first checks for a uid and starts one-click login when it
     * is empty.
     */
    @OnClick({R.id.name, R.id.shear, R.id.img_becominganagent, R.id.inviteCode, R.id.line_signIn, R.id.line_proxy, R.id.line_obligation, R.id.line_tobeshipped, R.id.line_goodstobereceived, R.id.line_tobeevaluated, R.id.line_returns, R.id.line_order, R.id.line_integral, R.id.line_browse, R.id.line_coupon, R.id.line_box, R.id.line_mycollect, R.id.line_myaddress, R.id.line_customerservice, R.id.line_myarticle, R.id.line_taskcenter, R.id.line_myvideo, R.id.line_set})
    public void onClick(View view) {
        // Built once before the switch and used only by the six order cases: page 0 for line_order
        // and 1 to 5 for line_obligation, line_tobeshipped, line_goodstobereceived,
        // line_tobeevaluated and line_returns.
        Intent intent = new Intent(mContext, OrderActivity.class);

        switch (view.getId()) {
            case R.id.img_becominganagent:
                startActivity(new Intent(mContext, AgentApplyActivity.class));
                break;
            case R.id.inviteCode:
                // Copies the whole displayed text, including the label prefix and the two trailing
                // spaces set in getMemberInfo.
                StringUtils.setCopyStr(mContext, inviteCode.getText().toString());
                break;
            // No login check here; the row only becomes visible after a successful sign-in list
            // fetch.
            case R.id.line_signIn:
                startActivity(new Intent(mContext, TaskCenterActivity.class));
                break;
            case R.id.line_taskcenter:
                // Leads to the same TaskCenterActivity as line_signIn, but guarded by the login
                // check because this row is visible when logged out.
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    startActivity(new Intent(mContext, TaskCenterActivity.class));
                }
                break;
            case R.id.line_proxy:
                // No login check; the row is visible only for roleType 2 to 6 and 99.
                startActivity(new Intent(mContext, AgentBackendActivity.class));
                break;
            case R.id.line_obligation:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    intent.putExtra("page", 1);
                    startActivity(intent);
                }

                break;
            case R.id.line_tobeshipped:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    intent.putExtra("page", 2);
                    startActivity(intent);
                }

                break;
            case R.id.line_goodstobereceived:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    intent.putExtra("page", 3);
                    startActivity(intent);
                }

                break;
            case R.id.line_tobeevaluated:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    intent.putExtra("page", 4);
                    startActivity(intent);
                }

                break;
            case R.id.line_returns:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    intent.putExtra("page", 5);
                    startActivity(intent);
                }

                break;
            case R.id.line_order:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    intent.putExtra("page", 0);
                    startActivity(intent);
                }

                break;
            case R.id.line_integral:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    startActivity(new Intent(mContext, IntegralActivity.class));
                }

                break;
            case R.id.line_browse:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    startActivity(new Intent(mContext, BrowseActivity.class));
                }

                break;
            case R.id.line_coupon:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    startActivity(new Intent(mContext, CouponActivity.class));
                }

                break;
            case R.id.line_box:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    startActivity(new Intent(mContext, BoxActivity.class));
                }

                break;
            case R.id.line_mycollect:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    startActivity(new Intent(mContext, CollectActivity.class));
                }

                break;
            case R.id.line_myaddress:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    // line_myaddress opens BusinessCardActivity; AddressActivity is reached
                    // through line_myarticle when "version" is "0".
                    startActivity(new Intent(mContext, BusinessCardActivity.class));
                }

                break;
            case R.id.line_customerservice:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    // The link is requested on each tap rather than cached.
                    getServiceLink();
                }

                break;
            case R.id.line_myarticle:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    // Re-reads the same flag initView used for the label, so the target matches
                    // what the row shows: address screen with ismine set when "0", NewsActivity
                    // otherwise.
                    if (SPUtils.getString("version", "0").equals("0")) {
                        startActivity(new Intent(mContext, AddressActivity.class).putExtra("ismine", true));
                    } else {
                        startActivity(new Intent(mContext, NewsActivity.class));
                    }
                }
                break;
            case R.id.line_myvideo:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    // Same flag: "0" opens FeedBackActivity, otherwise UserInforActivity with the
                    // current uid passed as viewUserId.
                    if (SPUtils.getString("version", "0").equals("0")) {
                        startActivity(new Intent(mContext, FeedBackActivity.class));
                    } else {
                        Intent intent1 = new Intent(mContext, UserInforActivity.class);
                        intent1.putExtra("viewUserId", CFApplication.getInstance().getUid());
                        // Started through mContext rather than the fragment's own startActivity,
                        // unlike the other cases.
                        mContext.startActivity(intent1);
                    }
                }
                break;
            case R.id.line_set:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    startActivity(new Intent(mContext, SetActivity.class));
                }

                break;
            case R.id.name:
                // Tapping the name does nothing when a uid is present; it only offers login when
                // logged out.
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                }
                break;
            case R.id.shear:
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                } else {
                    showShear();
                }
                break;
        }
    }

    /**
     * Covers show and hide switching between fragments, which does not call onPause or onResume.
     * Hiding marks isPause; a later reveal runs the same refresh as onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isPause = true;
        } else {
            if (isPause) {
                // The logged-out branch restores the placeholder avatar and login prompt, dashes
                // the three counters and hides every login-only view. It matches the block in
                // onResume, so a change to one must be copied to the other.
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    avatar.setImageDrawable(getResources().getDrawable(R.mipmap.unregisteredavatar));
                    name.setText("登录/注册");
                    textIntegral.setText("—");
                    textCoupon.setText("—");
                    textBox.setText("—");
                    inviteCode.setVisibility(View.GONE);
                    imgAgent.setVisibility(View.GONE);
                    imgBecominganagent.setVisibility(View.GONE);
                    lineSignIn.setVisibility(View.GONE);
                    lineProxy.setVisibility(View.GONE);
                    textObligation.setVisibility(View.GONE);
                    textTobeshipped.setVisibility(View.GONE);
                    textGoodstobereceived.setVisibility(View.GONE);
                    textTobeevaluated.setVisibility(View.GONE);
                    textReturns.setVisibility(View.GONE);
                } else {
                    // Refetching also refreshes the sign-in list, since getMemberInfo chains into
                    // it on success.
                    getMemberInfo();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the page so the next onResume refreshes it, e.g. after returning from login or an
        // order screen.
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing on a resume that follows no pause or hide. With a uid, member info is
        // fetched again; without one, the page is reset to the logged-out look.
        if (isPause) {
            if (CFApplication.getInstance().getUid().isEmpty()) {
                avatar.setImageDrawable(getResources().getDrawable(R.mipmap.unregisteredavatar));
                name.setText("登录/注册");
                textIntegral.setText("—");
                textCoupon.setText("—");
                textBox.setText("—");
                inviteCode.setVisibility(View.GONE);
                imgAgent.setVisibility(View.GONE);
                imgBecominganagent.setVisibility(View.GONE);
                lineSignIn.setVisibility(View.GONE);
                lineProxy.setVisibility(View.GONE);
                textObligation.setVisibility(View.GONE);
                textTobeshipped.setVisibility(View.GONE);
                textGoodstobereceived.setVisibility(View.GONE);
                textTobeevaluated.setVisibility(View.GONE);
                textReturns.setVisibility(View.GONE);
            } else {
                getMemberInfo();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Shows a loading indicator, fetches a link and passes it to ShareUtils.wxkf; stopLoading is
     * the callback's first step, so the indicator is cleared on both the success and the error
     * branch.
     */
    private void getServiceLink() {
        startLoading("");
        // Tagged with getTag() here, where the member-info and sign-in requests use getReqTag().
        CFApi.getInstance().getSerrvice().getServiceLink(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringRes>() {
            @Override
            public void handleResponse(StringRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    // Success with null data toasts instead of calling wxkf.
                    if (res.data != null) {
                        ShareUtils.wxkf(res.data);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * Builds a new dialog on every call. relat, the poster area, becomes visible only after the
     * poster request succeeds, and the two image share buttons check that visibility to choose
     * between sharing a bitmap of relat and downloading Constant.shear_url.
     */
    private void showShear() {
        DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.dialog_shear, Gravity.CENTER);
        mCodeView.findViewById(R.id.iv_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close button only hides the dialog through DialogManager; the share
                        // and link actions below also close it after they succeed.
                        DialogManager.getInstance().hide(mCodeView);
                    }
                });
        RelativeLayout relat = mCodeView.findViewById(R.id.relat);
        RoundedImageView img = mCodeView.findViewById(R.id.img);
        // These locals shadow the avatar and name fields, so the poster callback writes into the
        // dialog's views, not the page header.
        RoundedImageView avatar = mCodeView.findViewById(R.id.avatar);
        TextView name = mCodeView.findViewById(R.id.name);
        RoundedImageView qrcode = mCodeView.findViewById(R.id.qrcode);
        TextView title = mCodeView.findViewById(R.id.title);
        LinearLayout line_wx = mCodeView.findViewById(R.id.line_wx);
        LinearLayout line_zone = mCodeView.findViewById(R.id.line_zone);
        LinearLayout line_poster = mCodeView.findViewById(R.id.line_poster);
        LinearLayout line_link = mCodeView.findViewById(R.id.line_link);
        LinearLayout line_save = mCodeView.findViewById(R.id.line_save);


        relat.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is 10dp converted to pixels for the current density; width and
                // height are read when the outline is requested, so it follows relat's laid-out
                // size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SystemUtil.dip2px(mContext, 10));
            }
        });
        // Without this call the outline provider only shapes shadows and would not clip relat's
        // drawing.
        relat.setClipToOutline(true);

        line_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible poster is shared as a bitmap rendered from relat with last argument 0.
                // Otherwise the image at Constant.shear_url is downloaded and passed with
                // businessId to Share_Store.
                if (relat.getVisibility() == View.VISIBLE) {
                    ShareUtils.shareWxImage(SystemUtil.convertViewToBitmap(relat), "有一种秘密值得分享，相约星禾", "", 0);
                    DialogManager.getInstance().hide(mCodeView);
                } else {
                    // Loaded with the application context, so the request is not tied to this
                    // fragment; the dialog closes only once the bitmap is ready.
                    Glide.with(CFApplication.getInstance()).asBitmap().load(Constant.shear_url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ShareUtils.Share_Store(businessId, "有一种秘密值得分享，相约星禾", resource);
                            DialogManager.getInstance().hide(mCodeView);
                        }

                    });
                }


            }
        });
        line_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same choice as line_wx, but both paths call shareWxImage with last argument 1,
                // the fallback passing the downloaded image directly.
                if (relat.getVisibility() == View.VISIBLE) {
                    ShareUtils.shareWxImage(SystemUtil.convertViewToBitmap(relat), "有一种秘密值得分享，相约星禾", "", 1);
                    DialogManager.getInstance().hide(mCodeView);
                } else {
                    Glide.with(CFApplication.getInstance())
                            .asBitmap()
                            .load(Constant.shear_url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                    // Only reached when the poster is hidden, so the downloaded
                                    // image is shared instead of the rendered poster.
                                    ShareUtils.shareWxImage(resource, "有一种秘密值得分享，相约星禾", "", 1);
                                    DialogManager.getInstance().hide(mCodeView);
                                }
                            });
                }
            }
        });
        line_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is cleared as the first step of the callback, on both the
                // success and the error branch.
                startLoading("");
                // Requests a code image for the page path given, with an empty last argument; the
                // response data is the code image and res.ext carries the shop image, avatar and
                // user name.
                CFApi.getInstance().getSerrvice().getWxACode(getTag(), CFApplication.getInstance().getAccessToken(), "pages/home/index", "").enqueue(new HandleCallBack<StringRes>() {
                    @Override
                    public void handleResponse(StringRes res) {
                        stopLoading();
                        if (BaseResponse.isSuccess(res)) {
                            // res.ext is read without a null check, so a successful response must
                            // include it.
                            GlideUtils.loadImage(mContext, res.data, qrcode);
                            GlideUtils.loadImage(mContext, res.ext.shopShareLog, img);
                            GlideUtils.loadImage(mContext, res.ext.avatar, avatar);
                            name.setText(res.ext.userName + " 邀请您");
                            title.setText("分享当前图片到");
                            // Revealing relat switches line_wx and line_zone to poster sharing;
                            // the poster and link buttons are hidden and the save button, which
                            // renders relat, is shown.
                            relat.setVisibility(View.VISIBLE);
                            line_poster.setVisibility(View.GONE);
                            line_link.setVisibility(View.GONE);
                            line_save.setVisibility(View.VISIBLE);
                        } else {
                            BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                        }
                    }
                });

            }
        });
        line_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the returned link to the clipboard and closes the dialog; unlike the
                // poster request, no loading indicator is shown.
                CFApi.getInstance().getSerrvice().getWxSchemeUrl(getTag(), CFApplication.getInstance().getAccessToken(), "pages/home/index", "").enqueue(new HandleCallBack<StringRes>() {
                    @Override
                    public void handleResponse(StringRes res) {
                        if (BaseResponse.isSuccess(res)) {
                            StringUtils.setCopyStr(mContext, res.data);
                            DialogManager.getInstance().hide(mCodeView);
                        } else {
                            BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                        }
                    }
                });
            }
        });
        line_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With write permission already held, the poster is saved and the dialog closed at
                // once. Otherwise the explainer is shown while both storage permissions are
                // requested and dismissed on either answer; a denial leaves the share dialog open.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SystemUtil.saveImage(SystemUtil.convertViewToBitmap(relat));
                    ToastUtil.showToast("图片保存成功!");
                    DialogManager.getInstance().hide(mCodeView);
                } else {
                    illustrate_view.show();
                    // mContext must be an Activity for this cast.
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permissions) {
                                    // The grant path repeats the immediate save, toast and close,
                                    // and also dismisses the explainer.
                                    SystemUtil.saveImage(SystemUtil.convertViewToBitmap(relat));
                                    ToastUtil.showToast("图片保存成功!");
                                    DialogManager.getInstance().hide(mCodeView);
                                    illustrate_view.dismiss();
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permissions) {
                                    illustrate_view.dismiss();
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        });
        // Shown only after every listener is attached, so no button can be tapped before its
        // handler exists.
        DialogManager.getInstance().show(mCodeView);
    }
}
