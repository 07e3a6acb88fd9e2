/*
 * Shows an agent's back-office dashboard. On setup it requests the agent home data with the stored
 * access token, then fills the bound views with the profile, balance and the turnover, income,
 * order and team figures. It also sets a role badge and, for two role types, a growth-value
 * progress bar. Each of the eight period comparisons picks a rise or fall icon and colour from the
 * sign of its BigDecimal value. The admin URL from the response is kept in a field so a later tap
 * on the link view can copy it, and one ButterKnife click handler routes every tappable view.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.AgentHomeRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * 代理后台
 */

public class AgentBackendActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the ids in activity_agent_backend. They must stay
     * non-private and non-static so its generated binder can assign them directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.link)
    TextView link;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.allTurnover)
    TextView allTurnover;
    @BindView(R.id.todayTurnoverStr)
    TextView todayTurnoverStr;
    @BindView(R.id.monthTurnoverStr)
    TextView monthTurnoverStr;
    @BindView(R.id.allIncome)
    TextView allIncome;
    @BindView(R.id.todayIncomeStr)
    TextView todayIncomeStr;
    @BindView(R.id.monthIncomeStr)
    TextView monthIncomeStr;
    @BindView(R.id.allOrder)
    TextView allOrder;
    @BindView(R.id.todayOrderStr)
    TextView todayOrderStr;
    @BindView(R.id.monthOrderStr)
    TextView monthOrderStr;
    @BindView(R.id.allTeam)
    TextView allTeam;
    @BindView(R.id.todayTeamStr)
    TextView todayTeamStr;
    @BindView(R.id.monthTeamStr)
    TextView monthTeamStr;
    @BindView(R.id.line_usermanagement)
    LinearLayout lineUsermanagement;
    @BindView(R.id.line_commoditymanagement)
    LinearLayout lineCommoditymanagement;
    @BindView(R.id.line_ordermanagement)
    LinearLayout lineOrdermanagement;
    @BindView(R.id.line_browsinghistory)
    LinearLayout lineBrowsinghistory;
    @BindView(R.id.line_storetraffic)
    LinearLayout lineStoretraffic;
    @BindView(R.id.line_productpromotion)
    LinearLayout lineProductpromotion;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.img_agent)
    ImageView imgAgent;
    @BindView(R.id.czz)
    TextView czz;
    @BindView(R.id.max)
    TextView max;
    @BindView(R.id.bar)
    ZzHorizontalProgressBar bar;
    @BindView(R.id.line_agent)
    LinearLayout lineAgent;
    /**
     * From here the views come in pairs: an arrow ImageView and a percentage TextView for each
     * comparison. In initView each branch sets the icon, text and colour of a pair together, so
     * the three never disagree.
     */
    @BindView(R.id.img_todayTurnoverCompareYesterday)
    ImageView imgTodayTurnoverCompareYesterday;
    @BindView(R.id.text_todayTurnoverCompareYesterday)
    TextView textTodayTurnoverCompareYesterday;
    @BindView(R.id.img_monthTurnoverCompareLastMonth)
    ImageView imgMonthTurnoverCompareLastMonth;
    @BindView(R.id.text_monthTurnoverCompareLastMonth)
    TextView textMonthTurnoverCompareLastMonth;
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.img_todayIncomeCompareYesterday)
    ImageView imgTodayIncomeCompareYesterday;
    @BindView(R.id.text_todayIncomeCompareYesterday)
    TextView textTodayIncomeCompareYesterday;
    @BindView(R.id.img_monthIncomeCompareLastMonth)
    ImageView imgMonthIncomeCompareLastMonth;
    @BindView(R.id.text_monthIncomeCompareLastMonth)
    TextView textMonthIncomeCompareLastMonth;
    @BindView(R.id.img_todayOrderCompareYesterday)
    ImageView imgTodayOrderCompareYesterday;
    @BindView(R.id.text_todayOrderCompareYesterday)
    TextView textTodayOrderCompareYesterday;
    @BindView(R.id.img_monthOrderCompareLastMonth)
    ImageView imgMonthOrderCompareLastMonth;
    @BindView(R.id.text_monthOrderCompareLastMonth)
    TextView textMonthOrderCompareLastMonth;
    @BindView(R.id.img_todayTeamCompareYesterday)
    ImageView imgTodayTeamCompareYesterday;
    @BindView(R.id.text_todayTeamCompareYesterday)
    TextView textTodayTeamCompareYesterday;
    @BindView(R.id.img_monthTeamCompareLastMonth)
    ImageView imgMonthTeamCompareLastMonth;
    @BindView(R.id.text_monthTeamCompareLastMonth)
    TextView textMonthTeamCompareLastMonth;

    /**
     * Adds nothing to the base implementation; this screen's own setup lives in the setRootView
     * and initView overrides.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void setRootView() {
        // Supplies the layout that every @BindView id above refers to. If one of those ids is
        // removed from this layout, the binding of the matching field fails.
        setContentView(R.layout.activity_agent_backend);
    }

    @Override
    protected void initView() {
        // The loading indicator is shown before the asynchronous request and cleared in
        // handleResponse.
        startLoading("");
        // The call is enqueued, so initView returns at once and the views keep their layout
        // defaults until the callback fills them. The token comes from the application singleton
        // at call time.
        CFApi.getInstance().getSerrvice().agenthome(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<AgentHomeRes>() {
            @Override
            public void handleResponse(AgentHomeRes response) {
                // Cleared before any branching, so the indicator goes away whether the body is a
                // success, an error or a success without data.
                stopLoading();
                // Three outcomes. A non-success response goes to BaseResponse.showErrorMessage, a
                // success with null data shows a toast, and only a success with data fills the
                // views.
                if (BaseResponse.isSuccess(response)) {

                    if (response.data != null) {

                        GlideUtils.loadImage(mContext, response.data.avatar, img);
                        name.setText(response.data.userName);
                        // The raw URL is stored separately because the TextView gets three
                        // trailing spaces appended. Copying from the field keeps that padding out
                        // of the clipboard.
                        pcAdminUrl = response.data.pcAdminUrl;
                        link.setText(response.data.pcAdminUrl + "   ");
                        balance.setText(response.data.balance);
                        allTurnover.setText(response.data.allTurnover);
                        todayTurnoverStr.setText(response.data.todayTurnoverStr);

                        // Roles 1, 4, 5 and 6 set their badge and hide the growth section, while 2
                        // and 3 set their badge and show it. 99 hides both the badge and the
                        // section. Any other value leaves both views as the layout defines them.
                        // No case other than 99 changes the badge's visibility.
                        switch (response.data.roleType) {
                            case 1:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent1));
                                lineAgent.setVisibility(View.GONE);
                                break;
                            case 2:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent2));
                                lineAgent.setVisibility(View.VISIBLE);
                                // The label shows the current value and the max view shows the
                                // target. For example, now 300 and next 1000 give "当前成长值 300", the
                                // label "1000" and a bar filled to three tenths.
                                czz.setText("当前成长值 " + response.data.nowGrowthValue);
                                max.setText(response.data.nextGrowthValue + "");
                                // The bar's range runs from zero to the next growth value, and the
                                // current value is placed within it. The identical code in case 3
                                // must be kept in step with this one.
                                bar.setMax(response.data.nextGrowthValue);
                                bar.setProgress(response.data.nowGrowthValue);
                                break;
                            case 3:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent3));
                                lineAgent.setVisibility(View.VISIBLE);
                                czz.setText("当前成长值 " + response.data.nowGrowthValue);
                                max.setText(response.data.nextGrowthValue + "");
                                bar.setMax(response.data.nextGrowthValue);
                                bar.setProgress(response.data.nowGrowthValue);
                                break;
                            case 4:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent4));
                                lineAgent.setVisibility(View.GONE);
                                break;
                            case 5:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent5));
                                lineAgent.setVisibility(View.GONE);
                                break;
                            case 6:
                                imgAgent.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agent6));
                                lineAgent.setVisibility(View.GONE);
                                break;
                            // Role 99 shows neither the badge nor the growth section.
                            case 99:
                                imgAgent.setVisibility(View.GONE);
                                lineAgent.setVisibility(View.GONE);
                                break;
                        }

                        // Zero counts as a rise: any value of zero or above gets the rise icon and
                        // the like colour, and only a negative value gets the fall icon and
                        // colour. For example, 0 shows as a rise and -3.2 as a fall.
                        if (response.data.todayTurnoverCompareYesterday.compareTo(BigDecimal.ZERO) >= 0) {
                            imgTodayTurnoverCompareYesterday.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rise));
                            // The percent sign is appended to BigDecimal's string form, which
                            // keeps the scale the server sent. So 5.00 shows as "5.00%" and -3.2
                            // as "-3.2%", with no rounding here.
                            textTodayTurnoverCompareYesterday.setText(response.data.todayTurnoverCompareYesterday + "%");
                            textTodayTurnoverCompareYesterday.setTextColor(getResources().getColor(R.color.like));
                        } else {
                            imgTodayTurnoverCompareYesterday.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fall));
                            textTodayTurnoverCompareYesterday.setText(response.data.todayTurnoverCompareYesterday + "%");
                            textTodayTurnoverCompareYesterday.setTextColor(getResources().getColor(R.color.fall));
                        }

                        // The month turnover figure is a preformatted string from the response.
                        // The block below applies the same sign rule to the month-over-last-month
                        // change.
                        monthTurnoverStr.setText(response.data.monthTurnoverStr);

                        if (response.data.monthTurnoverCompareLastMonth.compareTo(BigDecimal.ZERO) >= 0) {
                            imgMonthTurnoverCompareLastMonth.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rise));
                            textMonthTurnoverCompareLastMonth.setText(response.data.monthTurnoverCompareLastMonth + "%");
                            textMonthTurnoverCompareLastMonth.setTextColor(getResources().getColor(R.color.like));
                        } else {
                            imgMonthTurnoverCompareLastMonth.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fall));
                            textMonthTurnoverCompareLastMonth.setText(response.data.monthTurnoverCompareLastMonth + "%");
                            textMonthTurnoverCompareLastMonth.setTextColor(getResources().getColor(R.color.fall));
                        }

                        // Income group: the total, today and month figures are set from response
                        // strings, and each comparison follows the same zero-or-above rule as
                        // turnover.
                        allIncome.setText(response.data.allIncome);
                        todayIncomeStr.setText(response.data.todayIncomeStr);

                        // The change against yesterday decides the icon and colour of today's
                        // income pair.
                        if (response.data.todayIncomeCompareYesterday.compareTo(BigDecimal.ZERO) >= 0) {
                            imgTodayIncomeCompareYesterday.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rise));
                            textTodayIncomeCompareYesterday.setText(response.data.todayIncomeCompareYesterday + "%");
                            textTodayIncomeCompareYesterday.setTextColor(getResources().getColor(R.color.like));
                        } else {
                            imgTodayIncomeCompareYesterday.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fall));
                            textTodayIncomeCompareYesterday.setText(response.data.todayIncomeCompareYesterday + "%");
                            textTodayIncomeCompareYesterday.setTextColor(getResources().getColor(R.color.fall));
                        }

                        monthIncomeStr.setText(response.data.monthIncomeStr);

                        // The change against last month decides the icon and colour of the month
                        // income pair.
                        if (response.data.monthIncomeCompareLastMonth.compareTo(BigDecimal.ZERO) >= 0) {
                            imgMonthIncomeCompareLastMonth.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rise));
                            textMonthIncomeCompareLastMonth.setText(response.data.monthIncomeCompareLastMonth + "%");
                            textMonthIncomeCompareLastMonth.setTextColor(getResources().getColor(R.color.like));
                        } else {
                            imgMonthIncomeCompareLastMonth.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fall));
                            textMonthIncomeCompareLastMonth.setText(response.data.monthIncomeCompareLastMonth + "%");
                            textMonthIncomeCompareLastMonth.setTextColor(getResources().getColor(R.color.fall));
                        }

                        // Order group, laid out like income. The counts arrive as strings and go
                        // into the TextViews unchanged.
                        allOrder.setText(response.data.allOrder);
                        todayOrderStr.setText(response.data.todayOrderStr);

                        if (response.data.todayOrderCompareYesterday.compareTo(BigDecimal.ZERO) >= 0) {
                            imgTodayOrderCompareYesterday.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rise));
                            textTodayOrderCompareYesterday.setText(response.data.todayOrderCompareYesterday + "%");
                            textTodayOrderCompareYesterday.setTextColor(getResources().getColor(R.color.like));
                        } else {
                            imgTodayOrderCompareYesterday.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fall));
                            textTodayOrderCompareYesterday.setText(response.data.todayOrderCompareYesterday + "%");
                            textTodayOrderCompareYesterday.setTextColor(getResources().getColor(R.color.fall));
                        }

                        monthOrderStr.setText(response.data.monthOrderStr);

                        // A negative month change, such as -10, gives the fall icon, "-10%" and
                        // the fall colour.
                        if (response.data.monthOrderCompareLastMonth.compareTo(BigDecimal.ZERO) >= 0) {
                            imgMonthOrderCompareLastMonth.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rise));
                            textMonthOrderCompareLastMonth.setText(response.data.monthOrderCompareLastMonth + "%");
                            textMonthOrderCompareLastMonth.setTextColor(getResources().getColor(R.color.like));
                        } else {
                            imgMonthOrderCompareLastMonth.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fall));
                            textMonthOrderCompareLastMonth.setText(response.data.monthOrderCompareLastMonth + "%");
                            textMonthOrderCompareLastMonth.setTextColor(getResources().getColor(R.color.fall));
                        }

                        // Team group, the last of the four. It follows the same pattern of total,
                        // today, month and two sign-driven comparisons.
                        allTeam.setText(response.data.allTeam);
                        todayTeamStr.setText(response.data.todayTeamStr);

                        if (response.data.todayTeamCompareYesterday.compareTo(BigDecimal.ZERO) >= 0) {
                            imgTodayTeamCompareYesterday.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rise));
                            textTodayTeamCompareYesterday.setText(response.data.todayTeamCompareYesterday + "%");
                            textTodayTeamCompareYesterday.setTextColor(getResources().getColor(R.color.like));
                        } else {
                            imgTodayTeamCompareYesterday.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fall));
                            textTodayTeamCompareYesterday.setText(response.data.todayTeamCompareYesterday + "%");
                            textTodayTeamCompareYesterday.setTextColor(getResources().getColor(R.color.fall));
                        }

                        monthTeamStr.setText(response.data.monthTeamStr);

                        // This is the last comparison filled. After it the whole dashboard
                        // reflects one response; nothing here clears values left from an earlier
                        // load.
                        if (response.data.monthTeamCompareLastMonth.compareTo(BigDecimal.ZERO) >= 0) {
                            imgMonthTeamCompareLastMonth.setImageDrawable(getResources().getDrawable(R.mipmap.icon_rise));
                            textMonthTeamCompareLastMonth.setText(response.data.monthTeamCompareLastMonth + "%");
                            textMonthTeamCompareLastMonth.setTextColor(getResources().getColor(R.color.like));
                        } else {
                            imgMonthTeamCompareLastMonth.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fall));
                            textMonthTeamCompareLastMonth.setText(response.data.monthTeamCompareLastMonth + "%");
                            textMonthTeamCompareLastMonth.setTextColor(getResources().getColor(R.color.fall));
                        }
                    } else {
                        // The request succeeded but carried no data, so every view keeps its
                        // layout default.
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    // The base helper receives the whole response and this activity, and it
                    // presents the failure.
                    BaseResponse.showErrorMessage(response, AgentBackendActivity.this);
                }
            }

        });
    }

    /**
     * Null until a successful response with data arrives, so a tap on the link before then copies
     * nothing.
     */
    private String pcAdminUrl;

    /**
     * One method handles all ten ids listed here. Each id has a matching case below, so adding an
     * id to the annotation without a case makes that tap do nothing.
     */
    @OnClick({R.id.iv_back, R.id.line_usermanagement, R.id.line_commoditymanagement, R.id.line_ordermanagement, R.id.line_browsinghistory, R.id.line_storetraffic, R.id.line_productpromotion, R.id.link, R.id.withdraw, R.id.details})
    public void onClick(View view) {
        // Switching on R.id values works here because the ids are compile-time constants in an
        // application module.
        switch (view.getId()) {
            case R.id.details:
                startActivity(new Intent(mContext, AccountDetailsActivity.class));
                break;
            case R.id.withdraw:
                startActivity(new Intent(mContext, WithdrawActivity.class));
                break;
            case R.id.iv_back:
                // Closes this screen and returns to whatever started it.
                finish();
                break;
            case R.id.line_usermanagement:
                startActivity(new Intent(mContext, UserManagementActivity.class));
                break;
            case R.id.line_commoditymanagement:
                startActivity(new Intent(mContext, AgentGoodsActivity.class));
                break;
            case R.id.line_ordermanagement:
                // The uid is compared as a string. For uid "1" a toast points the user to the
                // back-end management system, and the orders screen is not opened. Every other uid
                // opens the orders screen.
                if (CFApplication.getInstance().getUid().equals("1")) {
                    ToastUtil.showToast("请到后端管理系统，管理商品");
                } else {
                    startActivity(new Intent(mContext, AgentOrdersActivity.class));
                }

                break;
            case R.id.line_browsinghistory:
                startActivity(new Intent(mContext, FootprintsActivity.class));

                break;
            case R.id.line_storetraffic:
                startActivity(new Intent(mContext, StoreTrafficActivity.class));

                break;
            case R.id.line_productpromotion:
                startActivity(new Intent(mContext, SpreadActivity.class));
                break;
            case R.id.link:
                // Copies the stored, unpadded URL. The guard skips the copy when no response with
                // data has arrived yet.
                if (pcAdminUrl != null) {
                    StringUtils.setCopyStr(mContext, pcAdminUrl);
                }
                break;
        }
    }
}
