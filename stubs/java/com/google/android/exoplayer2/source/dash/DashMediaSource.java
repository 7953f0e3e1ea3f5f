/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;

/**
 * A DASH stream: loading reads its manifest for the duration, the live flag and the track types.
 * A live (dynamic) manifest is loaded again every few seconds; when that fails, the live has ended
 * and the player gets the error.
 */
public final class DashMediaSource extends BaseMediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final ParsingLoadable.Parser<? extends DashManifest> parser;
    /**
     * A fixed refresh period; ExoPlayer schedules live manifest reloads from the manifest's own
     * update period.
     */
    private static final long LIVE_REFRESH_MS = 2000;
    private DashManifest manifest;
    private Thread refresher;

    private DashMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ParsingLoadable.Parser<? extends DashManifest> parser) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.parser = parser;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    protected Timeline load() throws IOException {
        manifest = ParsingLoadable.load(dataSourceFactory.createDataSource(), parser, uri);
        TrackGroupArray groups = TrackGroupArray.EMPTY;
        for (int i = 0; i < manifest.getPeriodCount(); i++) {
            groups = groups.merge(new TrackGroupArray(manifest.getPeriod(i).trackTypes));
        }
        trackGroups = groups;
        if (manifest.dynamic && refresher == null) {
            refresher = new Thread(() -> {
                try {
                    while (true) {
                        Thread.sleep(LIVE_REFRESH_MS);
                        // A reloaded manifest replaces the field but publishes no new timeline or
                        // track groups, unlike ExoPlayer.
                        manifest = ParsingLoadable.load(dataSourceFactory.createDataSource(), parser, uri);
                    }
                } catch (IOException e) {
                    // The first failed reload ends refreshing and is kept for
                    // maybeThrowSourceInfoRefreshError; ExoPlayer retries failed manifest loads
                    // under its load error policy.
                    refreshFailed(e);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }, "dash-live-refresh");
            refresher.setDaemon(true);
            refresher.start();
        }
        return new Timeline(manifest.getPeriodCount(), manifest.durationMs, manifest.dynamic);
    }

    @Override
    public void releaseSource(SourceInfoRefreshListener listener) {
        super.releaseSource(listener);
        if (refresher != null) {
            refresher.interrupt();
        }
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;
        private ParsingLoadable.Parser<? extends DashManifest> parser = new DashManifestParser();

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setManifestParser(ParsingLoadable.Parser<? extends DashManifest> parser) {
            this.parser = parser;
            return this;
        }

        public DashMediaSource createMediaSource(Uri uri) {
            return new DashMediaSource(uri, dataSourceFactory, parser);
        }
    }
}
