/*
 * Plays one member's videos (or, with no member id, collected videos) in a full-screen list of
 * pages, one video at a time. A single shared player view is moved into whichever page is
 * selected. Videos arrive from the server 10 per page: swipe-to-refresh reloads page 1, and
 * selecting a page near the end requests the next one and appends it. PagerLayoutManager callbacks
 * drive playback: onPageSelected starts the video and records mCurrentPosition, and onPageRelease
 * stops it and shows the cover image again. The flags isLoadingData, isLoadMoreData and isEnd, and
 * the page counter p, are shared between the request path and these page callbacks.
 */
package com.lanvelia.chenfu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.WhtdVideoAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.VideoLIstRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.LittleVideoView;
import com.lanvelia.chenfu.widget.PagerLayoutManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.List;

/**
 * 一个页面观看个人视屏
 **/

public class PlayUserVideoActivity extends BaseActivity implements PagerLayoutManager.OnPageChangedListener, OnFollowMemberCallBack {
    @BindView(R.id.rv_little_video)
    RecyclerView mRvLittleVideo;

    @BindView(R.id.srf_video_list)
    SwipeRefreshLayout mRefreshView;

    @BindView(R.id.back)
    ImageView back;

    /**
     * Set while a page request is in flight so load-more is not triggered twice. It is cleared
     * when the response arrives.
     */
    private boolean isLoadingData = false; //标记是否在加载数据
    /**
     * When true, the next response is appended and the refresh spinner is not shown; when false,
     * the response replaces the whole list.
     */
    private boolean isLoadMoreData = false; //标记是否在加载更多视频
    /**
     * Becomes true once a page returns fewer than 10 items, which stops further load-more
     * requests.
     */
    private boolean isEnd = false; //是否到底
    /**
     * Set in onPause and not reset anywhere here, so after the first pause every onResume restarts
     * a stopped player.
     */
    private boolean isPause = false; //是否暂停
    private boolean isLoopPlay = false; //循环播放

    private PagerLayoutManager mPagerLayoutManager;
    /**
     * Starts at 0, so the first play from onPageInitComplete targets the first item.
     */
    private int mCurrentPosition; //标记当前播放的position
    /**
     * Holds -1 after initialisation; when the playing page is released it records that position,
     * so selecting the same position again restarts playback.
     */
    private int mLastStopPosition; //标记最后播放停止的position
    /**
     * Load-more fires when the selected page is this close to the end: with 10 items, position 9
     * gives 10 - 9 = 1 ≤ 1, which triggers it.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 1;
    private WhtdVideoAdapter mLittleVideoAdapter;
    private LittleVideoView mVideoView;
    private GSYVideoOptionBuilder mGsySmallVideoHelperBuilder;
    /**
     * 1-based page number, sent as a string; it is incremented before a load-more and rolled back
     * if that request fails.
     */
    private int p = 1;  //当前页

