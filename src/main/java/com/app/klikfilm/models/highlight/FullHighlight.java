/*
 * Holds one Category together with one HighlightVideo, both passed to the constructor and stored
 * as given; it carries no JSON mapping annotations.
 */
package com.app.klikfilm.models.highlight;

import com.app.klikfilm.http.pojo.Category;
import com.app.klikfilm.models.HighlightVideo;

public class FullHighlight {
    private Category category;
    private HighlightVideo highlightVideo;

    public FullHighlight(Category category, HighlightVideo highlightVideo) {
        this.category = category;
        this.highlightVideo = highlightVideo;
    }
}
