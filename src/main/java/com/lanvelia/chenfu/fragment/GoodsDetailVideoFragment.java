/*
 * Plays one product video from a URL in an ExoPlayer view, starting muted. Only the fragment built
 * for page 0 starts playing by itself. The URL and page travel in the fragment arguments and are
 * read back in onCreate. initView then builds and prepares the player. Taps on the video toggle
 * playback and the play icon, and the sound button toggles the volume. onPause pauses, onDestroy
 * releases the player, and the public start and stop let the host resume or pause it.
 */
package com.lanvelia.chenfu.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseFragment;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * 商品详情-视频播放
 *
 */
public class GoodsDetailVideoFragment extends BaseFragment implements Player.EventListener {
    /**
     * Empty means no player is built; initView skips all setup in that case.
     */
    private String videourl;
    private int page;
    @BindView(R.id.video_playerView)
    PlayerView mPlayView;
    @BindView(R.id.img_sy)
    ImageView imgSy;
    @BindView(R.id.video_play_icon_home)
    ImageView mPlayIv;//暂停/播放

    private SimpleExoPlayer exoPlayer;
    /**
     * Current volume level: 0 means muted. The sound button switches between 0 and 100 and applies
     * the new level to the player.
     */
    private int volume = 0;
    /**
     * Set after the first automatic start, so a later initView on the same instance does not start
     * playback by itself again.
     */
    private boolean isplay = false;

    public GoodsDetailVideoFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    /**
     * Both values go into the arguments so onCreate restores them, including when the system
     * recreates the fragment.
     */
    public GoodsDetailVideoFragment(int positon, String url) {
        page = positon;
        videourl = url;
        Bundle args = new Bundle();
        args.putString("videourl", videourl);
        args.putInt("page", page);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videourl = getArguments().getString("videourl");
        page = getArguments().getInt("page");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpage_video;
    }

    @Override
    protected void initView() {
        // With an empty URL, exoPlayer stays null, and stopPlay, startPlay and onDestroy then do
        // nothing.
        if (!videourl.isEmpty()) {
            exoPlayer = new SimpleExoPlayer.Builder(mContext).build();
            mPlayView.setPlayer(exoPlayer);
            Uri uri = Uri.parse(videourl);
            // The literal string is sent as the User-Agent header on the HTTP requests for the
            // video.
            DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory("user-agent");
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(httpDataSourceFactory)
                    .createMediaSource(uri);
            // Preparing starts loading the media; playWhenReady below decides whether it plays
            // once ready.
            exoPlayer.prepare(videoSource);
            mPlayView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon is flipped on every tap. Playback is requested only when the player
                    // is not currently playing, so a tap while buffering also requests playback.
                    mPlayIv.setVisibility(mPlayIv.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    exoPlayer.setPlayWhenReady(!exoPlayer.isPlaying());//点击暂停或播放视频
                }
            });


            exoPlayer.addListener(this);
            // Only the first page starts playing on its own; every other page waits for start or a
            // tap.
            if (page == 0&&!isplay) {
                exoPlayer.setPlayWhenReady(true);//自动播放
                isplay = true;
            } else {
                exoPlayer.setPlayWhenReady(false);
            }
            exoPlayer.setVolume(volume);//静音

        }
    }

    /**
     * Detaches and releases the player, then nulls it so the stop and start helpers skip it
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Leaving the screen pauses the video and shows the play icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    /**
     * When playback ends, the player is rewound to the start; playWhenReady is left as it was.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {//监听视频播放完
            exoPlayer.seekTo(0);
        }
    }

    /**
     * 暂停视频播放
     */
    public void stopPlay() {
        // The icon is shown only when playback was on, playing or still buffering.
        if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            mPlayIv.setVisibility(View.VISIBLE);//停止播放图标
            exoPlayer.setPlayWhenReady(false);//停止播放
        }
    }

    /**
     * 暂停/开始播放
     */
    public void stop() {
        // Only pauses, through stopPlay; resuming goes through start.
        stopPlay();
    }

    /**
     * Public entry point that resumes playback, for example when the host brings this page back
     * into view.
     */
    public void start() {
        startPlay();
    }

    /**
     * 开始视频播放
     */
    private void startPlay() {
        // Acts only when the player exists and is not already playing; it hides the icon and
        // requests playback.
        if (exoPlayer != null && !exoPlayer.isPlaying()) {
            mPlayIv.setVisibility(View.GONE);
            exoPlayer.setPlayWhenReady(true);//开始播放

        }
    }

    /**
     * Toggles between muted and full volume and swaps the sound icon to match.
     */
    @OnClick({R.id.img_sy})
    public void onClick() {
        if (volume == 0) {
            volume = 100;
            exoPlayer.setVolume(volume);
            imgSy.setImageDrawable(getResources().getDrawable(R.mipmap.sound1));
        } else {
            volume = 0;
            exoPlayer.setVolume(volume);
            imgSy.setImageDrawable(getResources().getDrawable(R.mipmap.sound0));
        }
    }
}
