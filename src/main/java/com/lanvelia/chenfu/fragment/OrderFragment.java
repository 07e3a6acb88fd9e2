/*
 * Lists the member's orders for one status in a paged list with refresh, load-more and keyword
 * filtering, and lets the member pay an order from the list. getdata and finishFailedLoad page
 * through the list with the same pageNo and loadGen rules as the after-sales list, and the status
 * argument is added to the request. An item callback either reloads the list or opens a
 * bottom-sheet dialog where WeChat Pay or Alipay is chosen. pay then fetches the payment
 * parameters from the server and hands them to the chosen payment SDK. For Alipay, the result
 * comes back through mHandler, which reloads the list and opens PayBackActivity with a success or
 * failure code.
 */
package com.lanvelia.chenfu.fragment;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.PayBackActivity;
import com.lanvelia.chenfu.adapter.OrderAdapter;
import com.lanvelia.chenfu.alipay.PayResult;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.model.AlipayDataBean;
import com.lanvelia.chenfu.model.WeiXinPayBean;
import com.lanvelia.chenfu.net.GetMemberOrdersPageRes;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

public class OrderFragment extends BaseFragment implements OnItemClickCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderAdapter orderAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    /**
     * Order status sent with every list request; it is copied in from the fragment arguments.
     */
    private String status;
    private String keyworld = "";
    private int pageNo = 1;
    /**
     * Counts the loads from page 1; a reply to a load started before the latest one is ignored.
     */
    private int loadGen;

    public OrderFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    /**
     * The status is stored in the arguments as well, so that onCreate can restore it when the
     * system recreates the fragment through the no-argument constructor.
     */
    public OrderFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getString("status");
    }

    @Override
    protected void initView() {
        pageNo = 1;
        initRecyclerView();
        getdata();
    }

    /**
     * The request carries the page number, a fixed size of 20, the status and the keyword. A
     * page-1 load starts a new generation and load-more requests share it, so their replies are
     * dropped once a newer page-1 load has started.
     */
    private void getdata() {
        if (pageNo == 1) {
            loadGen++;
        }
        final int reqGen = loadGen;
        final int reqPage = pageNo;

        CFApi.getInstance().getSerrvice()
                .getMemberOrdersPage(getReqTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(pageNo), "20", status, keyworld)
                .enqueue(new HandleCallBack<GetMemberOrdersPageRes>() {
                    @Override
                    public void handleResponse(GetMemberOrdersPageRes res) {
                        // Example: a page-2 reply sent under generation 1 that arrives after a
                        // refresh set loadGen to 2 is ignored.
                        if (reqGen != loadGen) {
                            return;
                        }
                        if (BaseResponse.isSuccess(res)) {
                            if (res.data != null) {
                                // Only tvNoData is checked. It is nulled together with the other
                                // bound views on unbind, so this check stops work on a view that
                                // has been torn down.
                                if (tvNoData == null) {
                                    return;
                                }
                                if (res.data.records.size() == 0 && refreshLayout != null) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // An empty first page clears the adapter and shows the
                                // placeholder; pages with rows replace the list (page 1) or are
                                // appended to it.
                                if (reqPage == 1 && res.data.records.size() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    tvNoDataTips.setVisibility(View.VISIBLE);
                                    orderAdapter.setNewData(new ArrayList<>());
                                }
                                if (res.data.records.size() > 0) {
                                    tvNoData.setVisibility(View.GONE);
                                    tvNoDataTips.setVisibility(View.GONE);
                                    if (reqPage == 1) {
                                        orderAdapter.setNewData(res.data.records);
                                    } else {

                                        orderAdapter.addData(res.data.records);

                                    }
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                ToastUtil.showToast("数据出错啦");
                                finishFailedLoad(reqPage);
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                            finishFailedLoad(reqPage);
                        }
                    }
                });
    }

    /**
     * Undoes the increment of a failed load-more. Example: a failed page-3 request leaves pageNo
     * at 2, so the next load-more asks for page 3 again. The refresh and load-more spinners are
     * stopped in every case.
     */
    private void finishFailedLoad(int reqPage) {
        if (reqPage > 1) {
            pageNo--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }


    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        orderAdapter = new OrderAdapter(this);
        orderAdapter.setOnItemClickCallBack(this);
        recyclerView.setAdapter(orderAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(mContext);
        refreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(mContext);
        refreshLayout.setRefreshFooter(mClassicsFooter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                getdata();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getdata();
            }
        });


    }


    /**
     * Reloads from page 1 only when the view is bound; otherwise the keyword is just kept for the
     * first load in initView.
     */
    public void updata(String keyworld) {
        this.keyworld = keyworld;
        if (recyclerView != null) {
            pageNo = 1;
            getdata();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    /**
     * The last order chosen for payment. The WeChat branch and the Alipay handler read this field,
     * not the parameter passed to pay.
     */
    private String orderid;

    @Override
    public void OnItemClick(String s) {

        // The string either ends with "refresh" or has the form "id,price". Example: "1024,9.90"
        // sets orderid to "1024" and shows the dialog with price "9.90". A string without a comma
        // that does not end in "refresh" has no index 1 after the split.
        if (s.endsWith("refresh")) {
            pageNo = 1;
            getdata();
        } else {
            orderid = s.split(",")[0];
            showPayType(s.split(",")[0], s.split(",")[1]);

        }
    }

    BottomSheetDialog shareDialog;

    private void showPayType(String orderid, String price) {

        // A one-element array, so the click listeners can change the choice, which they cannot do
        // with a local variable. WeChat is chosen until the member taps the Alipay icon.
        final String[] paymentType = {"WECHAT_APP"};
        shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view1 = View.inflate(mContext, R.layout.paytype_dialog, null);

        ImageView close = view1.findViewById(R.id.close);
        TextView priceview = view1.findViewById(R.id.price);
        ImageView img_wx = view1.findViewById(R.id.img_wx);
        ImageView img_zfb = view1.findViewById(R.id.img_zfb);
        Button btn = view1.findViewById(R.id.btn);

        priceview.setText(price);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        // Each tap records its method and sets the two icons' drawables in opposite states; the
        // dialog stays open until it is closed or cancelled.
        img_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentType[0] = "WECHAT_APP";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));

            }
        });
        img_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                paymentType[0] = "ALIPAY";
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the method chosen at the time of the tap; the dialog is left open while
                // the request runs.
                pay(orderid, paymentType[0]);
            }
        });

        shareDialog.setContentView(view1);
        shareDialog.show();

    }

    /**
     * Sends a GET to the orderPay endpoint with the order id, the payment type and the access
     * token in the "token" header. The loading indicator is shown before the request and hidden on
     * both the error and the response paths.
     */
    private void pay(String orderid, String paymentType) {

        startLoading("");
        OkHttpUtils
                .get()
                .url(CFApplication.getInstance().getString(R.string.base_url) + "cf/api/orders/orderPay")
                .addParams("id", orderid)
                .addParams("paymentType", paymentType)
                .addHeader("token", CFApplication.getInstance().getAccessToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();

            }

            @Override
            public void onResponse(String response, int id) {
                stopLoading();

                // The reply is parsed as the bean that matches the method sent, and a code of 200
                // counts as success; any other code shows the server's message.
                if (paymentType.equals("WECHAT_APP")) {

                    WeiXinPayBean weiXinPayBean = JSON.parseObject(response, WeiXinPayBean.class);
                    if (weiXinPayBean.getCode() == 200) {
                        // Fills the WeChat request from the server's reply; only packageValue and
                        // extData are fixed here.
                        PayReq request = new PayReq();//调用微信支付的参数
                        request.appId = weiXinPayBean.getData().getAppId();
                        request.partnerId = weiXinPayBean.getData().getPartnerId();
                        request.prepayId = weiXinPayBean.getData().getPrepayId();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = weiXinPayBean.getData().getNonceStr();
                        request.timeStamp = weiXinPayBean.getData().getTimeStamp();
                        request.sign = weiXinPayBean.getData().getSign();
                        request.extData = "OrderPay";
                        Constant.wx_api.sendReq(request);
                        // Stored through SPUtils under the key "orderid" after the request is
                        // handed to the WeChat API.
                        SPUtils.putString("orderid", OrderFragment.this.orderid);
                    } else {
                        ToastUtil.showToast(weiXinPayBean.getMsg());
                    }

                } else if (paymentType.equals("ALIPAY")) {
                    AlipayDataBean alipayDataBean = JSON.parseObject(response, AlipayDataBean.class);
                    if (alipayDataBean.getCode() == 200) {
                        final String orderInfo = alipayDataBean.getData();   // 订单信息
                        if (null != orderInfo) {
                            // payV2 runs on a new thread, and its result map is posted to mHandler
                            // tagged with SDK_PAY_FLAG, so the handling after payment runs in
                            // handleMessage and not on the worker thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(getActivity());
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        } else {
                            ToastUtil.showToast("空指针异常");
                        }
                    } else {
                        ToastUtil.showToast(alipayDataBean.getMsg());
                    }

                }
            }
        });
    }

    /**
     * Tag that handleMessage uses to recognise the Alipay result; any other tag is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created without a Looper argument, so it is tied to the looper of the thread that built the
     * fragment, and the Alipay thread can hand work back to that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the list is reloaded from page 1 and PayBackActivity opens
                        // with code 0. Any other status shows a toast and opens PayBackActivity
                        // with code 1. Both pass the order id from the field.
                        pageNo = 1;
                        getdata();

                        Intent intent = new Intent(mContext, PayBackActivity.class);
                        intent.putExtra("orderid", orderid);
                        intent.putExtra("code", 0);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("支付失败，请检查!");

                        Intent intent = new Intent(mContext, PayBackActivity.class);
                        intent.putExtra("orderid", orderid);
                        intent.putExtra("code", 1);
                        startActivity(intent);

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(
            int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here; RESULT_OK alone reloads the list from page 1.
        if (resultCode == RESULT_OK) {

            pageNo = 1;
            getdata();
        }
    }

}
