/*
 * Credit entry used by the artist, director and producer lists: an id and a title.
 */
package com.app.klikfilm.http.pojo;

public class Crew {
    public int id;
    public String title;
}
