/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * A period of a DASH manifest: the track types of its adaptation sets and its protection data.
 */
public final class Period {
    public final String id;
    public final int[] trackTypes;
    public final DrmInitData drmInitData;

    public Period(String id, int[] trackTypes, DrmInitData drmInitData) {
        this.id = id;
        this.trackTypes = trackTypes;
        this.drmInitData = drmInitData;
    }
}
