package com.app.klikfilm.http.pojo;

/**
 * Where a title being downloaded belongs, and how its download went.
 */
public class MovieDownloadProgress {
    public int vid;
    public int category_id;
    public int subcategory_id;
    public int completed;
    public boolean failed;
}
