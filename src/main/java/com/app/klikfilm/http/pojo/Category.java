/*
 * Category node that nests its own subcategories recursively, and toString recurses into the
 * subcategory list.
 */
package com.app.klikfilm.http.pojo;

import java.util.ArrayList;

public class Category {
    public int id;
    public String title;
    public int series;
    public ArrayList<Category> subcategory;
    /**
     * Gson runs the implicit no-arg constructor, so this stays 0 when the key is absent.
     */
    public int premium = 0;

    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", series='" + series + '\'' +
                ", subcategory=" + subcategory +
                ", premium=" + premium +
                '}';
    }
}
