/*
 * Shows the user's news records as rows whose overlay, buttons and tap behaviour depend on each
 * record's auditFlag. It also has a manage mode that chang switches on and off. In manage mode
 * each row shows a check icon; tapping it flips the record's isselect flag and redraws the list.
 * The edit button opens the article editor for a result, so the hosting context must be an
 * Activity. The delete button calls the delete endpoint with a one-item id list and removes the
 * record from the list only when the call succeeds.
 */
package com.lanvelia.chenfu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GenderSchoolDetailActivity;
import com.lanvelia.chenfu.activity.RticleActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetMyNewsListRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyNewsAdapter extends BaseQuickAdapter<GetMyNewsListRes.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * Manage mode is off by default. Only chang changes it, and convert reads it each time a row
     * is bound.
     */
    private boolean ismanage=false;
    public MyNewsAdapter() {
        super(R.layout.mynews_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GetMyNewsListRes.DataDTO.RecordsDTO item) {
        final RoundedImageView img =helper.getView(R.id.img);
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView watch = helper.getView(R.id.watch);
        TextView like = helper.getView(R.id.like);
        ImageView check = helper.getView(R.id.check);
        ImageView blackbg = helper.getView(R.id.blackbg);
        TextView msg = helper.getView(R.id.msg);
        ImageView edit = helper.getView(R.id.edit);
        ImageView delect = helper.getView(R.id.delect);
        GlideUtils.loadImage(mContext, item.pic, img);
        title.setText(item.title);
        time.setText(item.createTime);
        like.setText(item.viewNum );
        watch.setText(item.likeNum );
        // The check icon is picked again from the record's isselect flag on every bind, so
        // recycled rows never keep a previous row's icon.
        if (ismanage){
            check.setVisibility(View.VISIBLE);
            if (item.isselect){
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_unselect));
            }else {
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_select));
            }
        }else {
            check.setVisibility(View.GONE);
        }

        // The row listener is cleared first because holders are recycled. Without this, a pending
        // or rejected row could keep the detail-opening listener from an approved record bound
        // earlier.
        helper.itemView.setOnClickListener(null);
        // An auditFlag other than -1, 0 or 1 matches no case. The overlay, message and button
        // visibilities then stay as they were left by whatever this holder last showed.
        switch (item.auditFlag) {
            // When auditFlag is -1, the overlay and message are shown together with the edit and
            // delete buttons, so the user can revise or remove the record.
            case -1:
                blackbg.setVisibility(View.VISIBLE);
                msg.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
                delect.setVisibility(View.VISIBLE);
                msg.setText("审核失败");
                break;
            // When auditFlag is 0, only the overlay and message are shown; there are no actions
            // and tapping the row does nothing.
            case 0:
                blackbg.setVisibility(View.VISIBLE);
                msg.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                delect.setVisibility(View.GONE);
                msg.setText("审核中");
                break;
            // When auditFlag is 1, the overlay and buttons are hidden. Only in this case does
            // tapping the row open the detail screen, passing the record id and picture URL.
            case 1:
                blackbg.setVisibility(View.GONE);
                msg.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                delect.setVisibility(View.GONE);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GenderSchoolDetailActivity.class);
                        intent.putExtra("newsId", item.id);
                        intent.putExtra("url", item.pic);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }

        // This listener is attached for every record, but the edit button is visible only when
        // auditFlag is -1.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RticleActivity.class);
                // The cast throws a ClassCastException if mContext is not an Activity. The host
                // must match request code 2000 in onActivityResult to handle the editor's result.
                intent.putExtra("id", item.id);
                ((Activity) mContext).startActivityForResult(intent, 2000);
            }
        });
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete endpoint takes a list of ids, so the single id is wrapped in a
                // one-item list.
                List<String> ids = new ArrayList<>();
                ids.add(item.id);
                CFApi.getInstance().getSerrvice().deleteMyNews("", CFApplication.getInstance().getAccessToken(), ids)
                        .enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse response) {
                                if (BaseResponse.isSuccess(response)) {
                                    // The record is found with indexOf, not the holder position,
                                    // because the list may have changed before the async response
                                    // arrives. If the record is already gone, indexOf returns -1
                                    // and nothing is removed.
                                    int index = getData().indexOf(item);
                                    if (index >= 0) {
                                        remove(index);
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    // When the call fails, the record stays in the list and the
                                    // error message is shown.
                                    BaseResponse.showErrorMessage(response);
                                }
                            }
                        });
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set on the bean itself, so the selection survives rebinding and can
                // be read later from getData().
                item.isselect=!item.isselect;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Switching mode rebinds every row so the check icons appear or disappear together. The
     * records' isselect flags are not reset.
     */
    public void chang(boolean checkBox) {
        this.ismanage=checkBox;
        notifyDataSetChanged();
    }
}
