/*
 * Shows a paged list of the user's box records for one status and takes a tapped record through
 * claiming it. Claiming opens a bottom sheet with address, freight and points options, then goes
 * one of three ways: a points-paid write-address call, a WeChat or Alipay payment, or redeeming
 * the prize for points. getdata loads pages into the adapter using pageNum: refresh resets it to
 * 1, load-more raises it, and a failed load steps it back. The claim dialog's views and addressid
 * are fields so that onActivityResult can fill in an address picked in AddressActivity. Every
 * success path resets to page 1 and reloads. WeChat results arrive through onResp via EventBus,
 * and Alipay results through mHandler.
 */
package com.lanvelia.chenfu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.AddressActivity;
import com.lanvelia.chenfu.adapter.BoxRecordAdapter;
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
import com.lanvelia.chenfu.net.AddressRes;
import com.lanvelia.chenfu.net.BoxRecordRes;
import com.lanvelia.chenfu.net.BoxWriteAddressReq;
import com.lanvelia.chenfu.net.ReceiveBlindBoxGoodsRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.util.UiUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements OnItemClickCallBack so that taps in the adapter reach OnItemClick. Implements
 * IWXAPIEventHandler for onResp, which also serves as the EventBus subscriber for WeChat payment
 * results.
 */
public class BoxRecordFragment extends BaseFragment implements OnItemClickCallBack , IWXAPIEventHandler {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    private BoxRecordAdapter boxRecordAdapter;
    /**
     * The 1-based page index sent with every list request. Refresh sets it to 1, load-more
     * increments it before fetching, and finishFailedLoad undoes that increment.
     */
    private int pageNum = 1;
    private List<AddressRes.DataDTO.RecordsDTO> records = new ArrayList<AddressRes.DataDTO.RecordsDTO>();
    /**
     * The status filter sent with each list request and passed to the adapter. It is restored from
     * the arguments in onCreate, so it survives recreation through the no-argument constructor.
     */
    private String status;

