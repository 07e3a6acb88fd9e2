/*
 * Shows reason strings as single-choice rows. One adapter-wide position decides which row gets
 * which icon, and each click updates that position, redraws every row and reports the position to
 * the callback.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderCancelRemarkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Receives the chosen position after each click. It may be null.
     */
    private OnFollowMemberCallBack onFollowMemberCallBack;
    /**
     * Shared by all rows. It starts at 0, so the first row counts as chosen before any click.
     */
    private int select = 0;

    public OrderCancelRemarkAdapter() {
        super(R.layout.item_ordercancelremark);
    }

    public void setOnFollowMemberCallBack(OnFollowMemberCallBack onFollowMemberCallBack) {
        this.onFollowMemberCallBack = onFollowMemberCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView title = helper.getView(R.id.title);
        ImageView img = helper.getView(R.id.img);
        // The icon comes from select on every bind, not from the view itself, so recycled rows
        // always reflect the current choice: the row at select gets icon_unselect and every other
        // row gets icon_select.
        if (helper.getAdapterPosition() == select)
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_unselect));
        else
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_select));
        title.setText(item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = helper.getAdapterPosition();
                // Every row is rebound so the icons reflect the new single choice before the
                // position is reported (the held one: after notifyDataSetChanged the holder's is unknown).
                notifyDataSetChanged();
                if (onFollowMemberCallBack != null) {
                    onFollowMemberCallBack.OnFollowMember(select);
                }
            }
        });
    }
}