    /**
     * A null viewMemberId chooses the collection endpoint instead of the personal one.
     */
    private String videoid, viewMemberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_play_video);
    }

    @Override
    protected void initView() {
        videoid = getIntent().getStringExtra("videoid");
        viewMemberId = getIntent().getStringExtra("viewMemberId");
        // The extras must be read before initVideo, because initVideo calls initDatas, which sends
        // the first request using them.
        initVideo();
        initListener();
    }

    private void initListener() {
        // A refresh switches back to replace mode at page 1, so the results overwrite the list.
        mRefreshView.setOnRefreshListener(() -> {
            //加载最新视频
            isLoadMoreData = false;
            p = 1;
            requestNewData();
        });
    }

    //初始化播放视频
    private void initVideo() {
        mVideoView = new LittleVideoView(mContext);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        //配置播放器
        mGsySmallVideoHelperBuilder = new GSYVideoOptionBuilder();
        // The builder is reused; startPlay sets the URL for each item and builds it onto
        // mVideoView again.
        mGsySmallVideoHelperBuilder
                .setLooping(isLoopPlay)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //准备好后隐藏封面图
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(mCurrentPosition);
                                if (holder != null) {
                                    ImageView iv_thumb_item = holder.getView(R.id.iv_thumb_item);
                                    if (iv_thumb_item != null) iv_thumb_item.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, 100);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Advances only when looping is off and a next item exists: at position 3
                        // of 5 items it scrolls to 4; at position 4 it stays.
                        if (!isLoopPlay && mCurrentPosition + 1 < mLittleVideoAdapter.getItemCount()) {
                            mRvLittleVideo.smoothScrollToPosition(mCurrentPosition + 1);
                        }
                    }
                });

        initDatas();
    }


    //初始化列表，通过PagerLayoutManager监听页面切换
    private void initDatas() {
        mPagerLayoutManager = new PagerLayoutManager(mContext);
        mPagerLayoutManager.setOnPageChangedListener(this);
        mRvLittleVideo.setLayoutManager(mPagerLayoutManager);
        mLittleVideoAdapter = new WhtdVideoAdapter(this);
        mRvLittleVideo.setAdapter(mLittleVideoAdapter);
        mLittleVideoAdapter.setOnFollowMemberCallBack(this);
        requestNewData();
    }


    //请求新的视频数据
    private void requestNewData() {
        // The spinner is shown only for a fresh load; load-more fetches quietly.
        if (!isLoadMoreData) {
            //请求更多不显示刷新
            mRefreshView.setRefreshing(true);
        }
        isLoadingData = true;
        // Both endpoints send page p, page size 10 and videoid; only the personal list also sends
        // viewMemberId.
        if (viewMemberId != null) {
            startLoading("");
            CFApi.getInstance().getSerrvice()
                    .videoList4Personal(getTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(p), "10", videoid, viewMemberId)
                    .enqueue(new HandleCallBack<VideoLIstRes>() {
                        @Override
                        public void handleResponse(VideoLIstRes res) {
                            stopLoading();
                            isLoadingData = false;
                            if (mRefreshView != null) mRefreshView.setRefreshing(false);
                            if (BaseResponse.isSuccess(res)) {
                                if (res.data != null) {
                                    List<VideoLIstRes.DataDTO> rows = res.data;
                                    onVideoListUpdate(rows);
                                } else {
                                    // On a failed load-more the page counter is rolled back, so
                                    // the next trigger asks for the same page again; the p > 1
                                    // guard keeps it at 1 or more.
                                    if (isLoadMoreData && p > 1) p--;
                                    ToastUtil.showToast("数据出错啦");
                                }

                            } else {
                                if (isLoadMoreData && p > 1) p--;
                                BaseResponse.showErrorMessage(res, PlayUserVideoActivity.this);
                            }
                        }
                    });
        } else {
            startLoading("");
            CFApi.getInstance().getSerrvice()
                    .videoList4Collect(getTag(), CFApplication.getInstance().getAccessToken(), String.valueOf(p), "10", videoid)
                    .enqueue(new HandleCallBack<VideoLIstRes>() {
                        @Override
                        public void handleResponse(VideoLIstRes res) {
                            stopLoading();
                            isLoadingData = false;
                            if (mRefreshView != null) mRefreshView.setRefreshing(false);
                            if (BaseResponse.isSuccess(res)) {
                                if (res.data != null) {
                                    List<VideoLIstRes.DataDTO> rows = res.data;
                                    onVideoListUpdate(rows);
                                } else {
                                    if (isLoadMoreData && p > 1) p--;
                                    ToastUtil.showToast("数据出错啦");
                                }

                            } else {
                                if (isLoadMoreData && p > 1) p--;
                                BaseResponse.showErrorMessage(res, PlayUserVideoActivity.this);
                            }
                        }
                    });
        }
    }

    //刷新视频列表数据
    public void onVideoListUpdate(List<VideoLIstRes.DataDTO> videoList) {
        // Fewer than 10 items marks the last page: 7 items sets isEnd to true, while exactly 10
        // leaves it false, so one more request may come back empty.
        isEnd = (videoList == null || videoList.size() < 10);
        isLoadingData = false;
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }

        // A null list only updates the flags and the spinner; the adapter's data is left as it
        // was.
        if (videoList == null) return;

        if (isLoadMoreData) {
            if (mLittleVideoAdapter != null) {
                mLittleVideoAdapter.addData(videoList);
            }
        } else {
            mLittleVideoAdapter.setNewData(videoList);
        }
    }


    //PagerLayoutManager回调
    @Override
    public void onPageInitComplete() {
        //初始化完毕
        startPlay(mCurrentPosition);
        // Cleared after the first play so that only a later release can mark a position for
        // restart.
        mLastStopPosition = -1;
    }

    @Override
    public void onPageRelease(int position, boolean isNext) {
        // Only releasing the playing page stops the player; releasing a neighbouring page does
        // nothing.
        if (mCurrentPosition == position) {
            mLastStopPosition = position;
            stopPlay();

            //显示图片封面
            BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(position);
            if (holder != null) {
                ImageView iv_thumb_item = holder.getView(R.id.iv_thumb_item);
                if (iv_thumb_item != null) iv_thumb_item.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean isNext) {
        // Acts on a newly selected page, or on reselecting the page whose playback was stopped by
        // a release.
        if (mCurrentPosition != position || mLastStopPosition == position) {

            int itemCount = mLittleVideoAdapter.getItemCount();
            if (itemCount - position <= DEFAULT_PRELOAD_NUMBER && !isLoadingData && !isEnd) {
                //到底了加载新数据
                p = p + 1;
                isLoadMoreData = true;
                isLoadingData = true;
                requestNewData();
            }

            // Shown when the last item is selected and no further page exists.
            if (itemCount == position + 1 && isEnd) {
                //无更多数据
                ToastUtil.showToast("没有更多数据");
            }

            // startPlay runs before mCurrentPosition is updated; the delayed cover hide in
            // onPrepared reads the new value because it runs later.
            startPlay(position);
            mCurrentPosition = position;
        }
    }


    //停止播放
    private void stopPlay() {
        // The player is released first, then detached, so the next startPlay can attach it to
        // another page.
        mVideoView.release();
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout)
            ((FrameLayout) parent).removeView(mVideoView);
    }

//开始播放

    private void startPlay(int item) {
        // Positions outside the current data list are ignored.
        if (item >= 0 && item < mLittleVideoAdapter.getData().size()) { //防止越界
            BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(item);

            //从原来的父布局移除播放器
            ViewParent parent = mVideoView.getParent();
            // A view can have only one parent, so the player must be removed before addView, or
            // addView throws.
            if (parent instanceof FrameLayout) {
                ((ViewGroup) parent).removeView(mVideoView);
            }

            // If the item has no laid-out holder yet, nothing is attached and nothing plays.
            if (holder != null) {
                FrameLayout mFlContentItem = holder.getView(R.id.fl_content_item);
                // Index 0 places the player beneath the page's other children, such as text
                // overlays.
                mFlContentItem.addView(mVideoView, 0); //加到0的位置，防止覆盖文字
                mGsySmallVideoHelperBuilder.setUrl(mLittleVideoAdapter.getData().get(item).videoUrl); //设置视频地址开始加载视频
                mGsySmallVideoHelperBuilder.build(mVideoView); //加载视频
                mVideoView.startPlayLogic();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // Pauses only a video that is playing.
        if (mVideoView.getGSYVideoManager().isPlaying())
            mVideoView.getGSYVideoManager().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a pause has happened, and restarts the manager only if it is not already
        // playing.
        if (isPause) {
            if (mVideoView != null && !mVideoView.getGSYVideoManager().isPlaying()) {
                mVideoView.getGSYVideoManager().start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player and detaches it from its page.
        stopPlay();
    }

    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }

    @Override
    public void OnFollowMember(int follow) {
        // Marks every item with the same memberId as the followed item as followed, because one
        // member can own several videos in the list.
        for (int i = 0; i < mLittleVideoAdapter.getData().size(); i++) {
            if (mLittleVideoAdapter.getData().get(i).memberId.equals(mLittleVideoAdapter.getData().get(follow).memberId)) {
                mLittleVideoAdapter.getData().get(i).isFollow = true;
            }
        }
        // Refreshes up to two items on either side of follow: for follow = 5, that is items 3, 4,
        // 6 and 7.
        mLittleVideoAdapter.notifyItemChanged(follow - 2);
        mLittleVideoAdapter.notifyItemChanged(follow - 1);
        mLittleVideoAdapter.notifyItemChanged(follow + 1);
        mLittleVideoAdapter.notifyItemChanged(follow + 2);
    }
}
