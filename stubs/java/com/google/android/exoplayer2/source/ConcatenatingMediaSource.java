/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays its sources one after the other: their durations add up.
 */
public final class ConcatenatingMediaSource extends BaseMediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public ConcatenatingMediaSource(MediaSource... sources) {
        this.sources.addAll(Arrays.asList(sources));
    }

    @Override
    protected Timeline load() throws IOException {
        long total = 0;
        TrackGroupArray groups = TrackGroupArray.EMPTY;
        for (MediaSource source : sources) {
            long duration = loadChild(source).getDurationMs();
            total = total == C.TIME_UNSET || duration == C.TIME_UNSET ? C.TIME_UNSET : total + duration;
            groups = groups.merge(groupsOf(source));
        }
        trackGroups = groups;
        // All children fold into one timeline whose duration is their sum, unknown if any child's
        // is, whereas ExoPlayer keeps one window per child.
        return new Timeline(sources.size(), sources.isEmpty() ? C.TIME_UNSET : total, false);
    }
}
