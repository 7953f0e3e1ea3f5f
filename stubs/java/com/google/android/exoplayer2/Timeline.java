/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 * A plain player: it keeps state, position and listeners; it decodes and renders nothing.
 */
package com.google.android.exoplayer2;

/**
 * One window of media: its duration, and whether it is live (dynamic).
 */
public class Timeline {
    public static final Timeline EMPTY = new Timeline(0, C.TIME_UNSET, false);

    private final int periodCount;
    private final long durationMs;
    private final boolean dynamic;

    public Timeline(int periodCount, long durationMs, boolean dynamic) {
        this.periodCount = periodCount;
        this.durationMs = durationMs;
        this.dynamic = dynamic;
    }

    public boolean isEmpty() {
        return periodCount == 0;
    }

    public int getWindowCount() {
        return isEmpty() ? 0 : 1;
    }

    public int getPeriodCount() {
        return periodCount;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public boolean isDynamic() {
        return dynamic;
    }
}
