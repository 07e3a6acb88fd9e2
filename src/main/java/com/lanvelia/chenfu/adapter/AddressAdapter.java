/*
 * Binds each saved shipping address to a list row and forwards taps to one optional callback. The
 * row shows a default-address tag, the region line, the street address and a consignee-plus-phone
 * line. The edit icon and the rest of the row report the same item through two different callback
 * methods.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.jk.OnAddressSelectCallBack;
import com.lanvelia.chenfu.net.AddressRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddressAdapter extends BaseQuickAdapter<AddressRes.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * Optional listener; while it is null, both kinds of tap are ignored.
     */
    private OnAddressSelectCallBack onAddressSelectCallBack;

    public AddressAdapter() {
        super(R.layout.address_item);
    }

    public void setOnAddressSelectCallBack(OnAddressSelectCallBack onAddressSelectCallBack) {
        this.onAddressSelectCallBack = onAddressSelectCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressRes.DataDTO.RecordsDTO item) {
        TextView tag = helper.getView(R.id.tag);
        TextView pcc = helper.getView(R.id.pcc);
        TextView address = helper.getView(R.id.address);
        TextView msg = helper.getView(R.id.msg);
        ImageView addressEdit = helper.getView(R.id.address_edit);
        // Visibility is set in both branches because rows are recycled and could otherwise keep
        // the tag from an earlier default address.
        if (item.isDefault) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
        // The parts are joined with no separator, so province A, city B and county C show as ABC.
        pcc.setText(item.province + item.city + item.county);
        address.setText(item.address);
        msg.setText(item.consignee + "    " + item.mobile);

        addressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAddressSelectCallBack != null) {
                    onAddressSelectCallBack.OnAddressEdit(item);
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAddressSelectCallBack != null) {
                    onAddressSelectCallBack.OnAddressSelect(item);
                }
            }
        });
    }
}
