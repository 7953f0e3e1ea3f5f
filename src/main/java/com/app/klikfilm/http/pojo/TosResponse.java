/*
 * Envelope whose data is a single plain string.
 */
package com.app.klikfilm.http.pojo;

public class TosResponse extends AbResponse {
    public String data;
}
