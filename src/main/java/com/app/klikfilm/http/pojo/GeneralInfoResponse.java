/*
 * Envelope whose data holds one info record: code, title and text.
 */
package com.app.klikfilm.http.pojo;

public class GeneralInfoResponse extends AbResponse {

    public GeneralInfo data;

    public static class GeneralInfo {
        public String code;
        public String title;
        public String text;
    }
}
