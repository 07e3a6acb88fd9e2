/*
 * Binds team member rows: avatar, name, phone, registration and last-login times, income, order
 * and team counts, plus a role icon chosen from roleType. Rows are display-only, with no click
 * handling.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.MemberListRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class MemberListAdapter extends BaseQuickAdapter<MemberListRes.DataDTO.RecordsDTO, BaseViewHolder> {
    public MemberListAdapter() {
        super(R.layout.memberlist_item);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberListRes.DataDTO.RecordsDTO recordsDTO) {
        TextView name=baseViewHolder.getView(R.id.name);
        TextView phone=baseViewHolder.getView(R.id.phone);
        TextView createTime=baseViewHolder.getView(R.id.createTime);
        TextView lastLoginTime=baseViewHolder.getView(R.id.lastLoginTime);
        TextView goodsIncome=baseViewHolder.getView(R.id.goodsIncome);
        TextView orderNum=baseViewHolder.getView(R.id.orderNum);
        TextView teamCount=baseViewHolder.getView(R.id.teamCount);
        ImageView img_type=baseViewHolder.getView(R.id.img_type);
        RoundedImageView avatar=baseViewHolder.getView(R.id.avatar);

        // The avatar is loaded on every bind, so a recycled row's image is replaced by the current
        // member's.
        GlideUtils.loadImage(mContext,recordsDTO.avatar,avatar);

        // roleType 1–6 each pick their own agent icon. Any other value clears the image in this bind.
        switch (recordsDTO.roleType){
            case 1:
                img_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_agent1));
                break;
            case 2:
                img_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_agent2));
                break;
            case 3:
                img_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_agent3));
                break;
            case 4:
                img_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_agent4));
                break;
            case 5:
                img_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_agent5));
                break;
            case 6:
                img_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_agent6));
                break;
            default:
                img_type.setImageDrawable(null);
                break;
        }

        name.setText(recordsDTO.userName);
        // The phone is wrapped in full-width parentheses with nothing else added; by Java string
        // concatenation, a null phone would print as "null" inside them.
        phone.setText("（"+recordsDTO.phone+"）");
        // Both times get a fixed label and a full-width colon in front and are otherwise shown
        // exactly as received.
        createTime.setText("注册时间："+recordsDTO.createTime);
        lastLoginTime.setText("最近登录："+recordsDTO.lastLoginTime);
        // Income, order and team counts go straight to setText, so they appear as received with no
        // formatting done here.
        goodsIncome.setText(recordsDTO.goodsIncome);
        orderNum.setText(recordsDTO.orderNum);
        teamCount.setText(recordsDTO.teamCount);
    }
}
