/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.scheduler;

import android.content.Context;

/** Plain: nothing is scheduled with the platform here. */
public final class PlatformScheduler implements Scheduler {
    private final int jobId;

    public PlatformScheduler(Context context, int jobId) {
        this.jobId = jobId;
    }

    @Override
    public boolean cancel() {
        return true;
    }
}
