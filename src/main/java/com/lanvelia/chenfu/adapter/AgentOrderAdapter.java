/*
 * Binds agent orders to rows showing a status label, a horizontal strip of goods images, the paid
 * price, the goods count and the agent income. A row with several goods shows only the image
 * strip, stretched across the row. A row with one goods item also shows that item's name, SKU and
 * self-operated label beside the image. Tapping a row opens AgentOrderDetailActivity for that
 * order.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.AgentOrderDetailActivity;
import com.lanvelia.chenfu.net.GetAgentOrdersPageRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AgentOrderAdapter extends BaseQuickAdapter<GetAgentOrdersPageRes.DataDTO.RecordsDTO, BaseViewHolder> {
    public AgentOrderAdapter() {
        super(R.layout.agentorder_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetAgentOrdersPageRes.DataDTO.RecordsDTO item) {
        TextView title = helper.getView(R.id.status);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        LinearLayout lineMsg = helper.getView(R.id.line_msg);
        TextView selfoperated = helper.getView(R.id.selfoperated);
        TextView titleTv = helper.getView(R.id.title);
        TextView tag = helper.getView(R.id.tag);
        TextView price = helper.getView(R.id.price);
        TextView num = helper.getView(R.id.num);
        TextView inComeTxt = helper.getView(R.id.income);
        TextView inComePrice = helper.getView(R.id.income_price);

        // On a view's first bind, its layout-defined status color and income caption are stored as
        // tags on the views themselves. Each later bind restores them first, so a recycled row
        // that showed a grey finished or cancelled order does not carry that style into a pending
        // one.
        if (title.getTag(R.id.status) == null) {
            title.setTag(R.id.status, title.getTextColors());
            inComeTxt.setTag(R.id.income, inComeTxt.getText());
        }
        title.setTextColor((ColorStateList) title.getTag(R.id.status));
        inComeTxt.setText((CharSequence) inComeTxt.getTag(R.id.income));
        title.setText("");
        // Statuses 1 to 4 and 6 each get a label; any other value, such as 5, leaves the label
        // empty because of the reset just above. Only 4 and 6 grey the label and change the income
        // caption.
        switch (item.status) {
            case 1:
                title.setText("待发货");
                break;
            case 2:
                title.setText("待收货");
                break;
            case 3:
                title.setText("待收款");
                break;
            case 4:
                title.setText("已完成");
                title.setTextColor(mContext.getResources().getColor(R.color.gary));
                inComeTxt.setText("收益 ");
                break;
            case 6:
                title.setText("已取消");
                title.setTextColor(mContext.getResources().getColor(R.color.gary));
                inComeTxt.setText("收益 ");
                break;
        }


        // A new layout manager and image adapter are created on every bind, so the nested list
        // never keeps images from the order this row showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        AgentOrderImgAdapter agentOrderImgAdapter = new AgentOrderImgAdapter();
        recyclerView.setAdapter(agentOrderImgAdapter);
        agentOrderImgAdapter.setNewData(item.goodsList);

        price.setText(item.payPrice);
        num.setText("共" + item.goodsCount + "件");


        // With two or more goods, the text block is hidden and the image list gets weight 1 to
        // fill the row. With zero or one, the list wraps its content to leave room for the text.
        if (item.goodsList.size() > 1) {
            lineMsg.setVisibility(View.GONE);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        } else {
            lineMsg.setVisibility(View.VISIBLE);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (item.goodsList.size() > 0) {
                titleTv.setText(item.goodsList.get(0).goodsName);
                tag.setText(item.goodsList.get(0).skuName);
                if (item.goodsList.get(0).isSelf) {
                    titleTv.setText("         " + titleTv.getText().toString());
                    selfoperated.setVisibility(View.VISIBLE);
                } else {
                    selfoperated.setVisibility(View.GONE);
                    titleTv.setText(titleTv.getText().toString());
                }

            } else {
                // An empty goods list clears the text fields so values from a recycled row do not
                // show.
                titleTv.setText("");
                tag.setText("");
                selfoperated.setVisibility(View.GONE);
            }
        }

        inComePrice.setText(item.goodsIncome);


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AgentOrderDetailActivity.class);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });


    }
}
