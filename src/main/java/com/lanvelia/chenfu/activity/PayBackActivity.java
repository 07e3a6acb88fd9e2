/*
 * Result screen shown after checkout. The code extra chooses between the payment-success layout
 * (0, also the default) and the cancelled-order layout, and a list of recommended goods appears
 * below. initView sets the texts, installs GoodsSearchAdapter, and calls guessYouLike only when an
 * orderid extra is present. guessYouLike converts each recommendation into a GoodsSearchRes record
 * so the same adapter can display it. onClick reads code again to decide what btn_order does.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.GoodsSearchAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GoodsSearchRes;
import com.lanvelia.chenfu.net.GuessYouLikeRes;
import com.lanvelia.chenfu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PayBackActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.text_status)
    TextView textStatus;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;
    private GoodsSearchAdapter goodsSearchAdapter;
    private String orderid;
    /**
     * Value 0 means payment success and any other value means cancelled; initView and onClick both
     * branch on it.
     */
    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_pay_back);
    }


    @Override
    protected void initView() {
        orderid = getIntent().getStringExtra("orderid");
        // A missing "code" extra reads as 0, so the success layout is the default.
        code = getIntent().getIntExtra("code", 0);
        if (code == 0) {
            title.setText("支付成功");
        } else {
            title.setText("订单已取消");
            imgStatus.setImageDrawable(getResources().getDrawable(R.mipmap.pay_failure));
            textStatus.setText("欢迎您下次再来~");
            btnOrder.setText("返回商品");
        }
        goodsSearchAdapter = new GoodsSearchAdapter();
        recyclerView.setAdapter(goodsSearchAdapter);
        // Recommendations load only when the orderid extra exists; otherwise the list stays empty.
        // orderid itself is not sent with the request.
        if (orderid != null) {
            guessYouLike();
        }
    }

    /**
     * Shows loading and fetches recommendations with an empty string as the third argument. The
     * callback stops loading, then fills the adapter, shows a data-error toast for null data, or
     * shows the server's error.
     */
    private void guessYouLike() {
        startLoading("");
        CFApi.getInstance().getSerrvice().guessYouLike(getTag(), CFApplication.getInstance().getAccessToken(), "").enqueue(new HandleCallBack<GuessYouLikeRes>() {
            @Override
            public void handleResponse(GuessYouLikeRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // Each entry is copied into a new record with only goodsName, id,
                        // salePrice and mainImageUrl set and isSelf forced to 0. For example,
                        // three recommendations become three records, and setNewData replaces the
                        // whole list.
                        List<GoodsSearchRes.DataDTO.RecordsDTO> goodsSearchResList = new ArrayList<>();
                        for (int i = 0; i < res.data.size(); i++) {
                            GoodsSearchRes.DataDTO.RecordsDTO goodsSearchRes = new GoodsSearchRes.DataDTO.RecordsDTO();
                            goodsSearchRes.isSelf = 0;
                            goodsSearchRes.goodsName = res.data.get(i).goodsName;
                            goodsSearchRes.id = res.data.get(i).id;
                            goodsSearchRes.salePrice = res.data.get(i).salePrice;
                            goodsSearchRes.mainImageUrl = res.data.get(i).mainImageUrl;
                            goodsSearchResList.add(goodsSearchRes);
                        }
                        goodsSearchAdapter.setNewData(goodsSearchResList);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, PayBackActivity.this);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_home, R.id.btn_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_home:
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity.class);
                // CLEAR_TOP removes activities above an existing MainActivity instance, and the
                // page extra 0 is passed along to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("page", 0);
                startActivity(intent);
                break;
            case R.id.btn_order:
                // With code 0 this button does nothing here; only in the cancelled layout does it
                // finish back to the previous screen.
                if (code != 0) {
                    finish();
                }
                break;
        }
    }


}
