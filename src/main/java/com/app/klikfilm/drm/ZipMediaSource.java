/*
 * Keeps the Uri of a zip-based source but implements every MediaSource method as a no-op: the
 * prepare, release and listener methods do nothing, and createPeriod returns null.
 */
package com.app.klikfilm.drm;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

public class ZipMediaSource implements MediaSource {

    /**
     * Set only by the constructor; none of the methods in this class reads it.
     */
    private Uri uri;

    public ZipMediaSource (Uri uri) {

        this.uri = uri;
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener) {

    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener, TransferListener mediaTransferListener) {

    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {

    }

    /**
     * Returns null whatever period id, allocator or start position is given, so this source never
     * produces a MediaPeriod.
     */
    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return null;
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {

    }

    @Override
    public void releaseSource(SourceInfoRefreshListener listener) {

    }

    @Override
    public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {

    }

    @Override
    public void removeEventListener(MediaSourceEventListener eventListener) {

    }
}
