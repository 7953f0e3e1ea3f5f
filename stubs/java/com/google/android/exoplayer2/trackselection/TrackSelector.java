/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Chooses tracks from what a prepared source offers.
 */
public abstract class TrackSelector {
    public abstract TrackSelectionArray selectTracks(TrackGroupArray trackGroups);
}
