/*
 * Plays one banner video, muted, in a player clipped to rounded corners, and routes taps on the
 * video surface to the main activity with the banner's jump code. Arguments set by the
 * three-argument constructor are read again in onCreate, and initView then builds and prepares an
 * ExoPlayer from the URL. Only page 0 starts at once; start and stop let the host resume or pause
 * it, onPause pauses, and onDestroy releases the player.
 */
package com.lanvelia.chenfu.fragment;

import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.net.HomeRes;
import com.lanvelia.chenfu.util.SystemUtil;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class ViewPageVideoFragment extends BaseFragment implements Player.EventListener {

    @BindView(R.id.video_playerView)
    PlayerView mPlayView;
    @BindView(R.id.img_sy)
    ImageView img_sy;
    private SimpleExoPlayer exoPlayer;
    private String videourl;
    private int page;
    private HomeRes.DataDTO.BannerListDTO bannerList;
    /**
     * Passed to setVolume, so 0 keeps playback silent; nothing here changes it.
     */
    private int volume = 0;

    public ViewPageVideoFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    public ViewPageVideoFragment(int p,String url, HomeRes.DataDTO.BannerListDTO bannerList) {
        this.page=p;
        this.videourl=url;
        this.bannerList = bannerList;
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putString("videourl", videourl);
        args.putSerializable("bannerList", bannerList);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt("page");
        videourl = getArguments().getString("videourl");
        bannerList = (HomeRes.DataDTO.BannerListDTO) getArguments().getSerializable("bannerList");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpage_video;
    }

    @Override
    protected void initView() {
        img_sy.setVisibility(View.GONE);
        // The outline is a rounded rectangle with a 10 dp radius converted to pixels; getOutline
        // reads the view's current size each time, so the rounding follows resizes.
        mPlayView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                //左上右下
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SystemUtil.dip2px(mContext, 10.0F));
            }
        });
        // Without clipToOutline the outline only shapes shadows and the video corners stay square.
        mPlayView.setClipToOutline(true);

        // An empty URL leaves exoPlayer null, and the null checks in stopPlay, startPlay and
        // onDestroy rely on that.
        if(!videourl.isEmpty()){
            exoPlayer= new SimpleExoPlayer.Builder(mContext).build();
            mPlayView.setPlayer(exoPlayer);

            Uri videoUri = Uri.parse(videourl);

            // The given string is sent as the User-Agent header of the HTTP requests.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("user-agent");
            // A progressive source reads the URL as one media file over HTTP, not as a streaming
            // manifest.
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);

            exoPlayer.prepare(videoSource);
            // The listener is set only when a player exists, and the host activity must be a
            // MainActivity or the cast throws on tap.
            mPlayView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bannerList!=null){
                        ((MainActivity) getActivity()).gotovideo(bannerList.jumpCode);
                    }
                }
            });
            exoPlayer.addListener(this);
            // Only the first page autoplays; for example, page 2 is prepared but stays paused
            // until start() is called.
            if (page == 0) {
                exoPlayer.setPlayWhenReady(true);
            } else {
                exoPlayer.setPlayWhenReady(false);
            }
            exoPlayer.setVolume(volume);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener before release stops onPlayerStateChanged from reaching a released
        // player, and nulling the field turns later start and stop calls into no-ops.
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Seeking to 0 leaves playWhenReady unchanged, so a video that was playing loops back to
        // the start and plays again.
        if (playbackState == Player.STATE_ENDED) {
            exoPlayer.seekTo(0);
        }
    }

    public void stopPlay() {
        // Changes playWhenReady only when it is set, so repeated stops do nothing.
        if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void stop(){
        stopPlay();
    }

    public void start(){
        startPlay();
    }

    private void startPlay() {
        // isPlaying is false while buffering as well as while paused, so this checks the actual
        // playing state rather than the flag.
        if (exoPlayer != null && !exoPlayer.isPlaying()) {
            exoPlayer.setPlayWhenReady(true);
        }
    }
}
