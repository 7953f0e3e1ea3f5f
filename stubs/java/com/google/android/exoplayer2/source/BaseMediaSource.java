/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

/**
 * A source that loads its timeline on a background thread and reports it on the main thread; a
 * load failure is thrown from maybeThrowSourceInfoRefreshError.
 */
public abstract class BaseMediaSource implements MediaSource, TrackGroupArray.Provider {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile IOException loadError;
    private volatile SourceInfoRefreshListener listener;
    protected volatile TrackGroupArray trackGroups = TrackGroupArray.EMPTY;

    /** Loads what the source needs (on a background thread) and returns its timeline. */
    protected abstract Timeline load() throws IOException;

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener) {
        prepareSource(player, isTopLevelSource, listener, null);
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener,
                              TransferListener mediaTransferListener) {
        this.listener = listener;
        loadError = null;
        Thread loader = new Thread(() -> {
            try {
                Timeline timeline = load();
                mainHandler.post(() -> {
                    SourceInfoRefreshListener current = this.listener;
                    if (current != null) {
                        current.onSourceInfoRefreshed(this, timeline, null);
                    }
                });
            } catch (IOException e) {
                loadError = e;
            } catch (RuntimeException e) {
                loadError = new IOException(e);
            }
        }, "media-source");
        loader.setDaemon(true);
        loader.start();
    }

    /** A later load of the source (a live manifest's refresh) failed. */
    protected void refreshFailed(IOException e) {
        loadError = e;
    }

    /** Loads this source in the calling thread (used by composite sources). */
    Timeline loadNow() throws IOException {
        return load();
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (loadError != null) {
            throw loadError;
        }
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return new MediaPeriod() {
        };
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    public void releaseSource(SourceInfoRefreshListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Override
    public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
    }

    @Override
    public void removeEventListener(MediaSourceEventListener eventListener) {
    }

    /** Loads a child, whatever kind of source it is. */
    protected static Timeline loadChild(MediaSource child) throws IOException {
        if (child instanceof BaseMediaSource) {
            return ((BaseMediaSource) child).loadNow();
        }
        child.maybeThrowSourceInfoRefreshError();
        return new Timeline(1, com.google.android.exoplayer2.C.TIME_UNSET, false);
    }

    protected static TrackGroupArray groupsOf(MediaSource child) {
        return child instanceof TrackGroupArray.Provider ? ((TrackGroupArray.Provider) child).getTrackGroups() : TrackGroupArray.EMPTY;
    }
}
