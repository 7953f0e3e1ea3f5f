/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source;

import java.util.Arrays;

/**
 * The track types a source offers, one group per type (C.TRACK_TYPE_*).
 */
public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    /** A source that knows its track groups once prepared. */
    public interface Provider {
        TrackGroupArray getTrackGroups();
    }

    public final int length;
    private final int[] trackTypes;

    public TrackGroupArray(int... trackTypes) {
        this.trackTypes = trackTypes.clone();
        this.length = trackTypes.length;
    }

    public int getTrackType(int index) {
        return trackTypes[index];
    }

    public boolean contains(int trackType) {
        for (int type : trackTypes) {
            if (type == trackType) {
                return true;
            }
        }
        return false;
    }

    public TrackGroupArray merge(TrackGroupArray other) {
        int[] all = Arrays.copyOf(trackTypes, length + other.length);
        System.arraycopy(other.trackTypes, 0, all, length, other.length);
        return new TrackGroupArray(all);
    }
}
