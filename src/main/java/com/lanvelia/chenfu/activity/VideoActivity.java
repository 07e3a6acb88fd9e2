/*
 * Plays one video with ExoPlayer. initView builds a player, attaches it to the layout's
 * PlayerView, loads the URI from the "url" intent extra, prepares it and starts playback once it
 * is ready; onDestroy releases the player.
 */
package com.lanvelia.chenfu.activity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;

/**
 * Plays the video at extra "url" full screen.
 */
public class VideoActivity extends BaseActivity {
    private SimpleExoPlayer player;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_video);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        player = new SimpleExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.video_playerView)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("url")));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player's resources when the screen goes away; this relies on
        // initView having created the player.
        player.release();
        super.onDestroy();
    }
}
