/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served in a fitting version).
 */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A cache in one folder: each committed file is a span "key at position"; an index file keeps
 * which key and position each file holds.
 */
public final class SimpleCache implements Cache {
    private static final String INDEX = "cached_content_index.properties";

    private final File directory;
    private final Map<String, TreeSet<CacheSpan>> spans = new HashMap<>();
    /**
     * Content metadata stays in memory in this stub and is never written to the index file, while
     * ExoPlayer's SimpleCache saves it with its index.
     */
    private final Map<String, DefaultContentMetadata> metadata = new HashMap<>();
    private final Map<File, String[]> pending = new HashMap<>();
    private final AtomicLong counter = new AtomicLong(System.currentTimeMillis());

    /**
     * The evictor is ignored, so nothing is ever evicted here, whatever evictor is passed;
     * ExoPlayer's SimpleCache lets it evict spans as they are added and touched.
     */
    public SimpleCache(File directory, CacheEvictor evictor) {
        this.directory = directory;
        directory.mkdirs();
        Properties index = new Properties();
        File indexFile = new File(directory, INDEX);
        if (indexFile.isFile()) {
            try (InputStream in = new FileInputStream(indexFile)) {
                index.load(in);
            } catch (IOException ignored) {
                // an unreadable index leaves the cache empty
            }
        }
        for (String name : index.stringPropertyNames()) {
            File file = new File(directory, name);
            String value = index.getProperty(name);
            int cut = value.indexOf(' ');
            if (file.isFile() && cut > 0) {
                add(new CacheSpan(value.substring(cut + 1), Long.parseLong(value.substring(0, cut)), file.length(),
                        file.lastModified(), file));
            }
        }
    }

    private void add(CacheSpan span) {
        spans.computeIfAbsent(span.key, k -> new TreeSet<>()).add(span);
    }

    private synchronized void saveIndex() {
        Properties index = new Properties();
        for (TreeSet<CacheSpan> set : spans.values()) {
            for (CacheSpan span : set) {
                index.setProperty(span.file.getName(), span.position + " " + span.key);
            }
        }
        try (OutputStream out = new FileOutputStream(new File(directory, INDEX))) {
            index.store(out, null);
        } catch (IOException ignored) {
            // the spans stay known to this process
        }
    }

    @Override
    public synchronized void release() {
        saveIndex();
    }

    @Override
    public synchronized NavigableSet<CacheSpan> addListener(String key, Listener listener) {
        return getCachedSpans(key);
    }

    @Override
    public void removeListener(String key, Listener listener) {
    }

    @Override
    public synchronized NavigableSet<CacheSpan> getCachedSpans(String key) {
        TreeSet<CacheSpan> set = spans.get(key);
        return set == null ? new TreeSet<>() : new TreeSet<>(set);
    }

    @Override
    public synchronized Set<String> getKeys() {
        return new HashSet<>(spans.keySet());
    }

    @Override
    public synchronized long getCacheSpace() {
        long total = 0;
        for (TreeSet<CacheSpan> set : spans.values()) {
            for (CacheSpan span : set) {
                total += span.length;
            }
        }
        return total;
    }

    /**
     * This stub does not block. ExoPlayer waits here until the key's span is no longer locked by
     * another writer.
     */
    @Override
    public CacheSpan startReadWrite(String key, long position) throws CacheException {
        return startReadWriteNonBlocking(key, position);
    }

    @Override
    public synchronized CacheSpan startReadWriteNonBlocking(String key, long position) {
        TreeSet<CacheSpan> set = spans.get(key);
        if (set != null) {
            CacheSpan floor = set.floor(new CacheSpan(key, position, C.LENGTH_UNSET));
            if (floor != null && floor.position + floor.length > position) {
                return floor;
            }
        }
        return new CacheSpan(key, position, C.LENGTH_UNSET);
    }

    @Override
    public synchronized File startFile(String key, long position, long length) {
        File file = new File(directory, counter.incrementAndGet() + ".exo");
        pending.put(file, new String[]{key, Long.toString(position)});
        return file;
    }

    @Override
    public synchronized void commitFile(File file) throws CacheException {
        String[] keyAndPosition = pending.remove(file);
        if (keyAndPosition == null || !file.isFile()) {
            throw new CacheException("not a started file: " + file);
        }
        add(new CacheSpan(keyAndPosition[0], Long.parseLong(keyAndPosition[1]), file.length(), System.currentTimeMillis(), file));
        saveIndex();
    }

    /**
     * The body is empty because no hole is ever locked; ExoPlayer releases the writer's lock on
     * the hole here.
     */
    @Override
    public void releaseHoleSpan(CacheSpan holeSpan) {
    }

    @Override
    public synchronized void removeSpan(CacheSpan span) {
        TreeSet<CacheSpan> set = spans.get(span.key);
        if (set != null && set.remove(span)) {
            if (set.isEmpty()) {
                spans.remove(span.key);
            }
            if (span.file != null) {
                span.file.delete();
            }
            saveIndex();
        }
    }

    @Override
    public synchronized boolean isCached(String key, long position, long length) {
        return getCachedLength(key, position, length) >= length;
    }

    @Override
    public synchronized long getCachedLength(String key, long position, long length) {
        // An uncached position gives 0 here, while ExoPlayer returns the negated length of the gap
        // to the next cached data, up to length.
        long end = position;
        for (CacheSpan span : getCachedSpans(key)) {
            if (span.position <= end && span.position + span.length > end) {
                end = span.position + span.length;
            }
        }
        return Math.min(end - position, length);
    }

    @Override
    public synchronized void setContentLength(String key, long length) {
        applyContentMetadataMutations(key, new ContentMetadataMutations().set("exo_len", length));
    }

    @Override
    public synchronized long getContentLength(String key) {
        return getContentMetadata(key).get("exo_len", C.LENGTH_UNSET);
    }

    @Override
    public synchronized void applyContentMetadataMutations(String key, ContentMetadataMutations mutations) {
        metadata.put(key, ((DefaultContentMetadata) getContentMetadata(key)).copyWith(mutations));
    }

    @Override
    public synchronized ContentMetadata getContentMetadata(String key) {
        DefaultContentMetadata data = metadata.get(key);
        return data == null ? DefaultContentMetadata.EMPTY : data;
    }

}
