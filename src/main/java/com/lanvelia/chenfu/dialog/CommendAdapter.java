/*
 * Shows a flat list that mixes top-level comments, replies and expand/collapse rows, each drawn
 * from its own layout chosen by the item's type. For comment rows it fills in the avatar, name,
 * text, time, author badge and like state. A tap on the like icon or the count sends a like
 * request and, once the server accepts, updates the bean and redraws every row. A tap on a comment
 * row hands its bean to the item-click callback. A tap on an expand row hands its views and bean
 * to the load-more callback. Both callbacks are set through setters and may stay null, and then
 * those taps do nothing.
 */
package com.lanvelia.chenfu.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.CommentLikeReq;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CommendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item type codes: each item's getItemType must return one of these, because convert picks its
     * branch and the cast it applies by this code.
     */
    public static final int MAIN_COMMEND = 0;
    public static final int CHILD_COMMEND = 1;

    public static final int MORE_COMMEND = 2;

    /**
     * Receives taps on expand rows. It is null until setOnClickLoadMoreChildCallBack runs.
     */
    private OnClickLoadMoreChildCallBack onClickLoadMoreChildCallBack;

    public void setOnCommendItemClickCallBack(OnCommendItemClickCallBack onCommendItemClickCallBack) {
        this.onCommendItemClickCallBack = onCommendItemClickCallBack;
    }

    /**
     * Receives taps on comment rows. When it is null, row taps are ignored.
     */
    private OnCommendItemClickCallBack onCommendItemClickCallBack;

    public void setOnClickLoadMoreChildCallBack(OnClickLoadMoreChildCallBack onClickLoadMoreChildCallBack) {
        this.onClickLoadMoreChildCallBack = onClickLoadMoreChildCallBack;
    }

    /**
     * Registers one layout per item type, so a type code with no registered layout has no view to
     * inflate.
     */
    public CommendAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(MAIN_COMMEND, R.layout.main_commend_layout);
        addItemType(CHILD_COMMEND, R.layout.child_commend_layout);
        addItemType(MORE_COMMEND, R.layout.more_commend_layout);
    }

    /**
     * Runs for each row the list binds. It reads the item's fields and also installs fresh click
     * listeners on the reused views, so every listener sees the bean of the row it was last bound
     * to.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == MAIN_COMMEND) {
            // The position is read once at bind time and captured by the row-click listener below.
            // The notifyDataSetChanged calls rebind every row, which refreshes it.
            int position = helper.getAdapterPosition();
            MainCommendBean.Data.Records mainCommendBean = (MainCommendBean.Data.Records) item;
            RoundedImageView roundedImageView = helper.getView(R.id.avatar);
            GlideUtils.loadImage(mContext, mainCommendBean.avatar, roundedImageView);
            TextView name = helper.getView(R.id.name);
            name.setText(mainCommendBean.username);
            TextView content = helper.getView(R.id.content);
            content.setText(mainCommendBean.contents);
            TextView time = helper.getView(R.id.time);
            time.setText(mainCommendBean.createTime);
            ImageView img = helper.getView(R.id.dz);
            TextView clickNum = helper.getView(R.id.dznum);
            ImageView imageView = helper.getView(R.id.author);
            // The author badge is set in both branches because recycled views keep the visibility
            // from their previous row.
            if (mainCommendBean.isAuthor) {
                imageView.setVisibility(View.VISIBLE);
            } else imageView.setVisibility(View.GONE);
            // The like flag picks both the icon and the count colour, so after a successful like
            // the redraw swaps both together.
            if (!mainCommendBean.isLike) {
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.video_dz1));
                clickNum.setTextColor(mContext.getResources().getColor(R.color.text_g));
            } else {
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.video_dz2));
                clickNum.setTextColor(mContext.getResources().getColor(R.color.like));
            }
            // Concatenating with an empty string turns the count into text for display.
            clickNum.setText(mainCommendBean.likeNum + "");
            // The count and the icon get the same like logic, so a tap on either sends the same
            // request.
            clickNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A bean with no videoId goes to commentlike, which sends only the id. No
                    // direction is sent, so the local state is flipped from whatever the flag is
                    // when the reply arrives.
                    if (mainCommendBean.videoId == null) {
                        CFApi.getInstance().getSerrvice().commentlike("", CFApplication.getInstance().getAccessToken(), mainCommendBean.id).enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse baseResponse) {
                                // On success the count moves opposite to the current flag, then
                                // the flag flips: likeNum 5 with isLike false becomes 6 and true.
                                if (BaseResponse.isSuccess(baseResponse)) {
                                    if (!mainCommendBean.isLike) {
                                        mainCommendBean.likeNum++;
                                    } else {
                                        mainCommendBean.likeNum--;
                                    }
                                    mainCommendBean.isLike = !mainCommendBean.isLike;
                                    notifyDataSetChanged();
                                } else BaseResponse.showErrorMessage(baseResponse);
                            }
                        });
                    } else {
                        CommentLikeReq commentLikeReq = new CommentLikeReq();
                        commentLikeReq.commentId = mainCommendBean.id;
                        // The direction comes from the state before the tap: "2" when already
                        // liked, "1" when not. The local flag changes only after the server
                        // accepts, so a second tap before the reply sends the same type again.
                        if (mainCommendBean.isLike) {
                            commentLikeReq.type = "2";
                        } else {
                            commentLikeReq.type = "1";
                        }
                        CFApi.getInstance().getSerrvice().videocommentlike("", CFApplication.getInstance().getAccessToken(), commentLikeReq).enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse baseResponse) {
                                if (BaseResponse.isSuccess(baseResponse)) {
                                    // The request's own type decides the new state, and the count
                                    // changes only if the flag still differs. For example, two
                                    // quick taps from isLike false and likeNum 5 both send "1".
                                    // The first success gives 6 and true; the second finds isLike
                                    // already true and leaves 6.
                                    boolean liked = "1".equals(commentLikeReq.type);
                                    if (mainCommendBean.isLike != liked) {
                                        if (liked) {
                                            mainCommendBean.likeNum++;
                                        } else {
                                            mainCommendBean.likeNum--;
                                        }
                                        mainCommendBean.isLike = liked;
                                    }
                                    // Redraws every row rather than one, so icons, colours and
                                    // counts all follow the updated bean.
                                    notifyDataSetChanged();
                                } else BaseResponse.showErrorMessage(baseResponse);
                            }
                        });
                    }
                }
            });
            // Same two-endpoint logic as the count's listener, bound to the like icon.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mainCommendBean.videoId == null) {
                        CFApi.getInstance().getSerrvice().commentlike("", CFApplication.getInstance().getAccessToken(), mainCommendBean.id).enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse baseResponse) {
                                if (BaseResponse.isSuccess(baseResponse)) {
                                    if (!mainCommendBean.isLike) {
                                        mainCommendBean.likeNum++;
                                    } else {
                                        mainCommendBean.likeNum--;
                                    }
                                    mainCommendBean.isLike = !mainCommendBean.isLike;
                                    notifyDataSetChanged();
                                } else BaseResponse.showErrorMessage(baseResponse);
                            }
                        });
                    } else {
                        CommentLikeReq commentLikeReq = new CommentLikeReq();
                        commentLikeReq.commentId = mainCommendBean.id;
                        if (mainCommendBean.isLike) {
                            commentLikeReq.type = "2";
                        } else {
                            commentLikeReq.type = "1";
                        }
                        CFApi.getInstance().getSerrvice().videocommentlike("", CFApplication.getInstance().getAccessToken(), commentLikeReq).enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse baseResponse) {
                                if (BaseResponse.isSuccess(baseResponse)) {
                                    boolean liked = "1".equals(commentLikeReq.type);
                                    if (mainCommendBean.isLike != liked) {
                                        if (liked) {
                                            mainCommendBean.likeNum++;
                                        } else {
                                            mainCommendBean.likeNum--;
                                        }
                                        mainCommendBean.isLike = liked;
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    BaseResponse.showErrorMessage(baseResponse);
                                }
                            }
                        });
                    }
                }
            });

            // A main comment reports its bound position plus one in pos before the callback gets
            // the bean.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCommendItemClickCallBack != null) {
                        mainCommendBean.pos = position + 1;
                        onCommendItemClickCallBack.onItemClick(mainCommendBean);
                    }
                }
            });
        } else if (helper.getItemViewType() == CHILD_COMMEND) {
            // A reply row also reads its position at bind time for its click listener.
            int position = helper.getAdapterPosition();
            ChildCommendBean.Data.Records childCommendBean = (ChildCommendBean.Data.Records) item;
            RoundedImageView roundedImageView = helper.getView(R.id.avatar);
            GlideUtils.loadImage(mContext, childCommendBean.avatar, roundedImageView);
            TextView name = helper.getView(R.id.name);
            name.setText(childCommendBean.username);
            TextView content = helper.getView(R.id.content);
            // With a non-empty beUsername the text becomes "回复" + beUsername + ":" + contents;
            // otherwise only contents is shown.
            if (TextUtils.isEmpty(childCommendBean.beUsername)) {
                content.setText(childCommendBean.contents);
            } else {
                content.setText("回复" + childCommendBean.beUsername + ":" + childCommendBean.contents);
            }

            TextView time = helper.getView(R.id.time);
            time.setText(childCommendBean.createTime);
            ImageView img = helper.getView(R.id.dz);
            TextView clickNum = helper.getView(R.id.dznum);
            ImageView imageView = helper.getView(R.id.author);
            if (childCommendBean.isAuthor) {
                imageView.setVisibility(View.VISIBLE);
            } else imageView.setVisibility(View.GONE);
            if (!childCommendBean.isLike) {
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.video_dz1));
                // Unliked replies use the gary colour, while unliked main comments use text_g.
                clickNum.setTextColor(mContext.getResources().getColor(R.color.gary));
            } else {
                img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.video_dz2));
                clickNum.setTextColor(mContext.getResources().getColor(R.color.like));
            }
            clickNum.setText(childCommendBean.likeNum + "");
            // Same like handling as for main comments, applied to the reply bean.
            clickNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (childCommendBean.videoId == null) {
                        CFApi.getInstance().getSerrvice().commentlike("", CFApplication.getInstance().getAccessToken(), childCommendBean.id).enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse baseResponse) {
                                if (BaseResponse.isSuccess(baseResponse)) {
                                    if (!childCommendBean.isLike) {
                                        childCommendBean.likeNum++;
                                    } else {
                                        childCommendBean.likeNum--;
                                    }
                                    childCommendBean.isLike = !childCommendBean.isLike;
                                    notifyDataSetChanged();
                                } else BaseResponse.showErrorMessage(baseResponse);
                            }
                        });
                    } else {
                        CommentLikeReq commentLikeReq = new CommentLikeReq();
                        commentLikeReq.commentId = childCommendBean.id;
                        if (childCommendBean.isLike) {
                            commentLikeReq.type = "2";
                        } else {
                            commentLikeReq.type = "1";
                        }
                        CFApi.getInstance().getSerrvice().videocommentlike("", CFApplication.getInstance().getAccessToken(), commentLikeReq).enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse baseResponse) {
                                if (BaseResponse.isSuccess(baseResponse)) {
                                    boolean liked = "1".equals(commentLikeReq.type);
                                    if (childCommendBean.isLike != liked) {
                                        if (liked) {
                                            childCommendBean.likeNum++;
                                        } else {
                                            childCommendBean.likeNum--;
                                        }
                                        childCommendBean.isLike = liked;
                                    }
                                    notifyDataSetChanged();
                                } else BaseResponse.showErrorMessage(baseResponse);
                            }
                        });
                    }
                }
            });
            // The icon repeats the count's listener for replies.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (childCommendBean.videoId == null) {
                        CFApi.getInstance().getSerrvice().commentlike("", CFApplication.getInstance().getAccessToken(), childCommendBean.id).enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse baseResponse) {
                                if (BaseResponse.isSuccess(baseResponse)) {
                                    if (!childCommendBean.isLike) {
                                        childCommendBean.likeNum++;
                                    } else {
                                        childCommendBean.likeNum--;
                                    }
                                    childCommendBean.isLike = !childCommendBean.isLike;
                                    notifyDataSetChanged();
                                } else BaseResponse.showErrorMessage(baseResponse);
                            }
                        });
                    } else {
                        CommentLikeReq commentLikeReq = new CommentLikeReq();
                        commentLikeReq.commentId = childCommendBean.id;
                        if (childCommendBean.isLike) {
                            commentLikeReq.type = "2";
                        } else {
                            commentLikeReq.type = "1";
                        }
                        CFApi.getInstance().getSerrvice().videocommentlike("", CFApplication.getInstance().getAccessToken(), commentLikeReq).enqueue(new HandleCallBack<BaseResponse>() {
                            @Override
                            public void handleResponse(BaseResponse baseResponse) {
                                if (BaseResponse.isSuccess(baseResponse)) {
                                    boolean liked = "1".equals(commentLikeReq.type);
                                    if (childCommendBean.isLike != liked) {
                                        if (liked) {
                                            childCommendBean.likeNum++;
                                        } else {
                                            childCommendBean.likeNum--;
                                        }
                                        childCommendBean.isLike = liked;
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    BaseResponse.showErrorMessage(baseResponse);
                                }
                            }
                        });
                    }
                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCommendItemClickCallBack != null) {
                        // Unlike main comments, a reply stores its position unchanged in pos and
                        // goes to onItemClick2.
                        childCommendBean.pos = position;
                        onCommendItemClickCallBack.onItemClick2(childCommendBean);
                    }
                }
            });
        } else if (helper.getItemViewType() == MORE_COMMEND) {
            // The expand row has no click handling of its own beyond forwarding to the load-more
            // callback.
            TextView tracks = helper.getView(R.id.tvExpandNum);
            ProgressBar progressBar = helper.getView(R.id.loadingImageView);
            MoreCommendBean moreCommendBean = (MoreCommendBean) item;
            // The loading state sets which of the text and the spinner is visible; the tip text is
            // set either way.
            setLoadingState(tracks, progressBar, moreCommendBean);
            setTipsText(tracks, moreCommendBean);
            tracks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickLoadMoreChildCallBack != null) {
                        // The text view, the spinner and the bean are passed so the callback can
                        // change the loading display and the bean itself.
                        onClickLoadMoreChildCallBack.onClickMoreChild(tracks, progressBar, moreCommendBean);
                    }
                }
            });
        }
    }

    /**
     * 设置提示文字
     */
    private void setTipsText(TextView tvExpandNum, MoreCommendBean t) {
        // While isZheDie is true the row offers to expand a count of remaining comments; otherwise
        // it shows "收起".
        if (t.isZheDie()) {
            // Once loaded, the count is the size of the bean's sub list; before that it is
            // twoLevelNum minus the replies already attached. For example, twoLevelNum 10 with 3
            // children shows "展开剩余7条评论".
            int restNotes = t.isLoaded() ? t.getSubList().size() :
                    t.getMainCommendBean().twoLevelNum - t.getMainCommendBean().getChildList().size();
            tvExpandNum.setText("展开剩余" + restNotes + "条评论");
        } else {
            tvExpandNum.setText("收起");
        }
    }

    /**
     * 设置加载状态
     */
    private void setLoadingState(TextView tvExpandNum, ProgressBar loadingBar, MoreCommendBean t) {
        // Exactly one of the tip text and the spinner is visible, and isLoading decides which.
        if (t.isLoading) {
            tvExpandNum.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            tvExpandNum.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        }
    }

}
