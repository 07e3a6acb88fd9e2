// Stand-in for GSYVideoPlayer (not served): a player view that plays its URL through ExoPlayer on a TextureView.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;

/**
 * This stub plays through ExoPlayer on a bare TextureView with no control bar, title or fullscreen
 * button, while the library's standard player draws its own controls and plays through IjkPlayer
 * by default.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private static SimpleCache cache;
    private final TextureView textureView;
    private SimpleExoPlayer player;
    private String url;
    private boolean looping, cacheWithPlay, prepared;
    private float aspect;
    private VideoAllCallBack callBack;

    /**
     * Each player has its own controls object here, while in the library getGSYVideoManager()
     * returns one manager that all players share.
     */
    private final GSYVideoViewBridge manager = new GSYVideoViewBridge() {
        @Override
        public boolean isPlaying() {
            return player != null && player.getPlayWhenReady()
                    && (player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_BUFFERING);
        }

        @Override
        public void pause() {
            if (player != null) player.setPlayWhenReady(false);
        }

        @Override
        public void start() {
            if (player != null) player.setPlayWhenReady(true);
        }
    };

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY && !prepared) {
                prepared = true;
                if (callBack != null) callBack.onPrepared(url);
            } else if (state == Player.STATE_ENDED && callBack != null) {
                callBack.onAutoComplete(url);
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize size) {
            aspect = size.height == 0 ? 0 : size.width * size.pixelWidthHeightRatio / size.height;
            requestLayout();
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * The title is ignored and nothing is returned here, while the library's setUp shows the title
     * and returns a boolean.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** Plays the URL from the start (after releasing any earlier playback). */
    public void startPlayLogic() {
        release();
        if (url == null) return;
        Context context = getContext();
        DataSource.Factory source = new DefaultDataSourceFactory(context, new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "GSYVideoPlayer")));
        if (cacheWithPlay) source = new CacheDataSource.Factory().setCache(cache(context)).setUpstreamDataSourceFactory(source);
        player = new SimpleExoPlayer.Builder(context).build();
        player.setVideoTextureView(textureView);
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.addListener(listener);
        player.setMediaSource(new ProgressiveMediaSource.Factory(source).createMediaSource(MediaItem.fromUri(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private static synchronized SimpleCache cache(Context context) {
        if (cache == null) {
            cache = new SimpleCache(new File(context.getApplicationContext().getCacheDir(), "gsy-video"),
                    new LeastRecentlyUsedCacheEvictor(512L << 20), new ExoDatabaseProvider(context.getApplicationContext()));
        }
        return cache;
    }

    public void release() {
        if (player != null) {
            player.removeListener(listener);
            player.release();
            player = null;
        }
        prepared = false;
        aspect = 0;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return manager;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (aspect > 0 && GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_DEFAULT) {
            int w = r - l, h = b - t, vw = Math.min(w, (int) (h * aspect)), vh = Math.min(h, (int) (w / aspect));
            textureView.layout((w - vw) / 2, (h - vh) / 2, (w + vw) / 2, (h + vh) / 2);
        }
    }
}
