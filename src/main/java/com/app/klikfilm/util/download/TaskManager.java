/*
 * Runs each download on its own daemon thread, which streams the HTTP body into a file, and relays
 * start, progress, success and error to the request's listener on the main thread. The map of
 * running threads is the shared state. add puts an id in, and cancel and the final success or
 * error callbacks take it out. Both the copy loop and post check the map, so once an id leaves it
 * no further callback for that id runs.
 */
package com.app.klikfilm.util.download;

import android.os.Handler;
import android.os.Looper;

import com.app.klikfilm.util.download.listener.LiteDownloadListener;
import com.app.klikfilm.util.download.listener.LiteDownloader;
import com.app.klikfilm.util.download.listener.Request;
import com.velnozo.gdownloader.utils.ByteUtils;
import com.velnozo.gdownloader.utils.Ln;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads over HTTP, each on its own thread, into the request's folder. Ids run from 1 to 99
 * (they double as notification ids). A cancelled download stops, its partial file is removed and
 * its listener hears nothing more.
 */
public class TaskManager implements LiteDownloader {
    /**
     * The single shared instance; every caller of getManager gets this one, with its one id
     * counter and map.
     */
    private static final TaskManager MANAGER = new TaskManager();
    private static final int MAX_ID = 99;

    private final AtomicInteger lastId = new AtomicInteger();
    private final Map<Integer, Thread> running = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static LiteDownloader getManager() {
        return MANAGER;
    }

    @Override
    public int add(Request request) {
        // The counter wraps, so after 99 the next id is 1; for example 98, 99, 1, 2.
        int id = lastId.updateAndGet(i -> i >= MAX_ID ? 1 : i + 1);
        Thread thread = new Thread(() -> run(id, request), "download-" + id);
        thread.setDaemon(true);
        // The id is registered before the thread starts, so live() and post() already see it when
        // the worker queues onStart.
        running.put(id, thread);
        thread.start();
        return id;
    }

    @Override
    public void cancel(int id) {
        // Removing the id before interrupting makes both checks fail together. Callbacks already
        // queued are dropped, and the loop stops at its next chunk.
        Thread thread = running.remove(id);
        if (thread != null) {
            thread.interrupt();
        }
    }

    private boolean live(int id) {
        // A download goes on only while its id is still registered and its thread has not been
        // interrupted.
        return running.containsKey(id) && !Thread.currentThread().isInterrupted();
    }

    private void run(int id, Request request) {
        LiteDownloadListener listener = request.getCallBackListener();
        File file = new File(request.getDir(), request.getFileName());
        post(id, () -> listener.onStart(id));
        HttpURLConnection connection = null;
        try {
            // The parent is the request's folder, created here if it is missing.
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(request.getDownloadUrl()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            // Only 2xx statuses pass. Any other code becomes an IOException whose message is "HTTP
            // " plus the code, and it reaches onError.
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            // This is -1 when the server sends no length; percent then stays 0.
            long size = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (!live(id)) {
                        throw new InterruptedIOException();
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Integer percent, for example 16384 of 1638400 bytes gives 1. A post goes out
                    // only when the percent changes, so with a known size there are at most 101
                    // progress posts. With an unknown size there is one post, at 0.
                    int percent = size > 0 ? (int) (done * 100 / size) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // Copied into a final local so the posted lambda captures this chunk's
                        // total.
                        long progress = done;
                        post(id, () -> listener.onProgress(id, progress, size, percent));
                    }
                }
            }
            Ln.d("downloaded " + ByteUtils.getMb(done) + " MB to " + file);
            // The id is removed inside the posted callback, not before it, so post's map check
            // still passes for this callback. A cancel that lands first drops the success.
            post(id, () -> {
                running.remove(id);
                listener.onSuccess(id);
            });
        } catch (InterruptedIOException e) {
            // A cancel deletes the partial file and tells the listener nothing.
            file.delete();
        } catch (IOException | RuntimeException e) {
            Ln.e("download " + id + " failed: " + e);
            file.delete();
            post(id, () -> {
                running.remove(id);
                // String.valueOf turns a null message into "null"; the code passed is -1 for every
                // failure.
                listener.onError(id, String.valueOf(e.getMessage()), -1);
            });
        } finally {
            // Runs on every path, including cancel.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(int id, Runnable callback) {
        // The map is checked when the callback runs on the main thread, not when it is queued.
        main.post(() -> {
            if (running.containsKey(id)) {
                callback.run();
            }
        });
    }

    /**
     * A private marker, so the cancel path can be told apart from real I/O failures. Java requires
     * it to be caught before the broader IOException clause.
     */
    private static final class InterruptedIOException extends IOException {
    }
}
