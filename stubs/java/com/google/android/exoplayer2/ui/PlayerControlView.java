/*
 * Stand-in for ExoPlayer 2.9 UI (com.google.android.exoplayer2.ui, not served in a fitting version):
 * plain views that render no video.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Playback controls: one play/pause button that drives the player.
 */
public class PlayerControlView extends FrameLayout {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final Button playPause;
    private Player player;
    private VisibilityListener visibilityListener;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playPause = new Button(context);
        playPause.setText("Putar / Jeda");
        playPause.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Shows and notifies on every call, and never hides by itself; ExoPlayer's controls notify
     * only on a change and hide after a timeout.
     */
    public void show() {
        setVisibility(VISIBLE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(VISIBLE);
        }
    }

    public void hide() {
        setVisibility(GONE);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(GONE);
        }
    }
}
