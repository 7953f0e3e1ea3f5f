/*
 * Envelope whose data holds a single token string on success.
 */
package com.app.klikfilm.http.pojo;

public class AccessTokenResponse extends AbResponse {

    public  Token data;

    public static class Token {
        public String token;
    }
}
