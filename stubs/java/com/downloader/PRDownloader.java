/*
 * Stand-in for PRDownloader (com.downloader, not served): the app only initialises it.
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private static PRDownloaderConfig config;

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static PRDownloaderConfig getConfig() {
        return config;
    }
}
