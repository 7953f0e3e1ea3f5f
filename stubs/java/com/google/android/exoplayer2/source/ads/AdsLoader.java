/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.upstream.DataSpec;

public interface AdsLoader {

    interface EventListener {
        void onAdPlaybackState(AdPlaybackState adPlaybackState);

        void onAdLoadError(AdsMediaSource.AdLoadException error, DataSpec dataSpec);

        void onAdClicked();

        void onAdTapped();
    }

    void release();
}
