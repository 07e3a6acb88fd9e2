/*
 * Renders coupons into rows showing value, threshold, name, validity range, scope and coupon
 * number. The status string is fixed for each adapter instance and decides, for every row, whether
 * the coupon can be expanded and used or is drawn with a status stamp. The use button hands the
 * coupon's couponId to CouponGoodsActivity.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.CouponGoodsActivity;
import com.lanvelia.chenfu.net.MemberCouponPageRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CouponListAdapter extends BaseQuickAdapter<MemberCouponPageRes.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * Row mode for the whole adapter: "0" enables the expander and the use button, while "1" and
     * any other value show status2 with different stamps. It is compared with equals, so it must
     * not be null.
     */
    private final String status;


    public CouponListAdapter(String status) {
        super(R.layout.couponlist_item);
        this.status=status;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCouponPageRes.DataDTO.RecordsDTO item) {
        TextView je = helper.getView(R.id.je);
        TextView mj = helper.getView(R.id.mj);
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView xxxx = helper.getView(R.id.xxxx);
        ImageView img_xx = helper.getView(R.id.img_xx);
        TextView zd = helper.getView(R.id.zd);
        Button btn = helper.getView(R.id.btn);
        ImageView status1 = helper.getView(R.id.status1);
        ImageView status2 = helper.getView(R.id.status2);
        View mh = helper.getView(R.id.mh);
        LinearLayout line_sm = helper.getView(R.id.line_sm);
        TextView type = helper.getView(R.id.type);
        TextView no = helper.getView(R.id.no);


        je.setText(item.faceValue);
        // couponType 0 reads "无门槛"; any other type shows the threshold, so a thresholdValue of 100
        // reads "满100可用".
        if (item.couponType==0){
            mj.setText("无门槛");
        }else {
            mj.setText("满"+item.thresholdValue+"可用");
        }

        title.setText(item.couponName);
        // The range is the two dates as given, joined by a hyphen with no extra formatting.
        time.setText(item.useBeginDate+"-"+item.useEndDate);

        // usageType 1 and 2 write the same scope sentence and differ only in the zd tag text. Any
        // other value hides the tag and states no limit.
        if (item.usageType==1){
            zd.setText("指定类型");
            type.setText("限类别：仅可在 "+item.goodsCategoryName+" 下的部分商品可使用");
            zd.setVisibility(View.VISIBLE);
        } else if (item.usageType==2){
            zd.setText("指定商品");
            type.setText("限类别：仅可在 "+item.goodsCategoryName+" 下的部分商品可使用");
            zd.setVisibility(View.VISIBLE);
        }else {
            type.setText("限类别：无限定");
            zd.setVisibility(View.GONE);
        }

        // The status1 mark depends only on the item's overdue flag, whatever the adapter's status.
        if (item.overdue){
            status1.setVisibility(View.VISIBLE);
        }else {
            status1.setVisibility(View.GONE);
        }

        no.setText("券编号："+item.id);

        // The expander listener is attached only in this branch; since status is fixed per
        // adapter, every row of a "0" adapter gets it.
        if (status.equals("0")){
            xxxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the details block between shown and hidden and swaps the
                    // arrow icon to match.
                    if (line_sm.getVisibility()==View.GONE){
                        line_sm.setVisibility(View.VISIBLE);
                        img_xx.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.kj_pxs));
                    }else {
                        line_sm.setVisibility(View.GONE);
                        img_xx.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.kj_pxx));
                    }
                }
            });

            btn.setVisibility(View.VISIBLE);
            status2.setVisibility(View.GONE);
            mh.setVisibility(View.GONE);

            // The coupon's couponId, not the id shown as its number, goes to CouponGoodsActivity
            // under "couponId".
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CouponGoodsActivity.class);
                    intent.putExtra("couponId",item.couponId);
                    mContext.startActivity(intent);
                }
            });

        }else if (status.equals("1")){
            // Status "1" hides the button and shows mh together with the kj_ysy stamp.
            btn.setVisibility(View.GONE);
            status2.setVisibility(View.VISIBLE);
            mh.setVisibility(View.VISIBLE);
            status2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.kj_ysy));
        }else {
            // Any status other than "0" or "1" takes this branch and shows the kj_ygq stamp.
            btn.setVisibility(View.GONE);
            status2.setVisibility(View.VISIBLE);
            mh.setVisibility(View.VISIBLE);
            status2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.kj_ygq));
        }
    }
}
