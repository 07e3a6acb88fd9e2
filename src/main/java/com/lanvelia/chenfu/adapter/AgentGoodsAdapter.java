/*
 * Renders the goods an agent can carry, one row per item, with image, title, price, sales count,
 * income and an agent on/off switch. Tapping the switch only reports the row position to the
 * OnFollowMemberCallBack owner, which must change isAgent and refresh the row for the switch to
 * flip. Tapping elsewhere on the row opens GoodsDetailActivity for the item.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.AgentGoodsListRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class AgentGoodsAdapter extends BaseQuickAdapter<AgentGoodsListRes.DataDTO.RecordsDTO, BaseViewHolder> {


    /**
     * Receives the adapter position of a tapped switch; while it is null, switch taps do nothing.
     */
    private OnFollowMemberCallBack onFollowMemberCallBack;

    public AgentGoodsAdapter() {
        super(R.layout.agentgoods_box);
    }

    public void setOnFollowMemberCallBack(OnFollowMemberCallBack onFollowMemberCallBack) {
        this.onFollowMemberCallBack = onFollowMemberCallBack;
    }


    @Override
    protected void convert(BaseViewHolder helper, AgentGoodsListRes.DataDTO.RecordsDTO item) {
        TextView title = helper.getView(R.id.title);
        TextView selfoperated = helper.getView(R.id.selfoperated);
        TextView price = helper.getView(R.id.price);
        TextView num = helper.getView(R.id.num);
        TextView income = helper.getView(R.id.income);
        TextView status = helper.getView(R.id.status);
        ImageView check = helper.getView(R.id.check);
        RoundedImageView img = helper.getView(R.id.img);

        GlideUtils.loadImage(mContext, item.mainImageUrl, img);

        title.setText(item.goodsName);
        // Only the value 1 counts as self-operated. In that case the title gets leading spaces
        // while the self-operated label is shown, leaving room for the label at the start of the
        // title. Any other value hides the label and keeps the plain name.
        if (item.isSelf == 1) {
            title.setText("         " + title.getText().toString());
            selfoperated.setVisibility(View.VISIBLE);
        } else {
            selfoperated.setVisibility(View.GONE);
            title.setText(title.getText().toString());
        }
        price.setText("¥" + item.salePrice);
        num.setText(item.saleNum);
        income.setText(item.minGoodsIncome);
        // Both branches set the text, color and switch image, so a recycled row never keeps the
        // previous item's agent state.
        if (item.isAgent) {
            status.setText("已代理");
            status.setTextColor(mContext.getResources().getColor(R.color.cf_main_color));
            check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_open));
        } else {
            status.setText("未代理");
            status.setTextColor(mContext.getResources().getColor(R.color.gary));
            check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_shutdown));

        }
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowMemberCallBack != null) {
                    // The position is read at click time rather than bind time, so it stays
                    // correct if rows have moved since binding.
                    onFollowMemberCallBack.OnFollowMember(helper.getAdapterPosition());

                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The goods id travels under the "id" extra key.
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);

            }
        });

    }


}
