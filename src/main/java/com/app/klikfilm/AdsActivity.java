/*
 * Plays a DASH ad before a title and then hands over to the title's player. startOnline flattens
 * the Ads model into plain extras next to the title's playback arguments. onCreate builds an
 * ExoPlayer for the ad and wires the skip button and the tap-through from those extras. The ad
 * ending, a player error and the skip button each call playTitle, which forwards the stored extras
 * to PlayerActivity.startOnline once and finishes; onDestroy releases the player.
 */
package com.app.klikfilm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.klikfilm.drm.player.PlayerActivity;
import com.app.klikfilm.models.ads.Ads;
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
 * end of the ad or a failed ad go on to the title. Skip shows only when the ad's skip is able, after
 * its seconds; a tap on the ad opens its click url when its click is able, as AdsDialog does.
 */
public class AdsActivity extends RootActivity implements Player.EventListener {
    /**
     * Prefix of every extra key. Each value is stored under this prefix plus a suffix such as
     * ".playId", and playTitle must read back the same suffixes.
     */
    private static final String EXTRA = AdsActivity.class.getSimpleName();
    private SimpleExoPlayer player;
    /**
     * Set by the first playTitle call, so a later trigger, such as the ad ending after a skip,
     * does not open the player a second time.
     */
    private boolean done;

    public static void startOnline(Context context, String playId, String vid, String title, String vuri, int playTime,
                                   boolean isFreePlay, String token, String licenseUrl, String uri, String access,
                                   Ads ad, VideoDetail videoDetail) {
        // Overload without a subtitle; it passes null, which PlayerActivity then receives as the
        // subtitle extra.
        startOnline(context, playId, vid, title, vuri, playTime, isFreePlay, token, licenseUrl, null, uri, access,
                ad, videoDetail);
    }

    public static void startOnline(Context context, String playId, String vid, String title, String vuri, int playTime,
                                   boolean isFreePlay, String token, String licenseUrl, String subtitle, String uri,
                                   String access, Ads ad, VideoDetail videoDetail) {
        // The ad is dereferenced here, so it must not be null. The skip delay goes through
        // String.valueOf and parseDouble and is then truncated: an after of 5.9 gives 5 seconds, a
        // missing skip or after gives 0, and a non-numeric value throws NumberFormatException. The
        // click url is passed only when click.able is 1, otherwise null.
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
                .putExtra(EXTRA + ".ad", ad.getMaterial())
                .putExtra(EXTRA + ".skip", ad.getSkip() != null && ad.getSkip().getAble() == 1)
                .putExtra(EXTRA + ".after", ad.getSkip() == null || ad.getSkip().getAfter() == null ? 0
                        : (int) Double.parseDouble(String.valueOf(ad.getSkip().getAfter())))
                .putExtra(EXTRA + ".click", ad.getClick() != null && ad.getClick().getAble() == 1
                        ? ad.getClick().getUrl() : null)
                .putExtra(EXTRA + ".detail", videoDetail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerView playerView = findViewById(R.id.ads_video);
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        player.addListener(this);
        playerView.setPlayer(player);
        // With no playback controls, the ad cannot be paused or seeked from the screen, and taps
        // reach the click listener set below.
        playerView.setUseController(false);
        View skip = findViewById(R.id.tv_skip);
        skip.setOnClickListener(v -> playTitle());
        skip.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra(EXTRA + ".skip", false)) {
            // Skip stays hidden for the whole ad unless the ad's skip is able. When it is, skip
            // appears after the given seconds; for example, an after of 5 posts the change 5000 ms
            // later.
            skip.postDelayed(() -> skip.setVisibility(View.VISIBLE), getIntent().getIntExtra(EXTRA + ".after", 0) * 1000L);
        }
        String click = getIntent().getStringExtra(EXTRA + ".click");
        if (!TextUtils.isEmpty(click)) {
            playerView.setOnClickListener(v -> startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(click)), "Browse with")));
        }
        // Play-when-ready is set before prepare, so the ad starts as soon as enough of it has
        // buffered.
        player.setPlayWhenReady(true);
        player.prepare(new DashMediaSource.Factory(((BaseApp) getApplication()).buildDataSourceFactory())
                .createMediaSource(Uri.parse(getIntent().getStringExtra(EXTRA + ".ad"))));
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only the ended state hands over; buffering and ready states are ignored.
        if (playbackState == Player.STATE_ENDED) {
            playTitle();
        }
    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
        // A failed ad goes straight to the title, and the error is not shown.
        playTitle();
    }

    private void playTitle() {
        if (done) {
            return;
        }
        done = true;
        Intent in = getIntent();
        // Reads back each value written by startOnline; missing ints and booleans default to 0 and
        // false.
        PlayerActivity.startOnline(this, in.getStringExtra(EXTRA + ".playId"), in.getStringExtra(EXTRA + ".vid"),
                in.getStringExtra(EXTRA + ".title"), in.getStringExtra(EXTRA + ".vuri"), in.getIntExtra(EXTRA + ".playTime", 0),
                in.getBooleanExtra(EXTRA + ".free", false), in.getStringExtra(EXTRA + ".token"),
                in.getStringExtra(EXTRA + ".license"), in.getStringExtra(EXTRA + ".subtitle"),
                in.getStringExtra(EXTRA + ".uri"), in.getStringExtra(EXTRA + ".access"),
                in.getParcelableExtra(EXTRA + ".detail"));
        // Finishing removes the ad screen, so back from the player does not return to it.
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
