package com.app.klikfilm.drm;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.io.File;

/**
 * A span of ZipCache: an entry of the downloaded zip, unpacked into a file.
 */
public class ZipCacheSpan extends CacheSpan {
    public ZipCacheSpan(String key, long position, long length, long lastAccessTimestamp, File file) {
        super(key, position, length, lastAccessTimestamp, file);
    }
}
