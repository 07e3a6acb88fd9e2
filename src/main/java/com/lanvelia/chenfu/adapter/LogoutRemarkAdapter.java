/*
 * Lists account-logoff remark entries, writing each entry's title and desc into two text views
 * with no formatting or click handling.
 */
package com.lanvelia.chenfu.adapter;

import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.GetLogoffRemarkRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LogoutRemarkAdapter extends BaseQuickAdapter<GetLogoffRemarkRes.DataDTO, BaseViewHolder> {
    public LogoutRemarkAdapter() {
        super(R.layout.item_logoutremark);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetLogoffRemarkRes.DataDTO dataDTO) {
        TextView title=baseViewHolder.getView(R.id.title);
        TextView desc=baseViewHolder.getView(R.id.desc);

        title.setText(dataDTO.title);
        desc.setText(dataDTO.desc);
    }
}
