/*
 * Envelope whose data wraps the video list under "content".
 */
package com.app.klikfilm.http.pojo;

import java.util.List;

public class HighlightVideoListResponse extends AbResponse {

    public Data data;

    public static class Data {

        public List<VideoItem> content;
    }
}
