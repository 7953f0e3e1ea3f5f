/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

/**
 * Content with ads: this stand-in plays the content source only.
 */
public final class AdsMediaSource extends BaseMediaSource {

    public interface MediaSourceFactory {
        MediaSource createMediaSource(Uri uri);

        int[] getSupportedTypes();
    }

    public static final class AdLoadException extends IOException {
        public AdLoadException(Exception cause) {
            super(cause);
        }
    }

    private final MediaSource contentMediaSource;

    /**
     * The ad source factory, ads loader and view group are ignored, so no ads are requested or
     * inserted; ExoPlayer starts the loader when the source is prepared.
     */
    public AdsMediaSource(MediaSource contentMediaSource, MediaSourceFactory adMediaSourceFactory, AdsLoader adsLoader,
                          ViewGroup adUiViewGroup) {
        this.contentMediaSource = contentMediaSource;
    }

    @Override
    protected Timeline load() throws IOException {
        Timeline timeline = loadChild(contentMediaSource);
        trackGroups = groupsOf(contentMediaSource);
        return timeline;
    }
}
