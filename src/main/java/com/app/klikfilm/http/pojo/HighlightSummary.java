/*
 * Titled group of videos. Gson uses the empty constructor, and the three-argument one builds a
 * group directly in code.
 */
package com.app.klikfilm.http.pojo;

import java.util.List;

public class HighlightSummary {
    public int id;
    public String title;
    public List<VideoItem> content;
    public HighlightSummary() {

    }
    public HighlightSummary(int id, String title, List<VideoItem> content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }
}
