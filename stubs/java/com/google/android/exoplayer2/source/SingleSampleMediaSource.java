/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * One sample file, such as a subtitle: a text track of the given duration.
 */
public final class SingleSampleMediaSource extends BaseMediaSource {
    private final Uri uri;
    private final Format format;
    private final long durationUs;

    private SingleSampleMediaSource(Uri uri, Format format, long durationUs) {
        this.uri = uri;
        this.format = format;
        this.durationUs = durationUs;
        this.trackGroups = new TrackGroupArray(C.TRACK_TYPE_TEXT);
    }

    public Uri getUri() {
        return uri;
    }

    public Format getFormat() {
        return format;
    }

    @Override
    protected Timeline load() {
        return new Timeline(1, durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000, false);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public SingleSampleMediaSource createMediaSource(Uri uri, Format format, long durationUs) {
            // The data source factory is never used and the file is never read; ExoPlayer loads
            // the sample from the URI.
            return new SingleSampleMediaSource(uri, format, durationUs);
        }
    }
}
