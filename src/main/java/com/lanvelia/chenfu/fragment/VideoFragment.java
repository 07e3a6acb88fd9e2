/*
 * Shows a vertically paged list of short videos under a row of category tabs and plays only the
 * page in view. A single LittleVideoView is moved between pages. The pager layout manager reports
 * page selection and release to this fragment, which attaches the player to the selected item's
 * FrameLayout with startPlay and detaches it with stopPlay. Lists are fetched ten at a time, with
 * p as the page number. isLoadingData, isLoadMoreData and isEnd decide whether a request is sent
 * and whether its result replaces or extends the list. A video id taken from MainActivity goes
 * with the next request only.
 */
package com.lanvelia.chenfu.fragment;

import android.content.Intent;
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

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.VideoAndUserSearchHistoryActivity;
import com.lanvelia.chenfu.adapter.WhtdVideoAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.net.VideoLIstRes;
import com.lanvelia.chenfu.net.VideoTypeListRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.LittleVideoView;
import com.lanvelia.chenfu.widget.PagerLayoutManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.List;

public class VideoFragment extends BaseFragment implements PagerLayoutManager.OnPageChangedListener, OnFollowMemberCallBack {

    /**
     * Pages left before the end that trigger the next page load: with 1, selecting the last item
     * (count - position <= 1) requests more.
     */
    private final static int DEFAULT_PRELOAD_NUMBER = 1;
    @BindView(R.id.srf_video_list)
    SwipeRefreshLayout mRefreshView;
    private WhtdVideoAdapter mLittleVideoAdapter;//视频列表适配器
    private GSYVideoOptionBuilder mGsySmallVideoHelperBuilder;//GSYVideo配置
    /**
     * The one player view reused by every page; it is removed from one item's FrameLayout before
     * it is added to another.
     */
    private LittleVideoView mVideoView;
    private PagerLayoutManager mPagerLayoutManager;

    /**
     * Adapter position of the playing page; onPageSelected sets it after calling startPlay.
     */
    private int mCurrentPosition;
    /**
     * Position last stopped by onPageRelease, or -1 once playback has first started; it lets
     * onPageSelected restart a page that was scrolled away from and back to.
     */
    private int mLastStopPosition;
    private boolean isLoadingData = false;//标记是否请求中
    private boolean isLoadMoreData = false;//加载更多数据
    /**
     * Set when a response holds fewer than 10 items; while set, onPageSelected sends no load-more
     * request.
     */
    private boolean isEnd;
    private boolean isPause = false;// 是否暂停
    private boolean isLoopPlay = false;//是否循环播放
    /**
     * Page number sent to the server, from 1; raised before a load-more request and lowered again
     * if that request fails.
     */
    private int p = 1;
    /**
     * Category id taken from the selected tab's tag; empty for the entry appended after the
     * server's categories.
     */
    private String videoTypeId = "";
    @BindView(R.id.rv_little_video)
    RecyclerView mRvLittleVideo;
    @BindView(R.id.search)
    ImageView search;
    private MainActivity activity;
    /**
     * Video id handed over by MainActivity; sent with the next list request and reset to empty
     * when a response is handled.
     */
    private String videoid = "";
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {

        // The host must be MainActivity, otherwise this cast throws ClassCastException.
        activity = ((MainActivity) getActivity());
        videoid = activity.videoid;
        // initVideo also runs initData, which creates the adapter and sends the first request, so
        // the adapter exists before tab or refresh listeners can start loads.
        initVideo();//初始化视频
        initListener();//初始化事件监听
        inittype();
    }

