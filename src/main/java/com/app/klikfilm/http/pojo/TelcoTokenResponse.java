/*
 * Envelope giving a telco code plus an SMS sender and format.
 */
package com.app.klikfilm.http.pojo;

public class TelcoTokenResponse extends AbResponse {

    public Data data;

    public static class Data {
        public String telcoCode;
        public Sms sms;
    }

    public static class Sms {
        public String sender;
        public String format;
    }
}
