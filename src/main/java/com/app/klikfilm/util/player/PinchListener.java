/*
 * Records the scale factor of a pinch and, when the gesture ends, switches the player view and
 * player between filling with cropping and fitting. It only sees gestures when a
 * ScaleGestureDetector built with it is fed touch events, as KlikFilmPlayerView does with its
 * detector.
 */
package com.app.klikfilm.util.player;

import android.view.ScaleGestureDetector;

import com.app.klikfilm.widget.KlikFilmPlayerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * Pinching out fills the view with the video (cropped); pinching in fits it back.
 */
public class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final KlikFilmPlayerView playerView;
    private final SimpleExoPlayer player;
    private float scaleFactor = 1.0f;

    public PinchListener(KlikFilmPlayerView playerView, SimpleExoPlayer player) {
        this.playerView = playerView;
        this.player = player;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Only the latest step's factor is kept, not a product over the whole gesture, so the last
        // movement decides. For example, a final step of 1.03 means fill.
        scaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // A factor of exactly 1.0 leaves the modes as they are.
        if (scaleFactor > 1.0f) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        } else if (scaleFactor < 1.0f) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
        }
        super.onScaleEnd(detector);
    }
}
