/*
 * Renders the cart's valid entries and turns taps into edits of the bound items: selection
 * toggles, quantity steps, server-side deletion and opening goods detail. A single ismanage flag,
 * switched through chang, decides how stock-out rows look and whether they can be selected. After
 * each local change the adapter calls the registered OnFollowMemberCallBack with -1 and rebinds
 * all rows. Only a tap on the tag area passes a real position instead. Quantity changes alter the
 * item objects only, and no request is sent for them here.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.MyCarsRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *   购物车
 *
 */
public class ShoppingCartAdapter extends BaseQuickAdapter<MyCarsRes.DataDTO.ValidListDTO, BaseViewHolder> {
    
    /**
     * This flag is read inside the check listener at tap time, so its value is not captured at
     * bind time.
     */
    private boolean ismanage=false;//是否管理
    
    public ShoppingCartAdapter() {
        super(R.layout.shoppingcart_item);
    }
    
    /**
     * Optional listener. Every call site checks it for null, so without one the adapter simply
     * skips notifying.
     */
    private OnFollowMemberCallBack onFollowMemberCallBack;
    
    public void setOnShoppingCarCallBack(OnFollowMemberCallBack onFollowMemberCallBack) {
        this.onFollowMemberCallBack = onFollowMemberCallBack;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, MyCarsRes.DataDTO.ValidListDTO item) {
        ImageView check=helper.getView(R.id.check);
        ImageView img_type=helper.getView(R.id.img_type);
        RoundedImageView img=helper.getView(R.id.img);
        TextView selfoperated=helper.getView(R.id.selfoperated);
        TextView title=helper.getView(R.id.title);
        TextView tag=helper.getView(R.id.tag);
        TextView price=helper.getView(R.id.price);
        TextView sign=helper.getView(R.id.sign);
        ImageView reduce=helper.getView(R.id.reduce);
        TextView num=helper.getView(R.id.num);
        ImageView plus=helper.getView(R.id.plus);
        LinearLayout line=helper.getView(R.id.line);
        LinearLayout line_tag=helper.getView(R.id.line_tag);
        RelativeLayout relat_bg=helper.getView(R.id.relat_bg);
        
        
        GlideUtils.loadImage(mContext,item.skuImage,img);
        title.setText(item.goodsName);
        tag.setText(item.skuName);
        price.setText(item.salePrice+"");
        // qty is numeric, since it is compared and incremented below, so the empty-string
        // concatenation turns it into text. TextView.setText with a bare int would look up a
        // string resource instead.
        num.setText(item.qty+"");
        // At qty 1 or below the minus button shows icon_reduce0, matching the reduce listener,
        // which will not go below 1.
        if(item.qty<=1){
            reduce.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_reduce0));
        }else {
            reduce.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_reduce));
        }
        
        // Leading spaces push the name right while the self-operated label shows. The title was
        // reset from goodsName just above, so the spaces never accumulate on reused rows.
        if(item.isSelf==1){
            title.setText("         "+title.getText().toString());
            selfoperated.setVisibility(View.VISIBLE);
        }else {
            selfoperated.setVisibility(View.GONE);
            title.setText(title.getText().toString());
        }
        
        
        // In manage mode every row gets a selection icon, including stock-out rows. Stock-out rows
        // still hide their quantity controls and show the relat_bg and img_type overlay, while
        // in-stock rows get a red price and the controls.
        if (ismanage) {
            if (item.isselect) {
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_unselect));
            } else {
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_select));
            }
            if (item.stockout) {
                sign.setTextColor(mContext.getResources().getColor(R.color.cf_black));
                price.setTextColor(mContext.getResources().getColor(R.color.cf_black));
                reduce.setVisibility(View.GONE);
                num.setVisibility(View.GONE);
                plus.setVisibility(View.GONE);
    
                relat_bg.setVisibility(View.VISIBLE);
                img_type.setVisibility(View.VISIBLE);

            } else {
                sign.setTextColor(mContext.getResources().getColor(R.color.red));
                price.setTextColor(mContext.getResources().getColor(R.color.red));
                reduce.setVisibility(View.VISIBLE);
                num.setVisibility(View.VISIBLE);
                plus.setVisibility(View.VISIBLE);
                relat_bg.setVisibility(View.GONE);
                img_type.setVisibility(View.GONE);
            }
        } else { //非管理模式
            // Outside manage mode a stock-out row gets the not-selectable icon, a black price, no
            // quantity controls and the overlay views.
            if (item.stockout) {
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_notselectable));
                sign.setTextColor(mContext.getResources().getColor(R.color.cf_black));
                price.setTextColor(mContext.getResources().getColor(R.color.cf_black));
                reduce.setVisibility(View.GONE);
                num.setVisibility(View.GONE);
                plus.setVisibility(View.GONE);
    
                relat_bg.setVisibility(View.VISIBLE);
                img_type.setVisibility(View.VISIBLE);
            } else {
                if (item.isselect) {
                    check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_unselect));
                } else {
                    check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_select));
                }
                sign.setTextColor(mContext.getResources().getColor(R.color.red));
                price.setTextColor(mContext.getResources().getColor(R.color.red));
                reduce.setVisibility(View.VISIBLE);
                num.setVisibility(View.VISIBLE);
                plus.setVisibility(View.VISIBLE);
    
                relat_bg.setVisibility(View.GONE);
                img_type.setVisibility(View.GONE);
            }
        }
        
        
        
        // Toggling follows the same split as the display. In manage mode any row toggles, but
        // otherwise only rows that are not out of stock do, so a tap on a stock-out row is
        // ignored. The full rebind afterwards refreshes the icon.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ismanage){
                    item.isselect=!item.isselect;
                    if (onFollowMemberCallBack != null) {
                        onFollowMemberCallBack.OnFollowMember(-1);
                    }
                    notifyDataSetChanged();
                }else if(!item.stockout){
                    item.isselect=!item.isselect;
                    if (onFollowMemberCallBack != null) {
                        onFollowMemberCallBack.OnFollowMember(-1);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1 here. For example, a tap at 2 sets 1, and a
                // further tap leaves 1. The callback and the full rebind still run on every tap.
                if(item.qty>1)
                    item.qty--;
                if (onFollowMemberCallBack != null) {
                    onFollowMemberCallBack.OnFollowMember(-1);
                }
                notifyDataSetChanged();
            }
        });
        
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is checked in this adapter, and the new count appears once the
                // rebind runs.
                item.qty++;
                if (onFollowMemberCallBack != null) {
                    onFollowMemberCallBack.OnFollowMember(-1);
                }
                notifyDataSetChanged();
            }
        });
        
        // The row is removed only after the server confirms the delete. The position is read when
        // the response arrives, by looking up this row's item, not when the tap happened.
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list=new ArrayList<>();
                list.add(item.id);
                // Only this row's item.id is sent, wrapped in a one-element list. Handling is
                // asynchronous, so repeated taps send repeated requests.
                CFApi.getInstance().getSerrvice().shoppingCardelete("",CFApplication.getInstance().getAccessToken(),list).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse apiResponse) {
                        if(BaseResponse.isSuccess(apiResponse)){
                            ToastUtil.showToast("删除成功");
                            // If the item is no longer in the data, indexOf returns -1 and nothing
                            // is removed, yet the toast, the callback and the rebind still run.
                            int pos = getData().indexOf(item);
                            if (pos >= 0) {
                                remove(pos);
                            }
                            if (onFollowMemberCallBack != null) {
                                onFollowMemberCallBack.OnFollowMember(-1);
                            }
                            notifyDataSetChanged();
                        }else {
                            BaseResponse.showErrorMessage(apiResponse);
                        }
                    }
                });
             
            }
        });
    
        line_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowMemberCallBack != null) {
                    // Unlike the other notifications, this one passes the holder's adapter
                    // position, read at tap time so that removals since binding are reflected. It
                    // makes no local change and triggers no rebind.
                    onFollowMemberCallBack.OnFollowMember(helper.getAdapterPosition());
                }
            }
        });
        
        // A tap on the row body opens goods detail with item.goodsId, while deletion sends
        // item.id, so the two fields are not interchangeable.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,GoodsDetailActivity.class);
                intent.putExtra("id",item.goodsId);
                mContext.startActivity(intent);
            }
        });
    }
    
    
    /**
     * Switches between manage and normal mode and rebinds every row, because both the icons and
     * the check listener's rule depend on the flag.
     */
    public void chang(boolean ismanage){
        this.ismanage=ismanage;
        notifyDataSetChanged();
    }
}
