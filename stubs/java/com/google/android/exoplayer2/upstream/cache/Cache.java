/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.util.NavigableSet;
import java.util.Set;

public interface Cache {

    interface Listener {
        void onSpanAdded(Cache cache, CacheSpan span);

        void onSpanRemoved(Cache cache, CacheSpan span);

        void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan);
    }

    class CacheException extends IOException {
        public CacheException(String message) {
            super(message);
        }

        public CacheException(Throwable cause) {
            super(cause);
        }
    }

    void release();

    NavigableSet<CacheSpan> addListener(String key, Listener listener);

    void removeListener(String key, Listener listener);

    NavigableSet<CacheSpan> getCachedSpans(String key);

    Set<String> getKeys();

    long getCacheSpace();

    CacheSpan startReadWrite(String key, long position) throws InterruptedException, CacheException;

    CacheSpan startReadWriteNonBlocking(String key, long position) throws CacheException;

    File startFile(String key, long position, long length) throws CacheException;

    void commitFile(File file) throws CacheException;

    void releaseHoleSpan(CacheSpan holeSpan);

    void removeSpan(CacheSpan span) throws CacheException;

    boolean isCached(String key, long position, long length);

    long getCachedLength(String key, long position, long length);

    void setContentLength(String key, long length) throws CacheException;

    long getContentLength(String key);

    void applyContentMetadataMutations(String key, ContentMetadataMutations mutations) throws CacheException;

    ContentMetadata getContentMetadata(String key);
}
