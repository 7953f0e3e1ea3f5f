/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads from the cache where a span of the key is cached, from upstream otherwise.
 */
public final class CacheDataSource implements DataSource {

    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    private final Cache cache;
    private final DataSource upstream;
    private final EventListener eventListener;
    private RandomAccessFile cached;
    private DataSource reading;
    private Uri uri;

    /**
     * The flags are ignored here, unlike ExoPlayer, where FLAG_BLOCK_ON_CACHE makes reads wait for
     * a locked span and FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after an error.
     */
    public CacheDataSource(Cache cache, DataSource upstream, int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.eventListener = eventListener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        CacheSpan span;
        try {
            span = cache.startReadWrite(key, dataSpec.position);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        if (span != null && span.isCached) {
            cached = new RandomAccessFile(span.file, "r");
            cached.seek(dataSpec.position - span.position);
            long length = cached.length() - cached.getFilePointer();
            if (eventListener != null) {
                eventListener.onCachedBytesRead(cache.getCacheSpace(), length);
            }
            return length;
        }
        if (span != null) {
            cache.releaseHoleSpan(span);
        }
        // Upstream bytes are only passed through and never written into the cache in this stub,
        // while ExoPlayer's CacheDataSource also writes what it reads from upstream into cache
        // files.
        reading = upstream;
        return upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (cached != null) {
            int n = cached.read(buffer, offset, readLength);
            return n < 0 ? C.RESULT_END_OF_INPUT : n;
        }
        return reading.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (cached != null) {
            cached.close();
            cached = null;
        }
        if (reading != null) {
            reading.close();
            reading = null;
        }
    }
}
