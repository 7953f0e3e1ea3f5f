/*
 * Stand-in for ExoPlayer 2.9 UI (com.google.android.exoplayer2.ui, not served in a fitting version):
 * plain views that render no video.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

/**
 * A player's view: a content frame, a video surface, subtitles, an overlay, an error message and
 * the controls.
 */
public class PlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private final SphericalSurfaceView surfaceView;
    private final SubtitleView subtitleView;
    private final FrameLayout overlayFrameLayout;
    private final TextView errorMessageView;
    private final PlayerControlView controller;
    private final Player.EventListener errorListener = new Player.EventListener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            showError(error);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState != Player.STATE_IDLE) {
                errorMessageView.setVisibility(GONE);
            }
        }
    };
    private Player player;
    private ErrorMessageProvider<? super ExoPlaybackException> errorMessageProvider;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new AspectRatioFrameLayout(context);
        // Always a spherical view that draws nothing; ExoPlayer's view uses a SurfaceView by
        // default and shows the player's video on it.
        surfaceView = new SphericalSurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        subtitleView = new SubtitleView(context);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorMessageView = new TextView(context);
        errorMessageView.setVisibility(GONE);
        addView(errorMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controller = new PlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only the error listener and the controls follow the player here; ExoPlayer's view also hands
     * the player its video surface and subtitle output.
     */
    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(errorListener);
        }
        this.player = player;
        controller.setPlayer(player);
        if (player != null) {
            player.addListener(errorListener);
        }
    }

    public Player getPlayer() {
        return player;
    }

    /** A retry's preparer: the stand-in's controls offer no retry. */
    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
    }

    public void setErrorMessageProvider(ErrorMessageProvider<? super ExoPlaybackException> errorMessageProvider) {
        this.errorMessageProvider = errorMessageProvider;
    }

    private void showError(ExoPlaybackException error) {
        if (errorMessageProvider != null) {
            Pair<Integer, String> message = errorMessageProvider.getErrorMessage(error);
            errorMessageView.setText(message.second);
            errorMessageView.setVisibility(VISIBLE);
        }
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        controller.setVisibility(useController ? VISIBLE : GONE);
    }

    public boolean getUseController() {
        return useController;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    public void showController() {
        if (useController) {
            controller.show();
        }
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public int getResizeMode() {
        return contentFrame.getResizeMode();
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    /**
     * Empty here; ExoPlayer's view resumes or pauses a spherical surface in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only these two keys toggle playback here; ExoPlayer's view hands media keys such as
        // fast-forward and rewind to its controls.
        if (useController && player != null && event.getAction() == KeyEvent.ACTION_DOWN
                && (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || event.getKeyCode() == KeyEvent.KEYCODE_SPACE)) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
