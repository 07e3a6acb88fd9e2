/*
 * Renders box redemption records for one tab, chosen once by the status string passed to the
 * constructor. Every row shows the image, the title and the points text. The time line and the
 * action button depend on the tab and on the goods type. Button taps either report the record id
 * to OnItemClickCallBack or open LogisticsActivity.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.LogisticsActivity;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.BoxRecordRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class BoxRecordAdapter extends BaseQuickAdapter<BoxRecordRes.DataDTO.RecordsDTO, BaseViewHolder> {

    private OnItemClickCallBack onItemClickCallBack;
    /**
     * Expected values are "1", "2" and "3"; any other value leaves the time text and the button
     * listener unset.
     */
    private final String status;

    public BoxRecordAdapter(String status) {
        super(R.layout.boxrecord_item);
        this.status = status;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxRecordRes.DataDTO.RecordsDTO item) {
        RoundedImageView img = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.title);
        TextView redeemIntegralNum = helper.getView(R.id.redeemIntegralNum);
        TextView time = helper.getView(R.id.time);
        Button btn = helper.getView(R.id.btn);
        GlideUtils.loadImage(mContext, item.img, img);
        title.setText(item.title);
        redeemIntegralNum.setText("已兑换成 " + item.redeemIntegralNum + " 积分");


        // Before the tab switch, the button shows only for goodsType 1 with no points redeemed
        // yet, such as redeemIntegralNum 0. Once points exist, the redeemed-points text replaces
        // the button. Other goods types hide the button and do not touch the points text.
        if (item.goodsType == 1) {
            if (item.redeemIntegralNum > 0) {
                btn.setVisibility(View.GONE);
                redeemIntegralNum.setVisibility(View.VISIBLE);
            } else {
                btn.setVisibility(View.VISIBLE);
                redeemIntegralNum.setVisibility(View.GONE);
            }
        } else {
            btn.setVisibility(View.GONE);
        }

        switch (status) {
            case "1":
                time.setText("有效期至：" + item.createTime);
                // The listener is attached even when the button is hidden; it sends the record id,
                // and the callback owner decides what to do with it.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickCallBack != null) {
                            onItemClickCallBack.OnItemClick(item.id);
                        }
                    }
                });
                break;
            case "2":

                time.setText(item.createTime);
                // With express data, the button links to logistics and passes the record id as
                // "orderId". Without it, the button reads as waiting and its listener is cleared,
                // so a recycled row cannot open an earlier record's logistics.
                if (item.isShowExpressMsg) {
                    btn.setText("查看物流");
                    btn.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_g));
                    btn.setTextColor(mContext.getResources().getColor(R.color.cf_black));
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LogisticsActivity.class);
                            intent.putExtra("orderId", item.id);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    btn.setText("等待发货");
                    btn.setOnClickListener(null);
                    btn.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_g));
                    btn.setTextColor(mContext.getResources().getColor(R.color.cf_black));
                }
                break;
            case "3":
                // This tab hides the button whatever the goods-type check above decided, and greys
                // the title and time.
                btn.setVisibility(View.GONE);
                time.setText(item.createTime);
                title.setTextColor(mContext.getResources().getColor(R.color.gary));
                time.setTextColor(mContext.getResources().getColor(R.color.gary));

                break;
        }


    }
}
