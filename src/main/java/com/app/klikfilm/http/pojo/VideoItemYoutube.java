/*
 * Wrapper holding a single sized stream entry.
 */
package com.app.klikfilm.http.pojo;

public class VideoItemYoutube {

    public VideoItemSize youtubeSize;
}
