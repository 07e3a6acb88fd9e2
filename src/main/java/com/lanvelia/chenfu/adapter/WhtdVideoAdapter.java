/*
 * Binds each video entry to a row of the littlevideo_recyclerview_item layout. A row shows the
 * cover, an optional goods panel, the author, the description, and counters for likes, comments,
 * collects and forwards. Taps trigger network calls. Follow, share, like and collect each enqueue
 * a request through CFApi, using the host activity's tag and the access token. On success, each
 * one changes fields of the bound item and updates the row's views directly. Like and collect
 * first check for a non-empty uid and start one-click login if it is empty. One comment dialog
 * fragment is created lazily and reused for every row. A successful follow reports the row
 * position through an optional callback.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.activity.UserInforActivity;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.dialog.CommendMsgDialogFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.CommentAddReq;
import com.lanvelia.chenfu.net.FollowMemberReq;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.VideoLIstRes;
import com.lanvelia.chenfu.net.VideoLikeReq;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.OneClickLoginUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class WhtdVideoAdapter  extends BaseQuickAdapter<VideoLIstRes.DataDTO, BaseViewHolder> {
    /**
     * The host activity supplies the request tag, the error display, the one-click login flow and
     * the fragment manager for the comment dialog.
     */
    private final BaseActivity  baseActivity1;
    /**
     * Stays null until the first comment tap, then is shared by all rows. Each later tap resets
     * its video id and comment counts before showing it.
     */
    public CommendMsgDialogFragment mCommendMsgDialogFragment;
    /**
     * Optional. While it is null, a successful follow updates only the row itself.
     */
    private OnFollowMemberCallBack onFollowMemberCallBack;
    public WhtdVideoAdapter(BaseActivity baseActivity1) {
        super(R.layout.littlevideo_recyclerview_item);
        this.baseActivity1 = baseActivity1;
    }
    //关注成功回调
    public void setOnFollowMemberCallBack(OnFollowMemberCallBack onFollowMembere) {
        // Only the most recent listener is kept, and setting null turns the notification off.
        this.onFollowMemberCallBack = onFollowMembere;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoLIstRes.DataDTO item) {
        // Views are looked up again on each bind because the holder may have been showing a
        // different entry.
        ImageView thumb=helper.getView(R.id.iv_thumb_item);
        LinearLayout line=helper.getView(R.id.line);
        ImageView goods_img=helper.getView(R.id.goods_img);
        TextView goodsname=helper.getView(R.id.goodsname);
        TextView price=helper.getView(R.id.price);

        TextView name=helper.getView(R.id.name);
        TextView title=helper.getView(R.id.title);
        RoundedImageView avatar =helper.getView(R.id.avatar);
        ImageView useradd=helper.getView(R.id.useradd);
        ImageView img_favor=helper.getView(R.id.img_favor);
        TextView tv_zangount=helper.getView(R.id.tv_zangount);

        ImageView comment=helper.getView(R.id.comment);
        TextView tv_comment_num=helper.getView(R.id.tv_comment_num);

        ImageView collect=helper.getView(R.id.collect);
        TextView tv_collect=helper.getView(R.id.tv_collect);
        ImageView img_share=helper.getView(R.id.img_share);
        TextView tv_share_gcount=helper.getView(R.id.tv_share_gcount);

        //封面
        GlideUtils.loadImage(mContext,item.picUrl,thumb);
       // A non-null goodsId is the only condition for showing the goods panel. Otherwise the panel
       // is GONE, so it takes no space and cannot receive taps, which leaves its click listener
       // without effect.
       if (item.goodsId!=null){
           //商品
           GlideUtils.loadImage(mContext,item.mainImageUrl,goods_img);
           goodsname.setText(item.goodsName);
           price.setText(item.salePrice);
           line.setVisibility(View.VISIBLE);
       }else {
           line.setVisibility(View.GONE);
       }

        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id goes under the "id" extra; for rows without goods this is null, but
                // such rows keep the panel hidden.
                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("id",item.goodsId);
                mContext.startActivity(intent);
            }
        });
        //姓名
        name.setText(item.userName);
        //标题
        title.setText(item.videoDescription);
        //  头像
        GlideUtils.loadImage(mContext,item.avatar,avatar);
        //已关注或为自己时隐藏+，否则显示+
        if (item.isFollow){
            // Both branches set visibility because a recycled holder may still carry the previous
            // row's state.
            useradd.setVisibility(View.GONE);
        }else {
            useradd.setVisibility(View.VISIBLE);
        }
        // This runs after the follow branch, so the author's own videos hide the follow button
        // whatever isFollow says.
        if (item.memberId.equals(CFApplication.getInstance().getUid())){
            useradd.setVisibility(View.GONE);
        }
