/*
 * Shows each MineItemBean as a grid cell one fifth of the usable screen width, and opens a screen
 * chosen by the cell's position when it is tapped. convert sets the cell width, fills the icon and
 * label from the bean, then attaches a click listener. The listener reads the adapter position at
 * tap time, so the screen opened depends on where the cell sits in the list, not on the bean's
 * contents.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.AgentGoodsActivity;
import com.lanvelia.chenfu.activity.AgentOrdersActivity;
import com.lanvelia.chenfu.activity.FootprintsActivity;
import com.lanvelia.chenfu.activity.SpreadActivity;
import com.lanvelia.chenfu.activity.StoreTrafficActivity;
import com.lanvelia.chenfu.activity.UserManagementActivity;
import com.lanvelia.chenfu.model.MineItemBean;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MinetemsAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {

    public MinetemsAdapter() {
        super(R.layout.minetems_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MineItemBean item) {
        // The 24dp margin is converted to pixels and taken off before dividing by five. For
        // example, a 1080px screen at density 3 gives 24dp = 72px, so (1080 - 72) / 5 = 201px;
        // integer division drops any remainder.
        int width = (SystemUtil.getScreenWidth(mContext) - SystemUtil.dip2px(mContext, 24)) / 5;
        // The layout params are changed in place, so requestLayout is needed for a recycled view
        // to be measured again at the new width.
        helper.itemView.getLayoutParams().width = width;
        helper.itemView.requestLayout();
        ImageView image =helper.getView(R.id.img);
        TextView name = helper.getView(R.id.name);
        // item.id is used as a drawable resource id, not as a record id.
        image.setImageDrawable(mContext.getResources().getDrawable(item.id));
        name.setText(item.name);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the cell is bound. Positions
                // above 5, or NO_POSITION (-1) while the item is being removed, match no case and
                // do nothing.
                switch (helper.getAdapterPosition()) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, AgentGoodsActivity.class));
                        break;
                    case 1:
                        // When the uid is "1", position 1 shows a toast instead of opening the
                        // orders screen.
                        if (CFApplication.getInstance().getUid().equals("1")){
                            ToastUtil.showToast("请到后端管理系统，管理商品");
                        }else {
                            mContext.startActivity(new Intent(mContext, AgentOrdersActivity.class));
                        }
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, StoreTrafficActivity.class));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, UserManagementActivity.class));
                        break;
                    case 4:
                        mContext.startActivity(new Intent(mContext, FootprintsActivity.class));
                        break;
                    case 5:
                        mContext.startActivity(new Intent(mContext, SpreadActivity.class));
                        break;
                }
            }
        });
    }
}
