/*
 * Publisher entry; unlike Crew, its id is a string.
 */
package com.app.klikfilm.http.pojo;

public class Publisher {
    public String id;
    public String title;
}