//        判断是否已经点赞，是：红色，否：白色
        if (item.isLike) {
            // Both branches set an icon so a reused holder never keeps the previous entry's heart.
            img_favor.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.heart_red));
        } else {
            img_favor.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.heart_white));
        }
       //        点赞数
        tv_zangount.setText(String.valueOf(item.likeNumStr));

//        评论次数
        tv_comment_num.setText(String.valueOf(item.commentNumStr));

//        收藏
        if (item.isCollect){
            // Same reuse reason as the heart: the collected and uncollected icons are always set
            // explicitly.
            collect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.video_colloct2));
        }else {
            collect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.video_colloct1));
        }
        // At bind time the preformatted string from the list data is shown. After a tap,
        // VideoCollect shows the raw count instead while it stays below 10000.
        tv_collect.setText(String.valueOf(item.collectNumStr));

//        转发
        tv_share_gcount.setText(String.valueOf(item.forwardNumStr));

//        事件
        img_favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty uid sends the user to one-click login instead of the like request.
                // Nothing in the row changes until a like reply arrives.
                if (!CFApplication.getInstance().getUid().isEmpty()) {
                    VideoLike(item,img_favor,tv_zangount);
                } else {
                    OneClickLoginUtils.OneClickLogin(baseActivity1);
                }
            }
        });
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting uses the same uid gate as liking.
                if (!CFApplication.getInstance().getUid().isEmpty()) {
                    VideoCollect(item,collect,tv_collect);
                } else {
                    OneClickLoginUtils.OneClickLogin(baseActivity1);
                }
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is created only on the first tap. The video id and counts are set
                // before show on both paths, so the dialog always refers to the tapped row. It is
                // shown with an empty tag.
                if (mCommendMsgDialogFragment == null) {
                    mCommendMsgDialogFragment = CommendMsgDialogFragment.newInstance();
                    mCommendMsgDialogFragment.setVideoIdAndCommentNum(item.id,item.commentNum,item.commentNumStr);
                    mCommendMsgDialogFragment.show(baseActivity1.getSupportFragmentManager(), "");
                } else {
                    mCommendMsgDialogFragment.setVideoIdAndCommentNum(item.id,item.commentNum,item.commentNumStr);
                    mCommendMsgDialogFragment.show(baseActivity1.getSupportFragmentManager(), "");
                }
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile, passing memberId as "viewUserId". This tap has no
                // login check.
                Intent intent=new Intent(mContext, UserInforActivity.class);
                intent.putExtra("viewUserId",item.memberId);
                mContext.startActivity(intent);
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing has no login check here. The forward is recorded on the server first,
                // and the actual share happens only after that succeeds.
                VideoShare(item,tv_share_gcount);
            }
        });
        useradd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder position is read at tap time and handed to the follow callback on
                // success.
                VideoFollow(item,useradd, helper.getPosition());
            }
        });
    }
    //  -------------------------------------------------接口方法----------------------------------------------------------
    private void VideoFollow(VideoLIstRes.DataDTO item, ImageView useradd, final int position) {
        // The request carries type "1" and the author's memberId. The button is hidden only after
        // the server confirms.
        FollowMemberReq followMemberReq=new FollowMemberReq();
        followMemberReq.type="1";
        followMemberReq.followMemberId=item.memberId;
        CFApi.getInstance().getSerrvice().followMember(baseActivity1.getTag(), CFApplication.getInstance().getAccessToken(),followMemberReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)) {
                    // isFollow is set on the item so a later rebind of this entry keeps the button
                    // hidden. The view is also hidden now, because no rebind is triggered.
                    item.isFollow=true;
                    useradd.setVisibility(View.GONE);
                    // The callback runs after the local state is updated, so a listener that reads
                    // the item sees isFollow as true.
                    if (onFollowMemberCallBack != null) onFollowMemberCallBack.OnFollowMember(position);
                    //关注成功,调用接口
                } else {
                    BaseResponse.showErrorMessage(response, baseActivity1);
                }
            }
        });
    }
    /**
     * The forward is counted on the server, then the local count and label are updated. Member
     * info is then fetched to get businessId, and the cover is loaded as a bitmap before
     * ShareUtils receives the id, image, description and businessId. Each step starts only inside
     * the previous step's success branch.
     */
    private void VideoShare(VideoLIstRes.DataDTO item, TextView tv_share_gcount) {
        CommentAddReq req=new CommentAddReq();
        req.videoId=item.id;
        CFApi.getInstance().getSerrvice().videoforward(baseActivity1.getTag(), CFApplication.getInstance().getAccessToken(),req)
                .enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        if (BaseResponse.isSuccess(response)) {
                            // Only the number is incremented; forwardNumStr is left unchanged.
                            item.forwardNum+=1;
                            // From 10000 up, the label shows forwardNumStr as received with the
                            // list; below that it shows the raw count, e.g. 41 becomes 42 and
                            // shows "42".
                            if (item.forwardNum>=10000){
                                tv_share_gcount.setText(String.valueOf(item.forwardNumStr));
                            }else {
                                tv_share_gcount.setText(String.valueOf(item.forwardNum));
                            }



                            //获取商家账号ID
                            CFApi.getInstance().getSerrvice().getMemberInfo(baseActivity1.getTag(), CFApplication.getInstance().getAccessToken())
                                    .enqueue(new HandleCallBack<GetMemberInfoRes>() {
                                        @Override
                                        public void handleResponse(GetMemberInfoRes resObject) {
                                            if (BaseResponse.isSuccess(resObject)){
                                                if (resObject.data!=null){
                                                    // The load is bound to the application context, so
                                                    // it is not cancelled with the activity. If the
                                                    // image never loads, onResourceReady is not called
                                                    // and nothing is shared.
                                                    Glide.with(CFApplication.getInstance())
                                                            .asBitmap()
                                                            .load(item.picUrl)
                                                            .into(new SimpleTarget<Bitmap>() {
                                                                @Override
                                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                                    ShareUtils.Share_Video(item.id,resource,item.videoDescription,resObject.data.businessId);
                                                                }
                                                            });
                                                }else {
                                                    // A success reply without data ends the share with a
                                                    // toast after the forward has already been counted.
                                                    ToastUtil.showToast("数据出错啦");
                                                }
                                            }else {
                                                BaseResponse.showErrorMessage(resObject, baseActivity1);
                                            }
                                        }
                                    });







                            //转发成功,调用接口
                        } else {
                            BaseResponse.showErrorMessage(response, baseActivity1);
                        }
                    }
                });
    }


    //    收藏-----------------------------------------------------收藏
    private void VideoCollect(VideoLIstRes.DataDTO item, ImageView collect, TextView tv_collect) {
        // The request type is chosen from the item's current state; the item is changed only
        // inside the success branch below.
        VideoLikeReq likeReq = new VideoLikeReq();
        // The request asks for the opposite of the current state. isCollect changes only on success,
        // so two taps before the reply send the same type twice.
        if (item.isCollect) {
            likeReq.type = "2";//收藏：1；取消收藏：2
        } else {
            likeReq.type = "1";//收藏：1；取消收藏：2
        }
        likeReq.videoId = item.id;
//        视频收藏
        CFApi.getInstance().getSerrvice().videocollect(baseActivity1.getTag(), CFApplication.getInstance().getAccessToken(), likeReq)
                .enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        if (BaseResponse.isSuccess(response)) {
                            // Set the requested state; the count moves one step only when the
                            // state changes: collecting adds 1 and uncollecting subtracts 1.
                            boolean collected = "1".equals(likeReq.type);
                            // Worked case: isCollect false, so type "1" is sent. On success,
                            // collected is true and differs from the old state, so isCollect
                            // becomes true and collectNum goes from 5 to 6. If a second tap also
                            // sent "1", its reply finds isCollect already true and leaves the
                            // count at 6.
                            if (item.isCollect != collected) {
                                item.isCollect = collected;
                                if (item.isCollect) {
                                    item.collectNum += 1;
                                } else {
                                    item.collectNum -= 1;
                                }
                            }
                            // The icon is redrawn from the final state even when nothing changed,
                            // so the row always matches the item.
                            if (item.isCollect) {
                                collect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.video_colloct2));
                            } else {
                                collect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.video_colloct1));
                            }
                            // The 10000 threshold matches the forward counter. Below it the raw
                            // number is shown, e.g. "6". At or above it, collectNumStr from the
                            // list data is shown, which this method does not update.
                            if (item.collectNum >= 10000) {
                                tv_collect.setText(String.valueOf(item.collectNumStr));
                            } else {
                                tv_collect.setText(String.valueOf(item.collectNum));
                            }
                        } else {
                            BaseResponse.showErrorMessage(response, baseActivity1);
                        }
                    }
                });
    }

    //    点赞-----------------------------------------------------点赞
    private void VideoLike(VideoLIstRes.DataDTO item, ImageView img_favor, TextView tv_zangount) {
        // Likes mirror collecting: the type comes from the current state, and the item changes
        // only on success.
        VideoLikeReq likeReq = new VideoLikeReq();
        // Likes use the same set-on-success pattern as collecting: "2" removes the like and "1"
        // adds it, based on the state the row holds now.
        if (item.isLike) {
            likeReq.type = "2";//点赞：1；取消点赞：2
        } else {
            likeReq.type = "1";//点赞：1；取消点赞：2
        }
        likeReq.videoId = item.id;
        // The reply handler updates the item and the captured heart and counter views for this
        // row.
        CFApi.getInstance().getSerrvice().videolike(baseActivity1.getTag(), CFApplication.getInstance().getAccessToken(), likeReq).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (BaseResponse.isSuccess(response)) {
                    boolean liked = "1".equals(likeReq.type);
                    // Worked case: isLike true, so type "2" is sent. On success, liked is false,
                    // isLike flips to false, likeNum goes from 120 to 119, the heart turns white
                    // and the label shows "119".
                    if (item.isLike != liked) {
                        item.isLike = liked;
                        if (item.isLike) {
                            item.likeNum += 1;
                        } else {
                            item.likeNum -= 1;
                        }
                    }
                    if (item.isLike) {
                        img_favor.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.heart_red));
                    } else {
                        img_favor.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.heart_white));
                    }
                    // At or above 10000, the list's likeNumStr is shown, as it was at bind time.
                    // Below that, the freshly adjusted number is shown.
                    if (item.likeNum >= 10000) {
                        tv_zangount.setText(String.valueOf(item.likeNumStr));
                    } else {
                        tv_zangount.setText(String.valueOf(item.likeNum));
                    }
                } else {
                    // On failure the item and views are left unchanged, so the row still shows the
                    // state before the tap.
                    BaseResponse.showErrorMessage(response, baseActivity1);
                }
            }
        });
    }

}
