package com.app.klikfilm.util;

import com.app.klikfilm.http.pojo.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a response's titles into the rows of a list: titles without a thumbnail get an empty one,
 * and a missing list gives no rows.
 */
public class VideoItemMapper {
    public static List<VideoItem> map(List<VideoItem> items) {
        List<VideoItem> rows = new ArrayList<>();
        if (items == null) {
            return rows;
        }
        for (VideoItem item : items) {
            if (item != null) {
                if (item.thumbnail == null) {
                    item.thumbnail = new com.app.klikfilm.http.pojo.VideoThumbnail();
                }
                rows.add(item);
            }
        }
        return rows;
    }
}
