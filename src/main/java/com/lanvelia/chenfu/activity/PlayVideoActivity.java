/*
 * Shows a vertically paged feed of videos and plays one item at a time. A single LittleVideoView
 * is moved between the items' FrameLayouts: PagerLayoutManager callbacks stop the released page
 * and call startPlay on the selected one. The GSY callback hides the item thumbnail once playback
 * is prepared and scrolls to the next item when a video completes. Videos are fetched from
 * videolist in pages of ten; pull-to-refresh resets to page 1 and replaces the list, while nearing
 * the end requests the next page and appends it. pageNum, isLoadingData, isLoadMoreData and isEnd
 * are shared by the request, its response handler and the page callbacks.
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

public class PlayVideoActivity extends BaseActivity implements PagerLayoutManager.OnPageChangedListener, OnFollowMemberCallBack {

    //当前视频播放的位置
    private int mCurrentPosition = 0;
    //上次暂停的位置
    private int mLastStopPosition;

    /**
     * Load-more starts when this many items or fewer remain from the selected position; with 10
     * items, selecting position 9 leaves 10 - 9 = 1, which triggers the next page.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 1;

    /**
     * True while a videolist request is in flight, so page changes do not start a second
     * load-more.
     */
    private boolean isLoadingData = false;
    /**
     * Set when a page returns fewer than 10 items; load-more stops while it is true.
     */
    private boolean isEnd;
    /**
     * Chooses between appending and replacing in onVideoListUpdate; requestNewData captures it
     * when the request is sent.
     */
    private boolean isLoadMoreData = false;

    private boolean isPause = false;
    private WhtdVideoAdapter mLittleVideoAdapter;
    private LittleVideoView mVideoView;
    private GSYVideoOptionBuilder mGsySmallVideoHelperBuilder;
    private PagerLayoutManager mPagerLayoutManager;
    /**
     * Passed to the builder and also checked in onAutoComplete, so auto-advance happens only when
     * looping is off.
     */
    private boolean isLoopPlay = false;
    /**
     * 1-based page number sent to videolist; it is raised before a load-more and lowered again if
     * that request fails.
     */
    private int pageNum = 1;
    /**
     * Category filter sent with every page request; nothing in this class changes it from empty.
     */
    private String videoTypeId="";

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_play_video);

    }

    @BindView(R.id.rv_little_video)
    RecyclerView mRvLittleVideo;

    @BindView(R.id.srf_video_list)
    SwipeRefreshLayout mRefreshView;

    private String videoid;

    @Override
    protected void initView() {
        // Passed as a filter on every videolist request.
        videoid = getIntent().getStringExtra("videoid");
        initVideo();
        initListener();

    }

    private void initListener() {
        // Refresh switches to replace mode and starts again from page 1.
        mRefreshView.setOnRefreshListener(() -> {
            isLoadMoreData = false;
            pageNum = 1;
            requestNewData();
        });
    }

    private void initVideo() {
        // One player view is reused for every item; startPlay and stopPlay move it between item
        // layouts.
        mVideoView = new LittleVideoView(mContext);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        mGsySmallVideoHelperBuilder = new GSYVideoOptionBuilder();
        // The builder is configured once here; startPlay only sets the URL and builds it onto the
        // shared view for each item. Touch gestures are off and playback is cached.
        mGsySmallVideoHelperBuilder
                .setLooping(isLoopPlay)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        // Waits 100 ms before hiding the thumbnail. mCurrentPosition is read when
                        // the delay ends, so it refers to the page selected by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //这块是用于切换播放时遮罩视频第一帧。
                                BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(mCurrentPosition);
                                if (holder != null) {
                                    ImageView thumb = holder.getView(R.id.iv_thumb_item);
                                    if (thumb != null) {
                                        thumb.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }, 100);
                    }
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Advances only when a next item exists: with 10 items at position 9, 10 <
                        // 10 is false and playback stays on the last item.
                        if (!isLoopPlay && mCurrentPosition + 1 < mLittleVideoAdapter.getItemCount()) {
                            mRvLittleVideo.smoothScrollToPosition(mCurrentPosition + 1);
                        }
                    }
                }
                );
        initDatas();
    }

    /**
     * PagerLayoutManager's page callbacks drive playback, so the listener is attached here before
     * the first request fills the adapter.
     */
    private void initDatas() {
        mPagerLayoutManager = new PagerLayoutManager(mContext);
        mPagerLayoutManager.setOnPageChangedListener(this);
        mRvLittleVideo.setLayoutManager(mPagerLayoutManager);
        mLittleVideoAdapter = new WhtdVideoAdapter(this);
        mRvLittleVideo.setAdapter(mLittleVideoAdapter);
        mLittleVideoAdapter.setOnFollowMemberCallBack(this);
        requestNewData();
    }

    /**
     * 刷新数据
     */
    private void requestNewData() {
        // The refresh spinner is shown only for a refresh; load-more relies on startLoading alone.
        if(!isLoadMoreData)
            mRefreshView.setRefreshing(true);
        isLoadingData = true;
        final boolean append = isLoadMoreData;
        startLoading("");
        CFApi.getInstance().getSerrvice().videolist(getTag(),
                CFApplication.getInstance().getAccessToken(), String.valueOf(pageNum), "10",videoid,
                videoTypeId)
                .enqueue(new HandleCallBack<VideoLIstRes>() {
                    @Override
                    public void handleResponse(VideoLIstRes bean) {

                        stopLoading();
                        isLoadMoreData = append;
                        // A failed response and a successful one without data both go through
                        // onPageRequestFailed, which clears the loading state.
                        if(BaseResponse.isSuccess(bean)){
                            if(bean.data != null){
                                List<com.lanvelia.chenfu.net.VideoLIstRes.DataDTO>data=bean.data;
                                onVideoListUpdate(data);
                            }else {
                                onPageRequestFailed(append);
                                ToastUtil.showToast("数据出错啦");
                            }
                        }else {
                            onPageRequestFailed(append);
                            BaseResponse.showErrorMessage(bean,PlayVideoActivity.this);
                        }

                    }
                });
    }

    /**
     * Clears the loading flag and spinner and undoes the increment made by onPageSelected. For
     * example, if page 3 fails during load-more, pageNum returns to 2, and the next trigger
     * requests page 3 again.
     */
    private void onPageRequestFailed(boolean append) {
        isLoadingData = false;
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        if (append && pageNum > 1) {
            pageNum--;
        }
    }

    /**
     * A page shorter than the requested size of 10 marks the end of the feed. In load-more mode
     * the page is appended; otherwise it replaces the whole list.
     */
    public void onVideoListUpdate(List<com.lanvelia.chenfu.net.VideoLIstRes.DataDTO> model) {
        if (model == null || model.size() < 10) {
            isEnd = true;
        } else {
            isEnd = false;
        }
        isLoadingData = false;
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        // A null list has already been marked as the end, so there is nothing to add.
        if (model == null) {
            return;
        }
        if (isLoadMoreData) {
            if(mLittleVideoAdapter != null){
                mLittleVideoAdapter.addData(model);
            }
        } else {
            isEnd=false;
            mLittleVideoAdapter.setNewData(model);

        }
    }



    /**
     * 初始化完成，开始播放第一条
     */
    @Override
    public void onPageInitComplete() {
        // Plays the current position, which is 0 on first load; -1 records that no page has been
        // stopped yet.
        startPlay(mCurrentPosition);
        mLastStopPosition = -1;
    }

    @Override
    public void onPageRelease(int position, boolean isNext) {
        // Only the page that owns the player is stopped. Its thumbnail is shown again so it covers
        // the item until playback is next prepared.
        if (mCurrentPosition == position) {
            mLastStopPosition = position;
            stopPlay();
            BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(mCurrentPosition);
            if (holder != null) {
                ImageView thumb = holder.getView(R.id.iv_thumb_item);
                if (thumb != null) {
                    thumb.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 翻到下一页
     */
    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Ignores a repeat selection of the playing page. A page released earlier passes this
        // check and is restarted.
        if (mCurrentPosition == position && mLastStopPosition != position) return;
        // Items left from the selected position; this is compared with DEFAULT_PRELOAD_NUMBER
        // below.
        int plufsize = mLittleVideoAdapter.getItemCount() - position; //加载更多
        if (plufsize <= DEFAULT_PRELOAD_NUMBER && !isLoadingData &&!isEnd) {
            pageNum++;
            isLoadMoreData = true;
            isLoadingData = true;
            requestNewData();
        }
        // Shows a notice on the last item once the end is known.
        if(mLittleVideoAdapter.getItemCount()==position+1 &&isEnd){
            ToastUtil.showToast("没有更多数据");
        }

        // The page starts before mCurrentPosition is updated; the delayed prepared callback reads
        // the updated value.
        startPlay(position);
        mCurrentPosition = position;

    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        // Releases playback, then detaches the view from its item layout so startPlay can add it
        // to another item.
        mVideoView.release();
        ViewParent vpItem = mVideoView.getParent();
        if (vpItem instanceof FrameLayout) {
            ((FrameLayout) vpItem).removeView(mVideoView);
        }
    }

    /**
     * 开始播放
     */
    private void startPlay(int position) {
        // Out-of-range positions, including any position in an empty list, are ignored.
        if (position < 0 || position >= mLittleVideoAdapter.getData().size()) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(position);
        // A View can have only one parent, so the player is removed from the previous item before
        // it is added here.
        ViewParent vp = mVideoView.getParent();
        if (vp instanceof FrameLayout) {
            ((ViewGroup) vp).removeView(mVideoView);
        }
        if (holder != null) {
            FrameLayout flContent = holder.getView(R.id.fl_content_item);
            // Index 0 makes the player the first child, so the other children of the FrameLayout
            // draw above it.
            flContent.addView(mVideoView, 0);
            mGsySmallVideoHelperBuilder.setUrl(mLittleVideoAdapter.getData().get(position).videoUrl);
            mGsySmallVideoHelperBuilder.build(mVideoView);
            // If the holder is not laid out yet, nothing plays for this position.
            mVideoView.startPlayLogic();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume restarts playback only after this flag has been set by a pause.
        isPause = true;
        if (mVideoView.getGSYVideoManager().isPlaying())
            mVideoView.getGSYVideoManager().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPause && mVideoView != null) {
            // Starts only if not already playing, so a duplicate start is avoided.
            if (!mVideoView.getGSYVideoManager().isPlaying())
                mVideoView.getGSYVideoManager().start();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player and detaches it when the screen is destroyed.
        stopPlay();
    }

    @BindView(R.id.back)
    ImageView back;
    @OnClick({R.id.back})
    public void onClick(){
        finish();
    }

    @Override
    public void OnFollowMember(int pos) {
        // Marks every loaded video by the same member as followed, not just the one at pos, by
        // comparing memberId.
        for(int k=0;k<mLittleVideoAdapter.getData().size();k++){
            if(mLittleVideoAdapter.getData().get(k).memberId.equals(mLittleVideoAdapter.getData().get(pos).memberId)){
                mLittleVideoAdapter.getData().get(k).isFollow=true;
            }
        }
        // Re-binds the two items on each side of pos; pos itself is not notified here.
        mLittleVideoAdapter.notifyItemChanged(pos-2);
        mLittleVideoAdapter.notifyItemChanged(pos-1);
        mLittleVideoAdapter.notifyItemChanged(pos+1);
        mLittleVideoAdapter.notifyItemChanged(pos+2);
    }
}
