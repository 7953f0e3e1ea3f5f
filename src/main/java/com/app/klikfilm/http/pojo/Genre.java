package com.app.klikfilm.http.pojo;

/**
 * Id and title of a genre of a VideoItem.
 */
public class Genre {
    public int id;
    public String title;
}
