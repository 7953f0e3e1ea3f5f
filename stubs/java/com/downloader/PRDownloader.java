/*
 * Stand-in for PRDownloader (com.downloader, not served): the app only initialises it.
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
    }
}
