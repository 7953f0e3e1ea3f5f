/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;

import java.io.File;

/**
 * A part of a cached resource: cached when it has a file, a hole otherwise.
 */
public class CacheSpan implements Comparable<CacheSpan> {
    public final String key;
    public final long position;
    public final long length;
    public final boolean isCached;
    public final File file;
    public final long lastAccessTimestamp;

    public CacheSpan(String key, long position, long length) {
        this(key, position, length, C.TIME_UNSET, null);
    }

    public CacheSpan(String key, long position, long length, long lastAccessTimestamp, File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.isCached = file != null;
        this.file = file;
        this.lastAccessTimestamp = lastAccessTimestamp;
    }

    @Override
    public int compareTo(CacheSpan other) {
        if (!key.equals(other.key)) {
            return key.compareTo(other.key);
        }
        return Long.compare(position, other.position);
    }
}
