/*
 * Serves media out of a local zip archive through ExoPlayer's Cache interface. A key ending in
 * .zip selects the archive and stands for its first .mpd entry; any other key is matched by its
 * last path segment against entries of that same archive. Both getContentLength and
 * startReadWriteNonBlocking record the archive in currentUri, so a .zip key must be handled before
 * any entry key. Extracted entries are kept as temporary files per key in files, and they are
 * deleted when a new archive is opened or on release. Most remaining Cache methods only log and
 * return fixed values such as 0, null or true.
 */
package com.app.klikfilm.drm;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipCache implements Cache {

    private static final String TAG = "ZipCache";

    private File directory;
    /**
     * Maps each key to the temporary file extracted for it, so a repeat startReadWriteNonBlocking
     * call returns that file without reading the archive again.
     */
    private Map<String, File> files = new HashMap<>();
    /**
     * Archive chosen by the last .zip key; without it, entry-key calls fail inside their try
     * blocks and return 0 or null.
     */
    private Uri currentUri;

    private final Context context;

    public ZipCache(Context context, File directory) {
        this.directory = directory;
        this.context = context;
    }

    @Override
    public ContentMetadata getContentMetadata(String key) {
        Log.d(TAG, "getContentMetadata:" + key);
        return DefaultContentMetadata.EMPTY;
    }

    @Override
    public long getCachedLength(String key, long position, long length) {
        Log.d(TAG, "getCachedLength:" + key);
        return 0;
    }

    @Override
    public Set<String> getKeys() {
        Log.d(TAG, "getKeys:");
        return null;
    }

    /**
     * Returns the uncompressed size that the matching entry reports. ZipEntry.getSize gives -1
     * when the stream does not know the size yet, and that -1 is passed back as is. No match or
     * any exception yields 0.
     */
    @Override
    public long getContentLength(String key) {
        Uri uri;
        ZipInputStream zis = null;
        try {
            Log.d(TAG, "getContentLength:" + key);
            if (key.endsWith(".zip")) {
                uri = Uri.parse(key);
                currentUri = uri;
                zis = new ZipInputStream(
                        new FileInputStream(uri.getPath()));

                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null) {
                    Log.d(TAG, "ze:" + ze.getName() + "," + ze.getSize());

                    // Only the first entry ending in .mpd counts; for example, an entry
                    // manifest.mpd of 2048 bytes makes the .zip key's length 2048.
                    if (ze.getName().endsWith(".mpd")) {
                        return ze.getSize();
                    }
                }
            } else {
                // Other keys name an entry inside the archive opened last
                uri = Uri.parse(key);
                zis = new ZipInputStream(
                        new FileInputStream(this.currentUri.getPath()));

                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null) {
                    Log.d(TAG, " ze:" + ze.getName() + "," + ze.getSize());

                    // The full entry name must equal the key's last segment, so an entry stored as
                    // video/seg1.m4s never matches a key ending in /seg1.m4s.
                    if (ze.getName().equals(uri.getLastPathSegment())) {
                        return ze.getSize();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            // Runs also after the early returns inside the loops, so the archive stream is closed
            // on every path.
            if (zis != null) {
                try {
                    zis.close();
                } catch (Exception ex) {

                }
            }
        }

        return 0;
    }

    /**
     * Deletes every extracted file but keeps the map entries, so a later read of the same key
     * finds no file and extracts it again.
     */
    @Override
    public void release() {
        Log.d(TAG, "release:");
        for (File file : files.values()) {
            file.delete();
        }
    }

    /**
     * The span's file is the extracted temporary file itself, so deleting it forces the next read
     * of that key to extract it again.
     */
    @Override
    public void releaseHoleSpan(CacheSpan cacheSpan) {
        Log.d(TAG, "releaseHoleSpan:" + cacheSpan.file);
        try {
            cacheSpan.file.delete();
        } catch (Exception ex) {

        }
    }

    @Override
    public void removeListener(String key, Listener listener) {
        Log.d(TAG, "removeListener:" + key);
    }

    @Override
    public void removeSpan(CacheSpan span) throws CacheException {
        Log.d(TAG, "removeSpan:");
    }

    @Override
    public CacheSpan startReadWrite(String key, long position) throws InterruptedException, CacheException {
        Log.d(TAG, "startReadWrite:" + key);
        return startReadWriteNonBlocking(key, position);
    }

    /**
     * Returns a span backed by a temporary file that holds the requested data, or null when
     * nothing matches or any error occurs. A key already in files whose file still exists is
     * served from that file whatever the position. A .zip key makes its archive current and copies
     * its first .mpd entry. Any other key copies the entry with the same name from the current
     * archive, starting position bytes into that entry.
     */
    @Override
    public CacheSpan startReadWriteNonBlocking(String key, long position) throws CacheException {
        Uri uri;
        byte[] buffer = new byte[512];
        ZipInputStream zis = null;
        try {
            Log.d(TAG, "startReadWriteNonBlocking:" + key + "," + position);
            File cacheFile = files.get(key);
            if (cacheFile != null && cacheFile.isFile()) {
                return new ZipCacheSpan(key, position, cacheFile.length(), C.TIME_UNSET, cacheFile);
            }

            if (key.endsWith(".zip")) {
                uri = Uri.parse(key);
                currentUri = uri;
                // Switching archives deletes every file extracted from the previous one, entry
                // files included.
                for (File file : files.values()) {
                    file.delete();
                }
                files.clear();
                zis = new ZipInputStream(new FileInputStream(uri.getPath()));

                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null) {
                    if (ze.getName().endsWith(".mpd")) {
                        File dir = context.getCacheDir();

                        File cf = File.createTempFile("unzip", ".mpd", dir);
                        FileOutputStream fos = new FileOutputStream(cf);
                        int n;
                        // Reads stop at the end of the current entry because read returns -1
                        // there, so the copy never runs into the next entry.
                        while ((n = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, n);
                        }
                        fos.close();
                        zis.closeEntry();

                        files.put(key, cf);

                        // The length given to the span is the size declared in the entry header,
                        // which can be -1, while the file holds the bytes that were actually read.
                        return new ZipCacheSpan(key, position, ze.getSize(), C.TIME_UNSET, cf);
                    }
                }
            } else {

                uri = Uri.parse(key);
                zis = new ZipInputStream(new FileInputStream(currentUri.getPath()));

                ZipEntry ze;

                while ((ze = zis.getNextEntry()) != null) {
                    Log.d(TAG, "  ze:" + ze.getName() + "," + ze.getSize());
                    if (ze.getName().equals(uri.getLastPathSegment())) {
                        File dir = context.getCacheDir();

                        File cf = File.createTempFile("unzip", ".mpd", dir);
                        FileOutputStream fos = new FileOutputStream(cf);
                        int n;
                        // The temporary file therefore starts at the requested offset. For
                        // example, position 1000 on a 5000-byte entry leaves 4000 bytes in the
                        // file, yet 5000 is still passed to the span as its length.
                        zis.skip(position);
                        while ((n = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, n);
                        }

                        fos.close();
                        zis.closeEntry();
                        files.put(key, cf);

                        return new ZipCacheSpan(key, position, ze.getSize(), C.TIME_UNSET, cf);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (Exception ex) {

                }
            }
        }

        return null;
    }

    @Override
    public File startFile(String key, long position, long length) throws CacheException {
        Log.d(TAG, "startFile:" + key);
        return null;
    }

    @Override
    public void setContentLength(String key, long totalLength) throws CacheException {
        Log.d(TAG, "setContentLength:" + key);
    }

    @Override
    public NavigableSet<CacheSpan> addListener(String key, Listener listener) {
        Log.d(TAG, "addListener:" + key);
        return null;
    }

    @Override
    public void applyContentMetadataMutations(String key, ContentMetadataMutations mutations) throws CacheException {
        Log.d(TAG, "applyContentMetadataMutations:" + key);
    }

    @Override
    public void commitFile(File file) throws CacheException {
        Log.d(TAG, "commitFile:" + file);
    }

    @Override
    public long getCacheSpace() {
        Log.d(TAG, "getCacheSpace:");
        return 0;
    }

    @Override
    public NavigableSet<CacheSpan> getCachedSpans(String key) {
        Log.d(TAG, "getCachedSpans:" + key);
        return null;
    }

    /**
     * Every key and range counts as cached here, with no lookup in files.
     */
    @Override
    public boolean isCached(String key, long position, long length) {
        Log.d(TAG, "isCached:" + key);
        return true;
    }
}
