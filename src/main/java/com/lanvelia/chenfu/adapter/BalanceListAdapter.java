/*
 * Shows balance-change records grouped by month. A row can show a month header with income and
 * withdrawal totals, and every row shows the entry's title, time, signed amount and resulting
 * balance. Header visibility comes from comparing the row's yearMonthStr with the record before it
 * in getData(). Tapping the header reports to OnItemClickCallBack with an empty string.
 */
package com.lanvelia.chenfu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.BalanceListRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BalanceListAdapter extends BaseQuickAdapter<BalanceListRes.DataDTO.RecordsDTO, BaseViewHolder> {
    /**
     * Holds the month of the last bound row that showed a header. Whether a row shows its header
     * depends on the row before it in the list, not on bind order.
     */
    private String lastYearMonth = "";

    /**
     * Optional; while it is null, header taps do nothing.
     */
    private OnItemClickCallBack onItemClickCallBack;

    public BalanceListAdapter() {
        super(R.layout.balancelist_item);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }


    @Override
    protected void convert(BaseViewHolder helper, BalanceListRes.DataDTO.RecordsDTO item) {
        LinearLayout line = helper.getView(R.id.line);
        TextView month = helper.getView(R.id.month);
        TextView msg = helper.getView(R.id.msg);
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView changeType = helper.getView(R.id.changeType);
        TextView amount = helper.getView(R.id.amount);
        TextView afterAmount = helper.getView(R.id.afterAmount);

        month.setText(item.yearMonthStr);
        msg.setText("收入 " + item.incomeAmount + "    提现 " + item.withdrawalAmount);
        title.setText(item.title);
        time.setText(item.createTime);
        amount.setText(item.amount);

        afterAmount.setText("余额 " + item.afterAmount);

        // A month equal to the previous row's hides the header. A new month shows it and becomes the
        // remembered one.
        int pos = helper.getLayoutPosition();
        // With months X, X, Y: position 0 always shows its header, and position 1 hides it because
        // position 0 is also X. Position 2 shows it because X differs from Y. The size check keeps
        // pos - 1 inside the data list.
        if (pos > 0 && pos <= getData().size()
                && TextUtils.equals(getData().get(pos - 1).yearMonthStr, item.yearMonthStr)) {
            line.setVisibility(View.GONE);
        } else {
            lastYearMonth = item.yearMonthStr;
            line.setVisibility(View.VISIBLE);
        }


        // Only changeType 1 shows as a black plus. Any other value gets a minus in the like color,
        // and the amount is colored to match.
        if (item.changeType == 1) {
            changeType.setText("+");
            changeType.setTextColor(mContext.getResources().getColor(R.color.cf_black));
            amount.setTextColor(mContext.getResources().getColor(R.color.cf_black));
        } else {
            changeType.setText("-");
            changeType.setTextColor(mContext.getResources().getColor(R.color.like));
            amount.setTextColor(mContext.getResources().getColor(R.color.like));
        }

        // The listener sits on the header itself, so a hidden header cannot fire it.
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallBack != null) {
                    onItemClickCallBack.OnItemClick("");
                }
            }
        });
    }

    //清除上个月
    public void setM() {
        lastYearMonth = "";
    }


}
