/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

import java.io.IOException;

/**
 * Plays its sources side by side (a video and its subtitles): the first source's timeline, the
 * track groups of all.
 */
public final class MergingMediaSource extends BaseMediaSource {
    private final MediaSource[] sources;

    public MergingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }

    @Override
    protected Timeline load() throws IOException {
        Timeline first = null;
        TrackGroupArray groups = TrackGroupArray.EMPTY;
        for (MediaSource source : sources) {
            Timeline timeline = loadChild(source);
            if (first == null) {
                first = timeline;
            }
            groups = groups.merge(groupsOf(source));
        }
        trackGroups = groups;
        return first == null ? Timeline.EMPTY : first;
    }
}
