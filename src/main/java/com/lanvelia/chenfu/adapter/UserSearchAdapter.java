/*
 * Binds member search results showing avatar, name, fan count and a follow button whose look
 * reflects item.isFollow. Tapping the button sends a follow or unfollow request, depending on the
 * current flag. When the request succeeds, the flag is flipped locally and the list is redrawn, so
 * the button shows the new state. A failed request leaves the flag alone and shows the error
 * message.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.FollowMemberReq;
import com.lanvelia.chenfu.net.SearchMemberRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserSearchAdapter extends BaseQuickAdapter<SearchMemberRes.DataDTO.RecordsDTO, BaseViewHolder> {
    public UserSearchAdapter() {
        super(R.layout.usersearch_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchMemberRes.DataDTO.RecordsDTO item) {
        RoundedImageView avatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(R.id.name);
        TextView fans = helper.getView(R.id.fans);
        Button btn = helper.getView(R.id.btn);
        GlideUtils.loadImage(mContext,item.avatar,avatar);
        name.setText(item.userName);
        fans.setText("粉丝："+item.fanNum);
        // Followed members get the outlined style with main-colour text. Everyone else gets the
        // filled style with white text.
        if(item.isFollow == true){
            btn.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_follow));
            btn.setText("已关注");
            btn.setTextColor(mContext.getResources().getColor(R.color.cf_main_color));
        }else {
            btn.setBackground(mContext.getResources().getDrawable(R.drawable.change_zi));
            btn.setText("关注");
            btn.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注取关user
                FollowMemberReq req = new FollowMemberReq();
                // The request type follows the current state: "2" when already following and "1"
                // when not.
                if(item.isFollow){
                    req.type = "2";
                }
                else {
                    req.type = "1";
                }
                req.followMemberId = item.memberId;
                CFApi.getInstance().getSerrvice().followMember("", CFApplication.getInstance().getAccessToken(),req).enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        if(BaseResponse.isSuccess(response)){
                            // The flag is changed only after the server confirms, so the button
                            // never shows a state the request didn't reach.
                            item.isFollow = !item.isFollow;
                            // This redraws the whole list, not just this row.
                            notifyDataSetChanged();
                        }else {
                            BaseResponse.showErrorMessage(response);
                        }
                    }
                });
            }
        });
    }
}
