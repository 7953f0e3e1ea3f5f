package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.app.klikfilm.drm.player.PlayerActivity;
import com.app.klikfilm.models.VideoDetail;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import net.klikfilm.app.R;

/**
 * The pre-roll: plays the ad, then the title with what the detail screen passed on. Skipping, the
 * end of the ad or a failed ad go on to the title.
 */
public class AdsActivity extends RootActivity implements Player.EventListener {
    private static final String EXTRA = AdsActivity.class.getSimpleName();
    private SimpleExoPlayer player;
    private boolean done;

    public static void startOnline(Context context, String playId, String vid, String title, String vuri, int playTime,
                                   boolean isFreePlay, String token, String licenseUrl, String uri, String access,
                                   String adUrl, VideoDetail videoDetail) {
        startOnline(context, playId, vid, title, vuri, playTime, isFreePlay, token, licenseUrl, null, uri, access,
                adUrl, videoDetail);
    }

    public static void startOnline(Context context, String playId, String vid, String title, String vuri, int playTime,
                                   boolean isFreePlay, String token, String licenseUrl, String subtitle, String uri,
                                   String access, String adUrl, VideoDetail videoDetail) {
        context.startActivity(new Intent(context, AdsActivity.class)
                .putExtra(EXTRA + ".playId", playId)
                .putExtra(EXTRA + ".vid", vid)
                .putExtra(EXTRA + ".title", title)
                .putExtra(EXTRA + ".vuri", vuri)
                .putExtra(EXTRA + ".playTime", playTime)
                .putExtra(EXTRA + ".free", isFreePlay)
                .putExtra(EXTRA + ".token", token)
                .putExtra(EXTRA + ".license", licenseUrl)
                .putExtra(EXTRA + ".subtitle", subtitle)
                .putExtra(EXTRA + ".uri", uri)
                .putExtra(EXTRA + ".access", access)
                .putExtra(EXTRA + ".ad", adUrl)
                .putExtra(EXTRA + ".detail", videoDetail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerView playerView = findViewById(R.id.ads_video);
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        player.addListener(this);
        playerView.setPlayer(player);
        playerView.setUseController(false);
        findViewById(R.id.tv_skip).setOnClickListener(v -> playTitle());
        player.setPlayWhenReady(true);
        player.prepare(new DashMediaSource.Factory(((BaseApp) getApplication()).buildDataSourceFactory())
                .createMediaSource(Uri.parse(getIntent().getStringExtra(EXTRA + ".ad"))));
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            playTitle();
        }
    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
        playTitle();
    }

    private void playTitle() {
        if (done) {
            return;
        }
        done = true;
        Intent in = getIntent();
        PlayerActivity.startOnline(this, in.getStringExtra(EXTRA + ".playId"), in.getStringExtra(EXTRA + ".vid"),
                in.getStringExtra(EXTRA + ".title"), in.getStringExtra(EXTRA + ".vuri"), in.getIntExtra(EXTRA + ".playTime", 0),
                in.getBooleanExtra(EXTRA + ".free", false), in.getStringExtra(EXTRA + ".token"),
                in.getStringExtra(EXTRA + ".license"), in.getStringExtra(EXTRA + ".subtitle"),
                in.getStringExtra(EXTRA + ".uri"), in.getStringExtra(EXTRA + ".access"),
                in.getParcelableExtra(EXTRA + ".detail"));
        finish();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutResId() {
        return R.layout.activity_ads;
    }
}
