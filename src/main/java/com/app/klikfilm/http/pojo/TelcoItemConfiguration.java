/*
 * Per-telco settings: an SMS sender and format for token and for passkey, a registration target,
 * and an icon.
 */
package com.app.klikfilm.http.pojo;

public class TelcoItemConfiguration {

    public Token token;
    public Passkey passkey;
    public Registration registration;
    public String icon;

    public static class Token {

        public String sender;
        public String smsFormat;

        @Override
        public String toString() {
            // Prints "token:" followed by sender and format joined by a comma, e.g. token:S,F.
            // Null parts print as "null", and Passkey follows the same pattern.
            return "token:" + sender + "," + smsFormat;
        }
    }

    public static class Passkey {

        public String sender;
        public String smsFormat;

        @Override
        public String toString() {
            return "passkey:" + sender + "," + smsFormat;
        }
    }

    public static class Registration {

        public String jsFunction;
        public String target;
        public String type;
    }
}
