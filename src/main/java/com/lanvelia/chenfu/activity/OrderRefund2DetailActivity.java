/*
 * Loads one after-sale record by id and lays out the page from it: status banner, a four-step
 * progress strip, countdown, return-address block, tracking line, goods, reason, photos and sender
 * address. Data flows getDetail → show. show works out the page state from status plus whether a
 * tracking number is on file. It runs again after a tracking number is uploaded, so it resets
 * everything it highlights. btn1's label carries state: onClick reads it back to choose between
 * cancelling and deleting. One CountDownTimer field is shared by every startCountDown call and is
 * cancelled on destroy.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.RefundImgAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetAllExpressRes;
import com.lanvelia.chenfu.net.GetMemberAfterOrdersRefundDetailRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.net.uploadExpressNoReq;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Arrays;

/**
 * Shows one return-and-refund case ("id" extra). While the goods are still to be sent back it shows
 * the merchant's return address and takes the courier and tracking number.
 */
public class OrderRefund2DetailActivity extends BaseActivity {
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.status_name) TextView statusName;
    @BindView(R.id.CountDown) TextView CountDown;
    @BindView(R.id.msg) TextView msg;
    @BindView(R.id.status1) TextView status1;
    @BindView(R.id.status2_1) TextView status21;
    @BindView(R.id.status2_2) TextView status22;
    @BindView(R.id.status3) TextView status3;
    @BindView(R.id.line_status) LinearLayout lineStatus;
    @BindView(R.id.express_title) TextView expressTitle;
    @BindView(R.id.express_time) TextView expressTime;
    @BindView(R.id.line_express) LinearLayout lineExpress;
    @BindView(R.id.membernamephone) TextView membernamephone;
    @BindView(R.id.memberaddress) TextView memberaddress;
    @BindView(R.id.address_copy) ImageView addressCopy;
    @BindView(R.id.returnRemark) TextView returnRemark;
    @BindView(R.id.btn_expressNo) Button btnExpressNo;
    @BindView(R.id.line_traces) LinearLayout lineTraces;
    @BindView(R.id.img) RoundedImageView img;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.tag) TextView tag;
    @BindView(R.id.num) TextView num;
    @BindView(R.id.line_num) LinearLayout lineNum;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.integral) TextView integral;
    @BindView(R.id.status) TextView status;
    @BindView(R.id.reason) TextView reason;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.imgnull) TextView imgnull;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.free) ImageView free;
    @BindView(R.id.manner) TextView manner;
    @BindView(R.id.namephone) TextView namephone;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.service_id) TextView serviceId;
    @BindView(R.id.copy) TextView copy;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.btn1) TextView btn1;
    @BindView(R.id.btn2) TextView btn2;

    /**
     * Record id from the launching intent's "id" extra, sent unchanged to every request on this
     * page.
     */
    private String id;
    /**
     * At most one timer is live. startCountDown cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_order_refund2_detail);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        getDetail();
    }

    private void getDetail() {
        // stopLoading runs first in handleResponse, whichever branch follows.
        startLoading("");
        CFApi.getInstance().getSerrvice().getMemberAfterOrdersRefundDetail(getTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<GetMemberAfterOrdersRefundDetailRes>() {
            @Override
            public void handleResponse(GetMemberAfterOrdersRefundDetailRes res) {
                stopLoading();
                // Three outcomes: a server error is shown, a success with no data gets a generic
                // toast, and only real data reaches show.
                if (!BaseResponse.isSuccess(res)) {
                    BaseResponse.showErrorMessage(res, OrderRefund2DetailActivity.this);
                } else if (res.data == null) {
                    ToastUtil.showToast("数据出错啦");
                } else {
                    show(res.data);
                }
            }
        });
    }

    private void show(GetMemberAfterOrdersRefundDetailRes.DataDTO d) {
        // Treats a null or empty expressNo as "not yet sent back"; this drives both the status
        // branch and which blocks are visible.
        boolean sent = !TextUtils.isEmpty(d.expressNo);
        // Greys all four step labels first so a re-run of show does not leave the previous
        // highlight in place.
        for (TextView step : new TextView[]{status1, status21, status22, status3}) {
            step.setTextColor(getResources().getColor(R.color.text6));
        }
        // Default highlighted step. Status 3, and any status the switch does not list, keeps
        // status3 highlighted.
        TextView step = status3;
        // Statuses 1 and 2 offer cancel, all others offer delete. onClick compares against this
        // exact label.
        btn1.setText(d.status == 1 || d.status == 2 ? "取消申请" : "删除记录");
        // Cancels any running timer and hides the countdown. Only the branches that need a
        // countdown start it again.
        startCountDown(0);
        switch (d.status) {
            case 1://等待商家处理
            case 2://商家已同意，等待寄回或退款
                // Example: status 1 with no tracking number gives "waiting for merchant",
                // timeCountDown and status1. Status 2 with no tracking number gives "send goods
                // back", sendingCountDown and status21. Either status with a tracking number gives
                // "waiting for receipt", status22 and no countdown.
                if (!sent && d.status == 1) {
                    statusName.setText("等待商家处理");
                    msg.setText("商家同意后请按退货地址寄回商品");
                    startCountDown(d.timeCountDown);
                    step = status1;
                } else if (!sent) {
                    statusName.setText("请寄回商品");
                    msg.setText("请在倒计时结束前寄回商品并填写快递单号");
                    startCountDown(d.sendingCountDown);
                    step = status21;
                } else {
                    statusName.setText("等待商家收货并退款");
                    msg.setText("退款金额将退回原支付账户~");
                    step = status22;
                }
                break;
            case 3://退款成功
                statusName.setText("退款成功 ¥" + d.refundPrice);
                msg.setText("退款金额已退回原支付账户~");
                break;
            case 4://已取消
                statusName.setText("已取消");
                msg.setText("" + d.customerRemark);
                // A null step hides the progress strip entirely for cancelled records.
                step = null;
                break;
        }
        lineStatus.setVisibility(step == null ? View.GONE : View.VISIBLE);
        if (step != null) step.setTextColor(getResources().getColor(R.color.cf_black));

        // The return address and the tracking-number button once the merchant has agreed and until the goods are sent.
        lineTraces.setVisibility(d.status == 2 && !sent && d.afterSaleAddress != null ? View.VISIBLE : View.GONE);
        // The address text is filled even while the block is hidden, because the address_copy
        // action reads these two views.
        if (d.afterSaleAddress != null) {
            membernamephone.setText(d.afterSaleAddress.consignee + "  " + d.afterSaleAddress.mobile);
            memberaddress.setText(addressText(d.afterSaleAddress));
        }
        returnRemark.setText(d.returnRemark);
        lineExpress.setVisibility(sent ? View.VISIBLE : View.GONE);
        // Shows the latest courier trace when tracesVo is present, otherwise just the submitted
        // tracking number.
        expressTitle.setText(d.tracesVo != null ? d.tracesVo.acceptStation : "快递单号：" + d.expressNo);
        expressTime.setText(d.tracesVo != null ? d.tracesVo.acceptTime : "");

        GlideUtils.loadImage(mContext, d.skuImage, img);
        name.setText(d.goodsName);
        tag.setText(d.skuName);
        num.setText(d.goodsCount + "件");
        lineNum.setVisibility(View.VISIBLE);
        price.setText("¥" + d.refundPrice);
        integral.setText(d.refundIntegral);
        // 1 means "not received"; any other value is shown as "received".
        status.setText(d.detailGoodsStatus == 1 ? "未收到货" : "已收到货");
        reason.setText(d.reason);
        description.setText(d.remark);
        manner.setText(d.shippingMethodDes);
        if (d.sendingAddress != null) {
            namephone.setText(d.sendingAddress.consignee + "  " + d.sendingAddress.mobile);
            address.setText(addressText(d.sendingAddress));
        }
        serviceId.setText(d.id);
        time.setText(d.applyDate);
        // images is a comma-separated list; for example "a.jpg,b.jpg" becomes two horizontal
        // items. A fresh adapter is created on every show call.
        if (TextUtils.isEmpty(d.images)) {
            imgnull.setVisibility(View.VISIBLE);
        } else {
            RefundImgAdapter imgAdapter = new RefundImgAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(imgAdapter);
            imgAdapter.setNewData(Arrays.asList(d.images.split(",")));
        }
    }

    /**
     * Serves both the return address and the sender address, which share this type. The parts are
     * joined with no separators.
     */
    private String addressText(GetMemberAfterOrdersRefundDetailRes.DataDTO.AfterSaleAddress a) {
        return a.province + a.city + a.county + a.address;
    }

    /**
     * Zero or a negative value just cancels the current timer and hides the countdown.
     */
    private void startCountDown(long ms) {
        if (countDownTimer != null) countDownTimer.cancel();
        CountDown.setVisibility(ms > 0 ? View.VISIBLE : View.GONE);
        if (ms <= 0) return;
        countDownTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long l) {
                // Ticks once a second. Example: l = 90,061,000 ms gives 1 day, 25 % 24 = 1 hour
                // and 1501 % 60 = 1 minute, shown as "01天01时01分". Seconds are dropped.
                CountDown.setText(String.format("%02d天%02d时%02d分", l / 86400000, l / 3600000 % 24, l / 60000 % 60));
            }

            @Override
            public void onFinish() {
                CountDown.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Dispatches by view id. Ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_express:
                // The logistics page gets the same record id, not the tracking number.
                startActivity(new Intent(mContext, LogisticsActivity.class).putExtra("id", id));
                break;
            case R.id.address_copy:
                // Copies the name, phone and address exactly as they are displayed.
                StringUtils.setCopyStr(mContext, membernamephone.getText() + " " + memberaddress.getText());
                break;
            case R.id.copy:
                StringUtils.setCopyStr(mContext, serviceId.getText().toString());
                break;
            case R.id.btn_expressNo:
                pickExpress();
                break;
            case R.id.btn1:
                // The choice between cancel and delete comes from the label show set. Both
                // requests share one callback, which on success returns RESULT_OK and closes the
                // page.
                boolean cancel = btn1.getText().toString().equals("取消申请");
                (cancel ? CFApi.getInstance().getSerrvice().memberCancel(getTag(), CFApplication.getInstance().getAccessToken(), id)
                        : CFApi.getInstance().getSerrvice().memberDelete(getTag(), CFApplication.getInstance().getAccessToken(), id)).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        if (BaseResponse.isSuccess(response)) {
                            ToastUtil.showToast(cancel ? "取消成功" : "删除成功");
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            BaseResponse.showErrorMessage(response, OrderRefund2DetailActivity.this);
                        }
                    }
                });
                break;
            case R.id.btn2:
                // Fetches a link and passes it to ShareUtils.wxkf. A success without data only
                // shows a toast.
                CFApi.getInstance().getSerrvice().getServiceLink(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringRes>() {
                    @Override
                    public void handleResponse(StringRes res) {
                        if (!BaseResponse.isSuccess(res)) {
                            BaseResponse.showErrorMessage(res, OrderRefund2DetailActivity.this);
                        } else if (res.data != null) {
                            ShareUtils.wxkf(res.data);
                        } else {
                            ToastUtil.showToast("数据出错啦");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Courier picker over getAllExpress, then a dialog for the tracking number.
     */
    private void pickExpress() {
        // Stops at a server error or an empty courier list; otherwise the chosen index options1
        // selects the courier from the same res.data list given to the picker.
        CFApi.getInstance().getSerrvice().getAllExpress(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetAllExpressRes>() {
            @Override
            public void handleResponse(GetAllExpressRes res) {
                if (!BaseResponse.isSuccess(res)) {
                    BaseResponse.showErrorMessage(res, OrderRefund2DetailActivity.this);
                    return;
                }
                if (res.data == null || res.data.isEmpty()) {
                    ToastUtil.showToast("数据出错啦");
                    return;
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> inputExpressNo(res.data.get(options1)))
                        .setTitleText("选择快递公司").build();
                pvOptions.setPicker(res.data);
                pvOptions.show();
            }
        });
    }

    /**
     * The dialog closes on either button. A blank or whitespace-only entry therefore only shows a
     * toast, and the courier must be picked again.
     */
    private void inputExpressNo(GetAllExpressRes.DataDTO express) {
        EditText edt = new EditText(mContext);
        edt.setHint("请输入快递单号");
        new AlertDialog.Builder(mContext).setTitle(express.expressName).setView(edt).setNegativeButton("取消", null)
                .setPositiveButton("提交", (dialog, which) -> {
                    String expressNo = edt.getText().toString().trim();
                    if (expressNo.isEmpty()) {
                        ToastUtil.showToast("请输入快递单号");
                        return;
                    }
                    uploadExpressNoReq req = new uploadExpressNoReq();
                    req.id = id;
                    req.expressNo = expressNo;
                    req.expressId = express.id;
                    // On success getDetail reloads the record. With expressNo now set, show
                    // switches to "waiting for receipt" and hides the return-address block.
                    CFApi.getInstance().getSerrvice().uploadExpressNo(getTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
                        @Override
                        public void handleResponse(BaseResponse response) {
                            if (BaseResponse.isSuccess(response)) {
                                ToastUtil.showToast("提交成功");
                                getDetail();
                            } else {
                                BaseResponse.showErrorMessage(response, OrderRefund2DetailActivity.this);
                            }
                        }
                    });
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onTick no longer updates views of a destroyed activity.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
