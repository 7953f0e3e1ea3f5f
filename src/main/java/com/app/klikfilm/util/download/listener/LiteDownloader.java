package com.app.klikfilm.util.download.listener;

/**
 * Runs downloads: add starts one and gives its id, cancel stops it.
 */
public interface LiteDownloader {
    int add(Request request);

    void cancel(int id);
}
