/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.List;

public final class DashManifest {
    public final long durationMs;
    public final boolean dynamic;
    private final List<Period> periods;

    /**
     * ExoPlayer's constructor also takes timing values, such as availability start.
     */
    public DashManifest(long durationMs, boolean dynamic, List<Period> periods) {
        this.durationMs = durationMs;
        this.dynamic = dynamic;
        this.periods = periods;
    }

    public int getPeriodCount() {
        return periods.size();
    }

    public Period getPeriod(int index) {
        return periods.get(index);
    }
}
