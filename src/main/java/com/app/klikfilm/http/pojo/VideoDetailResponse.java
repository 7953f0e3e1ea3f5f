/*
 * Envelope whose data is one full video item.
 */
package com.app.klikfilm.http.pojo;

public class VideoDetailResponse extends AbResponse {

    public VideoItem data;
}
