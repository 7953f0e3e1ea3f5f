/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * A plain player: it keeps state, position and listeners; it decodes and renders nothing.
 */
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {

    @Override
    public final void seekTo(long positionMs) {
        seekTo(getCurrentWindowIndex(), positionMs);
    }

    @Override
    public final void stop() {
        stop(false);
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.isDynamic();
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && !timeline.isDynamic();
    }
}