    public BoxRecordFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    /**
     * Puts status into the arguments bundle as well as the field, because onCreate overwrites the
     * field from the arguments.
     */
    public BoxRecordFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to have been set, as the one-argument constructor does.
        status = getArguments().getString("status");
    }

    @Override
    protected void initView() {
        // The adapter must exist before getdata's response can reach it, so the list is set up
        // first.
        initRecyclerView();
        getdata();
    }

    private void initRecyclerView() {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        boxRecordAdapter=new BoxRecordAdapter(status);
        boxRecordAdapter.setOnItemClickCallBack(this);
        recyclerView.setAdapter(boxRecordAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before fetching. If the fetch fails, finishFailedLoad steps
                // back, so the next attempt asks for the same page again.
                pageNum++;
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at page 1 so that the response replaces the adapter's data instead of
                // being appended.
                pageNum=1;
                getdata();
            }
        });
    }

    /**
     * Requests page pageNum with page size 20 for the current status, then decides from the page
     * number and the record count what to show. For example, pageNum 3 with no records marks the
     * footer as having no more data and keeps the list as it is, while pageNum 1 with no records
     * shows the empty-state views and clears the adapter.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice().boxrecordList(getReqTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(pageNum),"20",status).enqueue(new HandleCallBack<BoxRecordRes>() {
            @Override
            public void handleResponse(BoxRecordRes res) {
                stopLoading();
                // tvNoData is set to null by the binding's unbind, so this drops responses that
                // arrive after the views are gone.
                if (tvNoData == null) return;
                if (BaseResponse.isSuccess(res)) {
                    if (res.data!=null){
                        // Any empty page, first or later, switches the footer to no-more-data so
                        // load-more stops firing.
                        if (res.data.records.size()==0){
                            if (refreshLayout!=null) refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Only an empty first page shows the empty-state views and clears the
                        // list. An empty later page leaves what is already shown.
                        if (pageNum==1 &&  res.data.records.size()==0){
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoDataTips.setVisibility(View.VISIBLE);
                            boxRecordAdapter.setNewData(new ArrayList<>());
                        }
                        if (res.data.records.size()>0){
                            tvNoData.setVisibility(View.GONE);
                            tvNoDataTips.setVisibility(View.GONE);
                            // Page 1 replaces the adapter contents and later pages append to them.
                            // This is why refresh must reset pageNum before calling getdata.
                            if (pageNum==1){
                                boxRecordAdapter.setNewData(res.data.records);
                            }else {
                                boxRecordAdapter.addData(res.data.records);
                            }
                        }
                        // One request serves both refresh and load-more, so both indicators are
                        // finished whichever gesture started it.
                        if (refreshLayout!=null)refreshLayout.finishLoadMore();
                        if (refreshLayout!=null)refreshLayout.finishRefresh();
                    }else{
                        ToastUtil.showToast("数据出错啦");
                        finishFailedLoad();
                    }

                } else {
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                    finishFailedLoad();
                }
            }
        });
    }

    /**
     * Rolls back the page advanced by load-more and stops both indicators. A failed first page
     * stays at 1.
     */
    private void finishFailedLoad() {
        if (pageNum>1) pageNum--;
        if (refreshLayout!=null)refreshLayout.finishLoadMore();
        if (refreshLayout!=null)refreshLayout.finishRefresh();
    }

    /**
     * Holds whichever dialog is current: the claim sheet from OnItemClick or the payment chooser
     * from showPayType. Later success callbacks dismiss the one held at that moment.
     */
    private BottomSheetDialog shareDialog;
    private RelativeLayout  relat_address_msg;
    private TextView tag, pcc,address,addressmsg;
    /**
     * The id of the delivery address chosen for the open claim. It is null until the claim
     * response includes an address or the user picks one. The claim button refuses to continue
     * while it is null, and showPayType and pay send it to the server.
     */
    private String addressid;
    @Override
    public void OnItemClick(String orderId) {
        // A one-element array so that the anonymous check listener can change it. "1" pays the
        // freight with points through showPayType's direct call, and "0" leads to the money
        // payment dialog.
        final String[] isIntegralPay = {"0"};
        startLoading("");
        CFApi.getInstance().getSerrvice().toReceiveBlindBoxGoods(getReqTag(), CFApplication.getInstance().getAccessToken(), orderId).enqueue(new HandleCallBack<ReceiveBlindBoxGoodsRes>() {
            @Override
            public void handleResponse(ReceiveBlindBoxGoodsRes resObject) {
                stopLoading();
                if (BaseResponse.isSuccess(resObject)) {
                    if (resObject.data!=null){
                        shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                        // Not cancelable, so the sheet closes only through its close button or the
                        // other buttons' own dismiss calls.
                        shareDialog.setCancelable(false);
                        View view = View.inflate(mContext, R.layout.boxreceive_dialog, null);

                        relat_address_msg = view.findViewById(R.id.relat_address_msg);
                        tag = view.findViewById(R.id.tag);
                        pcc = view.findViewById(R.id.pcc);
                        address = view.findViewById(R.id.address);
                        addressmsg = view.findViewById(R.id.addressmsg);
                        RoundedImageView img = view.findViewById(R.id.img);
                        TextView name = view.findViewById(R.id.name);
                        TextView freight = view.findViewById(R.id.freight);
                        TextView integral = view.findViewById(R.id.integral);
                        TextView integral_msg = view.findViewById(R.id.integral_msg);
                        ImageView check = view.findViewById(R.id.check);
                        TextView exchange = view.findViewById(R.id.exchange);
                        // Cleared so that an address from an earlier claim is not carried into
                        // this order.
                        addressid=null;
                        // Without an address in the response, the address block keeps its inflated
                        // state and the user has to pick one through AddressActivity.
                        if (resObject.data.memberAddress!=null){
                            addressid=resObject.data.memberAddress.id;
                            relat_address_msg.setVisibility(View.VISIBLE);
                            if (resObject.data.memberAddress.isDefault){
                                tag.setVisibility(View.VISIBLE);
                            }else{
                                tag.setVisibility(View.GONE);
                            }
                            pcc.setText(resObject.data.memberAddress.province+resObject.data.memberAddress.city+resObject.data.memberAddress.county);
                            address.setText(resObject.data.memberAddress.address);
                            addressmsg.setText(resObject.data.memberAddress.consignee+"    "+resObject.data.memberAddress.mobile);
                        }
                        GlideUtils.loadImage(mContext, resObject.data.img, img);
                        name.setText(resObject.data.title);
                        freight.setText("¥"+resObject.data.transportationExpensesAmount);
                        integral.setText("（共"+resObject.data.integral+"个）");

                        // The points toggle is wired only when the balance covers the freight's
                        // point cost. For example, integral 50 against a cost of 100 shows the
                        // shortage message, and the choice stays "0".
                        if (resObject.data.integral<resObject.data.transportationExpensesIntegral){
                            integral_msg.setText("积分不足"+resObject.data.transportationExpensesIntegral+"，无法使用");
                        }else{
                            check.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap flips the choice between "0" and "1", swaps the
                                    // icon, and shows or clears the deduction text built from the
                                    // freight amount.
                                    if (isIntegralPay[0].equals("0")){
                                        isIntegralPay[0]="1";
                                        check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                                        integral_msg.setText("-¥"+resObject.data.transportationExpensesAmount);
                                        integral_msg.setTextColor(getResources().getColor(R.color.like));
                                    }else{
                                        isIntegralPay[0]="0";
                                        integral_msg.setText("");
                                        check.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                                    }

                                }
                            });
                        }


                        exchange.setText("点击把奖品兑换成 "+resObject.data.redeemIntegralNum+" 积分");
                        exchange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.relat_address).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, AddressActivity.class);
                                // Started from the fragment with request code 1, so the picked
                                // address comes back to this fragment's onActivityResult, which
                                // writes it into this sheet.
                                startActivityForResult(intent, 1);
                            }
                        });
                        view.findViewById(R.id.exchange).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Redeems the prize for points instead of shipping it. Address and
                                // freight are not needed for this.
                                redeemIntegral(orderId);
                            }
                        });
                        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (addressid==null){
                                    ToastUtil.showToast("请设置收货地址");
                                    return;
                                }
                                shareDialog.dismiss();
                                // Closes the claim sheet before the next step and passes on the
                                // current points choice and the freight amount, which the payment
                                // dialog shows as its price.
                                showPayType(orderId,isIntegralPay[0],resObject.data.transportationExpensesAmount);
                            }
                        });
                        shareDialog.setContentView(view);
                        shareDialog.show();
                    }else{
                        ToastUtil.showToast("数据出错啦");
                    }

                } else {
                    BaseResponse.showErrorMessage(resObject, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * With "1", posts writeAddress directly with isIntegralPay "1"; on success it reloads page 1
     * and shows the success image. Any other value builds the payment chooser, which replaces
     * shareDialog.
     */
    private void showPayType(String orderid, String isIntegralPay, String price) {
        if (isIntegralPay.equals("1")){
            BoxWriteAddressReq req=new BoxWriteAddressReq();
            req.orderId=orderid;
            req.addressId=addressid;
            req.isIntegralPay=isIntegralPay;
            CFApi.getInstance().getSerrvice().writeAddress(getReqTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
                @Override
                public void handleResponse(BaseResponse response) {
                    if (BaseResponse.isSuccess(response)) {
                        pageNum=1;
                        getdata();
                        UiUtils.ImgDialog(mContext,R.mipmap.receivedsuccessfully);
                    } else {
                        BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                    }
                }
            });
        }else{
            // Starts with WeChat selected. The array lets the two icon listeners change the choice
            // that the pay button reads.
            final String[]paymentType={"WECHAT_APP"};
            shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
            shareDialog.setCancelable(true);
            View view = View.inflate(mContext, R.layout.paytype_dialog, null);
            ImageView close = view.findViewById(R.id.close);
            TextView priceView = view.findViewById(R.id.price);
            ImageView img_wx = view.findViewById(R.id.img_wx);
            ImageView img_zfb = view.findViewById(R.id.img_zfb);
            Button button = view.findViewById(R.id.btn);


            priceView.setText(price);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });
            img_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping WeChat records the choice and swaps the two icons to match.
                    paymentType[0]="WECHAT_APP";
                    img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                    img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                }
            });
            img_zfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping Alipay records the choice and swaps the two icons the other way.
                    paymentType[0] ="ALIPAY";
                    img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                    img_zfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chooser stays open after this. The WeChat or Alipay success path
                    // dismisses it through shareDialog.
                    pay(orderid, paymentType[0]);
                }
            });
            shareDialog.setContentView(view);
            shareDialog.show();
        }

    }


    /**
     * Posts to the same writeAddress endpoint as showPayType, but through a direct OkHttp call. It
     * sends isIntegralPay "0" plus the payment type and reads the raw body as WeChat parameters or
     * an Alipay order string, depending on that type.
     */
    private void pay(String orderId, String paymentType) {
        BoxWriteAddressReq bean=new BoxWriteAddressReq();
        bean.orderId=orderId;
        bean.addressId=addressid;
        bean.paymentType=paymentType;
        bean.isIntegralPay="0";

        startLoading("");
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(bean));
        Request request = new Request.Builder()
                .url(CFApplication.getInstance().getString(R.string.base_url) + "cf/api/blind/box/writeAddress")
                .method("POST", body)
                .addHeader("token", CFApplication.getInstance().getAccessToken())
                .build();
        // OkHttp runs these callbacks on a background thread, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only stops the loading indicator; no message is shown.
                stopLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                stopLoading();

                // A response body can be read only once, and exactly one of these branches reads
                // it.
                if (paymentType.equals("WECHAT_APP")) {
                    WeiXinPayBean payBean = JSON.parseObject(response.body().string(), WeiXinPayBean.class);
                    // Code 200 means the server returned payment data; any other code shows the
                    // server's message.
                    if (payBean.getCode() == 200) {
                        PayReq req = new PayReq();
                        req.appId = payBean.getData().getAppId(); // 此处应该从后台获取
                        req.partnerId = payBean.getData().getPartnerId();          // 商家ID
                        req.prepayId = payBean.getData().getPrepayId();            // 预支付码
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = payBean.getData().getNonceStr();            //随机字符串
                        req.timeStamp = payBean.getData().getTimeStamp();
                        req.sign = payBean.getData().getSign();                    //sign签名
                        req.extData = "BoxPay";
                        // The result comes back asynchronously through onResp, not here:
                        // WXPayEntryActivity posts it on EventBus to the fragment that sent it.
                        if (!EventBus.getDefault().isRegistered(BoxRecordFragment.this)) EventBus.getDefault().register(BoxRecordFragment.this);
                        // Sent only after registering, so the response posted back cannot arrive
                        // before this fragment is listening.
                        Constant.wx_api.sendReq(req);
                    } else {
                        ToastUtil.showToast(payBean.getMsg());
                    }
                } else if (paymentType.equals("ALIPAY")) {

                    // For Alipay, the data field is the signed order string that is handed to
                    // PayTask.
                    AlipayDataBean alipayDataBean = JSON.parseObject(response.body().string(), AlipayDataBean.class);
                    if (alipayDataBean.getCode() == 200) {
                        String orderInfo = alipayDataBean.getData();
                        if (orderInfo != null) {
                            // payV2 blocks until the Alipay flow ends, so it runs on its own
                            // thread. The result map is then posted to mHandler, tagged with
                            // SDK_PAY_FLAG.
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
     * Sends only the orderId. On success it closes the claim sheet, reloads page 1 and shows the
     * success image.
     */
    private void redeemIntegral(String orderId) {
        BoxWriteAddressReq req=new BoxWriteAddressReq();
        req.orderId=orderId;
        CFApi.getInstance().getSerrvice().redeemIntegral(getReqTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)) {
                    // shareDialog still holds the claim sheet here, since redeeming is reachable
                    // only from that sheet.
                    shareDialog.dismiss();
                    pageNum=1;
                    getdata();
                    UiUtils.ImgDialog(mContext,R.mipmap.receivedsuccessfully);
                } else {
                    BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 & resultCode == Activity.RESULT_OK) {
            AddressRes.DataDTO.RecordsDTO recordsDTO = (AddressRes.DataDTO.RecordsDTO) data.getSerializableExtra("data");
            addressid=recordsDTO.id;
            relat_address_msg.setVisibility(View.VISIBLE);
            if (recordsDTO.isDefault){
                tag.setVisibility(View.VISIBLE);
            }else{
                tag.setVisibility(View.GONE);
            }
            pcc.setText(recordsDTO.province+recordsDTO.city+recordsDTO.county);
            address.setText(recordsDTO.address);
            addressmsg.setText(recordsDTO.consignee+"    "+recordsDTO.mobile);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intgral;
    }

    /**
     * Tags the messages that carry Alipay results to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Receives Alipay results from the payment thread and turns them into UI feedback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only the status "9000" takes the success path: dismiss, reload page 1, success
                // image. Every other status shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    shareDialog.dismiss();
                    pageNum=1;
                    getdata();
                    UiUtils.ImgDialog(mContext,R.mipmap.receivedsuccessfully);
                } else {
                    ToastUtil.showToast("支付失败，请检查!");
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Also removes a registration left by a WeChat payment whose response never came back to
        // this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Left empty: only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Registered only while a WeChat payment is pending. MAIN delivery lets the handler touch
     * views and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onResp(BaseResp resp) {
        // Unregisters first, so each registration handles exactly one payment response.
        EventBus.getDefault().unregister(this);
        // errCode 0 takes the same success path as the other flows, -2 shows its own toast, and
        // any other code shows the generic error toast.
        if (resp.errCode == 0) {
            shareDialog.dismiss();
            pageNum=1;
            getdata();
            UiUtils.ImgDialog(mContext,R.mipmap.receivedsuccessfully);
        } else if (resp.errCode == -2) {
            ToastUtil.showToast("支付被取消");
        } else {
            ToastUtil.showToast("订单参数错误，请稍后重试!");
        }
    }
}