    /**
     * Fills the tab row from the category list and registers the listener that reloads page 1 of
     * the chosen category.
     */
    private void inittype() {

        CFApi.getInstance().getSerrvice().videoTypeList(getReqTag(), getToken()).enqueue(new HandleCallBack<VideoTypeListRes>() {
            @Override
            public void handleResponse(VideoTypeListRes res) {
                if (BaseResponse.isSuccess(res)) { // 数据正常
                    if (res.data != null) {
                        // Appends a locally built entry with an empty id after the server's
                        // categories; selecting it sets videoTypeId to "".
                        VideoTypeListRes.DataDTO dto = new VideoTypeListRes.DataDTO();
                        dto.id = "";
                        dto.typeName ="推荐";
                        res.data.add(dto);


                        for (int i = 0; i < res.data.size(); i++) {

                            // Adding with false does not select the tab; each tag holds the
                            // category id that onTabSelected reads back.
                            tabTitle.addTab(tabTitle.newTab().setText(res.data.get(i).typeName).setTag(res.data.get(i).id), false);
                        }

                        // Selects the appended last tab: 3 server categories give 4 tabs, and
                        // index 3 is selected, which goes through the tab listener and loads page
                        // 1.
                        tabTitle.getTabAt(res.data.size()-1).select();

                    } else {
                       ToastUtil.showToast("数据出错啦");
                    }
                } else { // 状态码有误或者业务失败
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                }
            }
        });
        tabTitle.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                // A category switch returns to page 1 in replace mode, so the response replaces
                // the whole list.
                videoTypeId = (String) tab.getTag();
                isLoadMoreData = false;
                p = 1;
                requestNewData();

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    private void initListener() {
        // Pull-to-refresh reloads page 1 in replace mode, keeping the current category and any
        // pending video id.
        mRefreshView.setOnRefreshListener(() -> {
            isLoadMoreData = false;
            p = 1;
            requestNewData();
        });
    }

    /**
     * Jumps back to the first item and reloads page 1. onPageSelected(0) starts item 0 from the
     * current data unless it is already current and was never released.
     */
    public void refresh(){
        mRvLittleVideo.scrollToPosition(0);
        onPageSelected(0,false);
        isLoadMoreData = false;
        p = 1;
        requestNewData();
    }
    /**
     * 初始化视频
     */
    private void initVideo() {
        mVideoView = new LittleVideoView(mContext);
        // Sets the GSY player's global scaling mode to its default.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        mGsySmallVideoHelperBuilder = new GSYVideoOptionBuilder();
        mGsySmallVideoHelperBuilder
                .setLooping(isLoopPlay)//循环播放
                .setCacheWithPlay(true)//播放的同时进行缓存
                .setIsTouchWiget(false)//不需要滑动
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //准备成功了才让显示
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BaseViewHolder lastViewHolder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(mCurrentPosition);
                                if (lastViewHolder != null) {
                                    ImageView coverView = lastViewHolder.getView(R.id.iv_thumb_item);
                                    if (coverView != null) {
                                        coverView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }, 100);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Advances only when looping is off and a next item exists; at position 4
                        // with 5 items, 4 + 1 < 5 is false, so nothing happens.
                        if (!isLoopPlay && (mCurrentPosition + 1) < mLittleVideoAdapter.getItemCount()) {//不是循环播放，自动滑动下一条
                            // While the comment dialog is added, the current video restarts
                            // instead of the list scrolling away from it.
                            if (mLittleVideoAdapter.mCommendMsgDialogFragment != null) {
                                if (!mLittleVideoAdapter.mCommendMsgDialogFragment.isAdded()) {//评论已关闭，自动播放下一条
                                    mRvLittleVideo.smoothScrollToPosition(mCurrentPosition + 1);
                                } else {
                                    //评论中再开启直接播放当前视频
                                    startPlay(mCurrentPosition);
                                }
                            } else {//正常状态下自动滑动下一条
                                mRvLittleVideo.smoothScrollToPosition(mCurrentPosition + 1);
                            }
                        }
                    }
                });

        // Runs after the player and its options exist, so any playback started once the adapter is
        // set has them ready.
        initData();//初始化数据
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mPagerLayoutManager = new PagerLayoutManager(mContext);
        mPagerLayoutManager.setOnPageChangedListener(this);
        mRvLittleVideo.setLayoutManager(mPagerLayoutManager);
        mLittleVideoAdapter = new WhtdVideoAdapter((BaseActivity) getActivity());
        mRvLittleVideo.setAdapter(mLittleVideoAdapter);
        mLittleVideoAdapter.setOnFollowMemberCallBack(this);
        //请求数据
        requestNewData();
    }

    /**
     * 请求最新数据
     */
    private void requestNewData() {
        if (!isLoadMoreData) {
            mRefreshView.setRefreshing(true);
        }
        isLoadingData = true;

        CFApi.getInstance().getSerrvice().videolist(getReqTag(), getToken(), String.valueOf(p), "10",videoid, videoTypeId).enqueue(new HandleCallBack<VideoLIstRes>() {
            @Override
            public void handleResponse(VideoLIstRes res) {
                // The video id serves one request: it is cleared here and in MainActivity whether
                // the response succeeds or fails.
                videoid = "";
                activity.videoid = "";
                if (BaseResponse.isSuccess(res)) { // 数据正常
                    if (res.data != null) {
                        List<VideoLIstRes.DataDTO> data = res.data;

                        onVideoListUpdate(data);
                    } else {
                        onVideoListFailed();
                        ToastUtil.showToast("数据出错啦");
                    }
                } else { // 状态码有误或者业务失败
                    onVideoListFailed();
                    BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                }
            }
        });
    }

    /**
     * Undoes the page step of a failed load-more, for example p 3 back to 2, so the next attempt
     * asks for page 3 again; a failed page-1 load leaves p at 1.
     */
    private void onVideoListFailed() {
        isLoadingData = false;
        if (isLoadMoreData && p > 1) {
            p--;
        }
        if (null != mRefreshView && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
    }

    /**
     * A page with fewer than 10 items marks the end, for example 7 items set isEnd. A null list
     * only stops the spinner. Load-more appends, and any other load replaces the list and sets
     * isEnd back to false.
     */
    public void onVideoListUpdate(List<VideoLIstRes.DataDTO> list) {
        isEnd = list == null || list.size() < 10;
        isLoadingData = false;
        if (null != mRefreshView && mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        }
        if (list == null) {
            return;
        }
        if (isLoadMoreData) {
            if (null != mLittleVideoAdapter) {
                mLittleVideoAdapter.addData(list);
            }
        } else {
            isEnd = false;
            mLittleVideoAdapter.setNewData(list);

        }
    }


    @Override
    public void onPageInitComplete() {
        //第一次加载成功后播放第一个视频
        startPlay(mCurrentPosition);
        mLastStopPosition = -1;
    }

    @Override
    public void onPageRelease(int position, boolean isNext) {
        if (mCurrentPosition == position) {
            mLastStopPosition = position;
            stopPlay();

            BaseViewHolder lastViewHolder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(mCurrentPosition);
            if (lastViewHolder != null) {
                ImageView coverView = lastViewHolder.getView(R.id.iv_thumb_item);
                if (coverView != null) {
                    coverView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        if (mCurrentPosition == position && mLastStopPosition != position) {
            return;
        }
        int count = mLittleVideoAdapter.getItemCount();
        if (count - position <= DEFAULT_PRELOAD_NUMBER) {
            if (!isLoadingData && !isEnd) {
                p++;
                isLoadMoreData = true;
                isLoadingData = true;
                requestNewData();
            }
        }
        // The no-more-data toast shows only on the last item after the end has been reached.
        if (count == position+1 && isEnd)
            ToastUtil.showToast("没有更多数据");
        startPlay(position);
        mCurrentPosition = position;
    }

    /**
     * 停止
     */
    private void stopPlay() {
        mVideoView.release();
        ViewParent viewParent = mVideoView.getParent();
        if (viewParent instanceof FrameLayout) {
            ((FrameLayout) viewParent).removeView(mVideoView);
        }
    }

    /**
     * 播放
     */
    private void startPlay(int position) {
        if (position >= 0 && position < mLittleVideoAdapter.getData().size()) {
            BaseViewHolder itemViewHolder = (BaseViewHolder) mRvLittleVideo.findViewHolderForLayoutPosition(position);
            //设置视频添加到viewgroup里面去
            ViewParent viewParent = mVideoView.getParent();
            if (viewParent instanceof FrameLayout) {
                ((ViewGroup) viewParent).removeView(mVideoView);
            }

            if (itemViewHolder != null) {
                FrameLayout frameLayout = itemViewHolder.getView(R.id.fl_content_item);
                // Index 0 puts the player first in the FrameLayout, so the layout's other children
                // draw above it.
                frameLayout.addView(mVideoView, 0);
                mGsySmallVideoHelperBuilder.setUrl(mLittleVideoAdapter.getData().get(position).videoUrl);
                // build applies the stored options, including the new url, to the player before
                // startPlayLogic.
                mGsySmallVideoHelperBuilder.build(mVideoView);
                mVideoView.startPlayLogic();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recorded so that onResume and onHiddenChanged know playback was paused and can start it
        // again.
        isPause = true;
        if (mVideoView.getGSYVideoManager().isPlaying()) {
            mVideoView.getGSYVideoManager().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only after a pause and only while the fragment is not hidden.
        if (isPause && !isHidden()) {

            if (null != mVideoView && !mVideoView.getGSYVideoManager().isPlaying()) {
                mVideoView.getGSYVideoManager().start();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and removes it from its item when the fragment is destroyed.
        stopPlay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        videoid = activity.videoid;
        if (hidden) {
            isPause = true;
            if (mVideoView.getGSYVideoManager().isPlaying()) {
                mVideoView.getGSYVideoManager().pause();
            }
        } else {
            if (!videoid.isEmpty()) {
                mRvLittleVideo.scrollToPosition(0);
                onPageSelected(0,false);
                isLoadMoreData = false;
                p = 1;
                requestNewData();
            } else if (isPause) {
                if (null != mVideoView) {
                    mVideoView.getGSYVideoManager().start();
                }
            }
        }
    }

    @OnClick({R.id.search})
    public void onClick() {


        startActivity(new Intent(mContext, VideoAndUserSearchHistoryActivity.class));
    }




    @Override
    public void OnFollowMember(int pos) {


        for(int j = 0;j<mLittleVideoAdapter.getData().size();j++){
            if(mLittleVideoAdapter.getData().get(j).memberId.equals(mLittleVideoAdapter.getData().get(pos).memberId)){
                mLittleVideoAdapter.getData().get(j).isFollow = true;
            }
        }
        mLittleVideoAdapter.notifyItemChanged(pos-2);
        mLittleVideoAdapter.notifyItemChanged(pos-1);
        mLittleVideoAdapter.notifyItemChanged(pos+1);
        mLittleVideoAdapter.notifyItemChanged(pos+2);


    }


}
