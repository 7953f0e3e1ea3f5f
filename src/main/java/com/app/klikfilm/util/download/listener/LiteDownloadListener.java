package com.app.klikfilm.util.download.listener;

/**
 * Hears one download: its start, progress, failure and end (on the main thread).
 */
public interface LiteDownloadListener {
    void onStart(int id);

    void onProgress(int id, long progress, long size, int percent);

    void onError(int id, String msg, int code);

    void onSuccess(int id);
}
