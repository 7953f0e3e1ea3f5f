package com.app.klikfilm.util.download.listener;

/**
 * A download to run: where from, where to, and who hears it.
 */
public interface Request {
    String getDownloadUrl();

    String getDir();

    String getFileName();

    LiteDownloadListener getCallBackListener();
}
