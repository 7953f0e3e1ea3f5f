/*
 * Holds one download's source URL, target folder, optional file name and listener, and exposes
 * them through the Request interface that a LiteDownloader reads. getRequest() gives a fresh
 * instance, and each setter returns that same instance, so the setup is one chained expression.
 */
package com.app.klikfilm.util.download;

import com.app.klikfilm.util.download.listener.LiteDownloadListener;
import com.app.klikfilm.util.download.listener.Request;
import com.velnozo.gdownloader.name_generator.HashCodeNameGenerator;

/**
 * Builds a download request; without a file name the file is named after the URL's hash.
 */
public class DownloadRequest implements Request {
    private String dir;
    private String downloadUrl;
    private String fileName;
    private LiteDownloadListener listener;

    public static DownloadRequest getRequest() {
        return new DownloadRequest();
    }

    public DownloadRequest setDir(String dir) {
        this.dir = dir;
        return this;
    }

    public DownloadRequest setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public DownloadRequest setCallBackListener(LiteDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getDir() {
        return dir;
    }

    @Override
    public String getFileName() {
        // The fallback name is generated from the download URL on each call rather than stored. A
        // later setDownloadUrl therefore changes it, and the URL must be set before the name is
        // read. A name set explicitly always takes precedence.
        return fileName != null ? fileName : new HashCodeNameGenerator().getName(downloadUrl);
    }

    @Override
    public LiteDownloadListener getCallBackListener() {
        return listener;
    }
}
