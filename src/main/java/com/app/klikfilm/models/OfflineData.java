/*
 * A plain holder built by one sixteen-argument constructor. Only playOfflineCalled and progress
 * can change afterwards. progress is not a constructor argument, so it starts at 0 until
 * setProgress is called.
 */
package com.app.klikfilm.models;

/**
 * A downloaded title, as DBHelper keeps it.
 */
public class OfflineData {
    private int id;
    private String title;
    private String filePath;
    private String token;
    private String licenseServer;
    private String size_480x360;
    private int enqueue;
    private String file;
    private String subtitle;
    private String playId;
    private String date;
    private String access;
    /**
     * Whole seconds, kept as an int.
     */
    private int playDuration;
    private int expDays;
    private int playOfflineCalled;
    private int status;
    /**
     * Not set by the constructor; it reads 0 on a new instance.
     */
    private int progress;

    /**
     * Many neighbouring arguments share a type (several Strings in a row, several ints in a row),
     * so swapping two of them, for example playDuration and expDays, still compiles and silently
     * stores wrong values. Callers must pass them in exactly this order.
     */
    public OfflineData(int id, String title, String filePath, String token, String licenseServer, String size_480x360,
                       int enqueue, String file, String subtitle, String playId, String date, String access,
                       int playDuration, int expDays, int playOfflineCalled, int status) {
        this.id = id;
        this.title = title;
        this.filePath = filePath;
        this.token = token;
        this.licenseServer = licenseServer;
        this.size_480x360 = size_480x360;
        this.enqueue = enqueue;
        this.file = file;
        this.subtitle = subtitle;
        this.playId = playId;
        this.date = date;
        this.access = access;
        this.playDuration = playDuration;
        this.expDays = expDays;
        this.playOfflineCalled = playOfflineCalled;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The unpack folder, ending with a separator. */
    public String getFilePath() {
        return filePath;
    }

    public String getToken() {
        return token;
    }

    public String getLicenseServer() {
        return licenseServer;
    }

    public String getSize_480x360() {
        return size_480x360;
    }

    public String getFile() {
        return file;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPlayId() {
        return playId;
    }

    /** The download day, yyyy-MM-dd. */
    public String getDate() {
        return date;
    }

    public String getAccess() {
        return access;
    }

    /** Seconds played offline. */
    public int getPlayDuration() {
        return playDuration;
    }

    public int getPlayOfflineCalled() {
        return playOfflineCalled;
    }

    public void setPlayOfflineCalled(int playOfflineCalled) {
        // Changes the instance in place; any stored copy is not updated by this call.
        this.playOfflineCalled = playOfflineCalled;
    }

    /** 0 downloading, 2 unpacked and ready. */
    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Together with setPlayOfflineCalled, one of the only two ways to change an instance after
        // construction.
        this.progress = progress;
    }
}
