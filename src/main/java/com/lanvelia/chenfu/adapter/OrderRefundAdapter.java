package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds a list of text reasons. selected is the reason compared against each row to choose its
 * icon, and a tap reports the row position.
 */
public class OrderRefundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final String selected;
    private OnFollowMemberCallBack onFollowMemberCallBack;

    public void setOnFollowMemberCallBack(OnFollowMemberCallBack onFollowMemberCallBack){
        this.onFollowMemberCallBack = onFollowMemberCallBack;
    }

    /**
     * selected must not be null, because convert calls selected.equals for every row.
     */
    public OrderRefundAdapter(String selected){
        super(R.layout.item_ordercancelremark);
        this.selected = selected;
    }


    @Override
    protected void convert(BaseViewHolder helper, String s) {
        TextView title = helper.getView(R.id.title);
        ImageView img = helper.getView(R.id.img);

        // Both branches set the icon so that a recycled row never keeps its previous state.
        if (selected.equals(s)){
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_unselect));
        }else {
            img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_select));
        }

        title.setText(s);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFollowMemberCallBack!=null){
                    onFollowMemberCallBack.OnFollowMember(helper.getAdapterPosition());
                }
            }
        });

    }
}
