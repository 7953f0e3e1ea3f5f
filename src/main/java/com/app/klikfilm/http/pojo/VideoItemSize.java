/*
 * One stream variant: url, bandwidth, playlist and label, all as strings.
 */
package com.app.klikfilm.http.pojo;

public class VideoItemSize {
    public String url;
    public String bandwidth;
    public String playlist;
    public String label;
}
