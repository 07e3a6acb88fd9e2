/*
 * Lists an order's safeguard entries, with each row showing the entry's name and detail text, and
 * on a tap fetches more about that entry and shows it in a bottom sheet. convert picks the request
 * by item.type: 1 goes to show1, which loads a list of rule strings into a RuleAdapter, and 2 goes
 * to show2, which loads an estimated claim amount and a list into an OrderSafeguarAdapter. Both
 * requests send the item's id with the application's access token. A sheet is built only after a
 * successful response with non-null data. Each tap issues a fresh request and builds a new dialog,
 * so nothing is cached between taps.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetGoodsSafeguardRes;
import com.lanvelia.chenfu.net.GetOrderDetailInfoRes;
import com.lanvelia.chenfu.net.StringListRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 订单保障
 */
public class OrderServiceAdapter extends BaseQuickAdapter<GetOrderDetailInfoRes.DataDTO.SafeguardListDTO, BaseViewHolder> {
    
    /**
     * Every row inflates orderservice_item, so this adapter has a single view type.
     */
    public OrderServiceAdapter() {
        super(R.layout.orderservice_item);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, GetOrderDetailInfoRes.DataDTO.SafeguardListDTO item) {
        TextView title=helper.getView(R.id.title);
        TextView content=helper.getView(R.id.content);
        title.setText(item.safeguardName);
        content.setText(item.safeguardDetail);
        
        // The listener captures the item of this binding, and convert runs again whenever a holder
        // is reused, so a recycled row fires for the item it currently shows. A type other than 1
        // or 2 makes the tap do nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.type==1)
                {//获取商品保障规则
                    show1(item);
                }else if(item.type==2)
                {//获取商品保障运费险详情
                    show2(item);
                }
            }
        });
    }
    
    
    /**
     * 获取商品保障运费险详情
     */
    private void show2(GetOrderDetailInfoRes.DataDTO.SafeguardListDTO item){
        // The response arrives asynchronously, so the dialog is built with the adapter's context
        // at that moment, not at tap time.
        CFApi.getInstance().getSerrvice().getGoodsSafeguard2("",CFApplication.getInstance().getAccessToken(), item.id).enqueue(new HandleCallBack<GetGoodsSafeguardRes>() {
            @Override
            public void handleResponse(GetGoodsSafeguardRes apiResponse) {
                // A failed response goes to the shared error display. A successful response
                // without data only shows a toast, and no sheet opens.
                if (BaseResponse.isSuccess(apiResponse))
                {
                    if(apiResponse.data!=null){
                        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                        shareDialog.setCancelable(true);
                        OrderSafeguarAdapter adapter;
                        View layout = View.inflate(mContext, R.layout.goodssafeguard_dialog, null);
                        RecyclerView recyclerView=layout.findViewById(R.id.recyclerView);
          
                        TextView title=layout.findViewById(R.id.title);
                        title.setText(item.safeguardName);
                        TextView price=layout.findViewById(R.id.price);
                        // For example, a price of 12.5 yields the text 预计理赔：12.5元.
                        price.setText("预计理赔："+apiResponse.data.price+"元");
                        adapter=new OrderSafeguarAdapter();
                        recyclerView.setAdapter(adapter);
    
                        // The last entry is flagged ishide before the list reaches the adapter, so
                        // with three entries only index 2 carries the flag. An empty list skips
                        // this and shows no rows.
                        if(!apiResponse.data.list.isEmpty()){
                            GetGoodsSafeguardRes.DataDTO.ListDTO d=apiResponse.data.list.get(apiResponse.data.list.size()-1);
                            d.ishide=true;
                        }
                        adapter.setNewData(apiResponse.data.list);
                        // Both the close view and the btn view only dismiss the sheet, and
                        // setCancelable(true) also lets the system back action close it.
                        layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        layout.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        // The layout is fully bound before show() is called, so the sheet opens
                        // already filled.
                        shareDialog.setContentView(layout);
                        shareDialog.show();
                    }else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(apiResponse);
                }
                
            }
        });
    }
    
    /**
     * 获取商品保障规则
     */
    private void show1(GetOrderDetailInfoRes.DataDTO.SafeguardListDTO item){
        // Same flow as show2, with a different layout and adapter. The response data is itself the
        // list of rule strings, one row each, and no amount is shown.
        CFApi.getInstance().getSerrvice().getGoodsSafeguard1("",CFApplication.getInstance().getAccessToken(), item.id).enqueue(new HandleCallBack<StringListRes>() {
            @Override
            public void handleResponse(StringListRes apiResponse) {
                if (BaseResponse.isSuccess(apiResponse))
                {
                    if(apiResponse.data!=null){
                        BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
                        shareDialog.setCancelable(true);
                        RuleAdapter adapter;
                        View layout = View.inflate(mContext, R.layout.boxrule_dialog, null);
                        RecyclerView recyclerView=layout.findViewById(R.id.recyclerView);
                        TextView title=layout.findViewById(R.id.title);
                        title.setText(item.safeguardName);
                        adapter=new RuleAdapter();
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(apiResponse.data);
                        layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        layout.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog.dismiss();
                            }
                        });
                        shareDialog.setContentView(layout);
                        shareDialog.show();
                    }else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(apiResponse);
                }
                
            }
        });
    }
}
