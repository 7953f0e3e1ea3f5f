/*
 * Envelope whose data is a flat list of categories.
 */
package com.app.klikfilm.http.pojo;

import java.util.List;

public class HighlightCategoryResponse extends AbResponse {
    public List<Category> data;
}
