/*
 * Binds a user's videos, showing cover, like count and review status. For the review status the
 * switch chooses which of the overlay, message, edit and delete views are shown. Edit and row taps
 * open other activities with the video id. Delete sends a request and removes the item from the
 * adapter only once the server confirms.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.PlayUserVideoActivity;
import com.lanvelia.chenfu.activity.ReleaseVideoActivity;
import com.lanvelia.chenfu.activity.UserInforActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.PersonalVideoListRes;
import com.lanvelia.chenfu.net.VideoDeleteReq;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserVideoAdapter extends BaseQuickAdapter<PersonalVideoListRes.DataDTO.RecordsDTO, BaseViewHolder> {
    /**
     * Supplies the first argument to the delete request through its getTag().
     */
    private final UserInforActivity baseActivity;
    /**
     * The user whose videos are listed. It is passed as "viewMemberId" to the player.
     */
    private final String viewUserId;
    /**
     * tag is stored as viewUserId. The activity is kept so the delete request can read its tag.
     */
    public UserVideoAdapter(String tag, UserInforActivity activity) {
        super(R.layout.uservideo_item);
        this.viewUserId = tag;
        this.baseActivity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, PersonalVideoListRes.DataDTO.RecordsDTO item) {

        RoundedImageView img = helper.getView(R.id.img);
        ImageView check = helper.getView(R.id.check);
        TextView num = helper.getView(R.id.num);
        ImageView blackbg = helper.getView(R.id.blackbg);
        TextView msg = helper.getView(R.id.msg);
        ImageView edit = helper.getView(R.id.edit);
        ImageView delect = helper.getView(R.id.delect);

        GlideUtils.loadImage(mContext,item.picUrl,img);
        num.setText(item.likeNum);

/*
        待审核-0
        审核通过-1
        审核不通过-2*/
        switch (item.examineStatus){
            // Status 0 shows the overlay and message but no actions, so a video awaiting review
            // can be neither edited nor deleted.
            case 0:
                blackbg.setVisibility(View.VISIBLE);
                msg.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                delect.setVisibility(View.GONE);
                msg.setText("审核中");
                break;
            // Status 1 hides every overlay control, leaving only the cover and likes.
            case 1:
                blackbg.setVisibility(View.GONE);
                msg.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                delect.setVisibility(View.GONE);
                break;
            // Status 2 shows the overlay plus the edit and delete controls. Any other status
            // matches no case, so the views keep the visibility from the holder's previous bind.
            case 2:
                blackbg.setVisibility(View.VISIBLE);
                msg.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
                delect.setVisibility(View.VISIBLE);
                msg.setText("审核失败");
                break;
        }
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor for this video, passing its id as "videoid".
                Intent intent = new Intent(mContext, ReleaseVideoActivity.class);
                intent.putExtra("videoid", item.id);
                mContext.startActivity(intent);
            }
        });
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDeleteReq req = new VideoDeleteReq();
                // The delete request holds a list of ids, and here it carries only this video's
                // id.
                req.videoId.add(item.id);
                CFApi.getInstance().getSerrvice().videodelete(baseActivity.getTag(), CFApplication.getInstance().getAccessToken(),req).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        if(BaseResponse.isSuccess(response)){
                            // The item's index is looked up when the response arrives rather than
                            // at bind time, so it follows any shifts in the list since then.
                            int index = getData().indexOf(item);
                            if (index >= 0) {
                                remove(index);
                            }
                            // The whole list is redrawn after removal, even when the item was no
                            // longer found.
                            notifyDataSetChanged();
                        }else {
                            BaseResponse.showErrorMessage(response);
                        }
                    }
                });
            }
        });

        // Tapping the row opens the player with this video's id and the viewed user's id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlayUserVideoActivity.class);
                intent.putExtra("videoid", item.id);
                intent.putExtra("viewMemberId",viewUserId);
                mContext.startActivity(intent);
            }
        });
    }
}
