/*
 * Reads the JSON category object into the public summary field.
 */
package com.app.klikfilm.models.highlight;

import com.app.klikfilm.http.pojo.HighlightSummary;
import com.google.gson.annotations.SerializedName;

public class HighlightCategory {
    @SerializedName("category")
    public HighlightSummary summary;
}
