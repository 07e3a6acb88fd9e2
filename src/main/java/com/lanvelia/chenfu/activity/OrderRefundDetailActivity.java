/*
 * Shows one after-sale refund record, loaded by the id passed in the launching Intent, and lets
 * the user cancel or delete it or open a customer-service link. initView reads the id and calls
 * getdata, whose callback fills every bound view. The refund status picks the headline, the
 * highlighted step among status1 to status3, and the label of btn1. onClick later reads that label
 * back to decide whether btn1 cancels or deletes, so the label is the state shared between the
 * two. A CountDownTimer, started only for status 1 with time left, is held in a field so onDestroy
 * can cancel it.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.RefundImgAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetMemberAfterOrdersRefundDetailRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Arrays;

public class OrderRefundDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line_status)
    LinearLayout lineStatus;
    /**
     * Record id from the "id" Intent extra; getdata, memberCancel and memberDelete all send it
     * unchanged, so a missing extra sends null to each request.
     */
    private String id;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imgnull)
    TextView imgnull;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.service_id)
    TextView serviceId;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.status_name)
    TextView statusName;
    @BindView(R.id.CountDown)
    TextView CountDown;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.status1)
    TextView status1;
    @BindView(R.id.status2)
    TextView status2;
    @BindView(R.id.status3)
    TextView status3;
    /**
     * Assigned only in status 1 when timeCountDown is positive; it stays null otherwise, which is
     * why onDestroy checks it before cancelling.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.line_num)
    LinearLayout lineNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_order_refund_detail);
    }


    @Override
    protected void initView() {
        // Must be read before getdata runs, because the request sends id as it stands at that
        // moment.
        id = getIntent().getStringExtra("id");
        getdata();
    }

    /**
     * Shows the loading indicator and requests the detail with the current access token. The
     * callback always stops loading first, then takes one of three paths: the server's error
     * message, a data-error toast when data is null, or filling the screen.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice().getMemberAfterOrdersRefundDetail(getTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<GetMemberAfterOrdersRefundDetailRes>() {
            @Override
            public void handleResponse(GetMemberAfterOrdersRefundDetailRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // Status values other than 1 to 4 match no case, so the header, step row
                        // and btn1 keep their layout defaults, while the goods fields below are
                        // still filled.
                        switch (res.data.status) {
                            case 1://等待商家处理
                                statusName.setText("等待商家处理");
                                long timeCountDown = res.data.timeCountDown;
                                if (timeCountDown > 0) {
                                    CountDown.setVisibility(View.VISIBLE);
                                    // Ticks every 1000 ms over timeCountDown, so that value is
                                    // read as a span in milliseconds.
                                    countDownTimer = new CountDownTimer(timeCountDown, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Skips the update when mContext is null, so no text
                                            // is set in that state.
                                            if (mContext != null) {
                                                // Splits the remaining milliseconds by day, hour and
                                                // minute. For example, 90,061,000 ms gives days 1
                                                // (86,400,000), leaving 3,661,000 for hours 1,
                                                // leaving 61,000 for minutes 1, shown as
                                                // "01天01时01分".
                                                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                                                long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                                long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                                                long second = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                                                // Only days, hours and minutes are shown, each
                                                // padded to two digits, so the visible text changes
                                                // once a minute although ticks come every second.
                                                CountDown.setText(String.format("%02d", days) + "天" + String.format("%02d", hours) + "时" + String.format("%02d", minutes) + "分");
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            // When the span runs out, the countdown is hidden and
                                            // a toast is shown; the screen is not reloaded, so
                                            // every other field keeps its status-1 content.
                                            cancel();
                                            ToastUtil.showToast("超时未处理,已自动退款");
                                            CountDown.setVisibility(View.GONE);
                                        }
                                    };
                                    countDownTimer.start();
                                }
                                msg.setText("超时未处理将自动退款");
                                // change() has to run before the next line: it greys all three
                                // steps, and the next line then darkens only the current one.
                                change();
                                status1.setTextColor(getResources().getColor(R.color.cf_black));
                                // This exact label is what makes onClick send memberCancel when
                                // btn1 is pressed.
                                btn1.setText("取消申请");
                                break;
                            case 2://等待商家退款
                                statusName.setText("等待商家退款");
                                msg.setText("退款金额将退回原支付账户~");
                                change();
                                status2.setTextColor(getResources().getColor(R.color.cf_black));
                                btn1.setText("取消申请");
                                break;
                            case 3://退款成功
                                statusName.setText("退款成功 ¥" + res.data.refundPrice);
                                msg.setText("退款金额已退回原支付账户~");
                                change();
                                status3.setTextColor(getResources().getColor(R.color.cf_black));
                                // Any label other than the cancel label makes btn1 send
                                // memberDelete instead.
                                btn1.setText("删除记录");
                                break;
                            case 4://已取消
                                statusName.setText("已取消");
                                msg.setText("" + res.data.customerRemark);
                                // Cancelled records hide the whole step row instead of
                                // highlighting one step, so change() is not needed here.
                                lineStatus.setVisibility(View.GONE);
                                btn1.setText("删除记录");
                                break;
                        }

                        GlideUtils.loadImage(mContext, res.data.skuImage, img);
                        name.setText(res.data.goodsName);
                        tag.setText(res.data.skuName);
                        price.setText("¥" + res.data.refundPrice);
                        integral.setText(res.data.refundIntegral);
                        // Value 2 shows the received text and reveals the count row; for example,
                        // goodsCount 3 shows "3件". Any other value shows the not-received text and
                        // leaves lineNum's visibility as the layout sets it.
                        if (res.data.detailGoodsStatus == 2) {
                            status.setText("已收到货");
                            lineNum.setVisibility(View.VISIBLE);
                            num.setText(res.data.goodsCount + "件");
                        } else {
                            status.setText("未收到货");
                        }

                        reason.setText(res.data.reason);
                        description.setText(res.data.remark);
                        // The copy button copies this view's text, so what gets copied is whatever
                        // data.id put here.
                        serviceId.setText(res.data.id);
                        time.setText(res.data.applyDate);
                        // images holds a comma-separated list. For example, "a.jpg,b.jpg" becomes
                        // two items in a horizontal list, while an empty string shows the imgnull
                        // placeholder instead.
                        if (res.data.images.isEmpty()) {
                            imgnull.setVisibility(View.VISIBLE);
                        } else {
                            RefundImgAdapter goodsSearchAdapter = new RefundImgAdapter();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(goodsSearchAdapter);

                            goodsSearchAdapter.setNewData(Arrays.asList(res.data.images.split(",")));
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, OrderRefundDetailActivity.this);
                }
            }
        });

    }

    /**
     * Resets all three step labels to the text6 colour so that each status case can darken only
     * its own step.
     */
    private void change() {
        status1.setTextColor(getResources().getColor(R.color.text6));
        status2.setTextColor(getResources().getColor(R.color.text6));
        status3.setTextColor(getResources().getColor(R.color.text6));
    }

    @OnClick({R.id.iv_back, R.id.copy, R.id.btn1, R.id.btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.copy:
                StringUtils.setCopyStr(mContext, serviceId.getText().toString());
                break;
            case R.id.btn1:
                // The branch is chosen by comparing btn1's label exactly with the one set in cases
                // 1 and 2. Both requests send id, and on success each sets RESULT_OK with an empty
                // Intent and finishes.
                if (btn1.getText().toString().equals("取消申请")) {
                    CFApi.getInstance().getSerrvice().memberCancel(getTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            if (BaseResponse.isSuccess(response)) {
                                ToastUtil.showToast("取消成功");
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                BaseResponse.showErrorMessage(response);
                            }
                        }
                    });

                } else {
                    CFApi.getInstance().getSerrvice().memberDelete(getTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            if (BaseResponse.isSuccess(response)) {
                                ToastUtil.showToast("删除成功");
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                BaseResponse.showErrorMessage(response);
                            }
                        }
                    });
                }
                break;
            case R.id.btn2:
                getServiceLink();
                break;
        }
    }

    /**
     * Cancels any running timer so that onTick and onFinish stop updating views after the screen
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Requests the customer-service link with the access token and hands the returned string to
     * ShareUtils.wxkf. A null payload shows the data-error toast instead, and a failed response
     * shows the server's message.
     */
    private void getServiceLink() {
        startLoading("");
        CFApi.getInstance().getSerrvice().getServiceLink(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringRes>() {
            @Override
            public void handleResponse(StringRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        ShareUtils.wxkf(res.data);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, OrderRefundDetailActivity.this);
                }
            }

        });
    }
}
