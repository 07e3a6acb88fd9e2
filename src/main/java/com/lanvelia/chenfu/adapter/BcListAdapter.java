/*
 * Shows a list of background images and marks each item whose isselect flag is true with a check
 * icon. A row tap only reports its adapter position to OnFollowMemberCallBack. The owner must
 * change isselect on the items and refresh the adapter for the check mark to move.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.BcbackgroundList;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class BcListAdapter extends BaseQuickAdapter<BcbackgroundList.DataDTO, BaseViewHolder> {

    private OnFollowMemberCallBack onFollowMemberCallBack;

    public BcListAdapter() {
        super(R.layout.address_bclist);
    }

    public void setOnFollowMemberCallBack(OnFollowMemberCallBack onFollowMemberCallBack) {
        this.onFollowMemberCallBack = onFollowMemberCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, BcbackgroundList.DataDTO item) {
        RoundedImageView img = helper.getView(R.id.img);
        ImageView check = helper.getView(R.id.check);
        GlideUtils.loadImage(mContext, item.imageUrl, img);


        // Visibility is set in both branches so a recycled row drops an earlier check mark.
        if (item.isselect) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowMemberCallBack != null) {
                    // The position is read at tap time so it matches the row's current place.
                    onFollowMemberCallBack.OnFollowMember(helper.getAdapterPosition());

                }
            }
        });

    }

}
