/*
 * Gson model of one telco's configuration: an icon string plus three nested groups read from
 * "token", "registration" and "passkey". Token and Passkey have the same shape, a sender and an
 * smsFormat string. Registration holds a type, a target and a jsFunction string. Every field is
 * public and also has accessors. A nested group that is absent from the JSON stays null, so
 * callers must check it before reading its members.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

public class TelcoItemConfiguration {

    @SerializedName("icon")
    public String icon;

    @SerializedName("token")
    public Token token;

    @SerializedName("registration")
    public Registration registration;

    @SerializedName("passkey")
    public Passkey passkey;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public Registration getRegistration() {
        return registration;
    }

    public void setRegistration(Registration registration) {
        this.registration = registration;
    }

    public Passkey getPasskey() {
        return passkey;
    }

    public void setPasskey(Passkey passkey) {
        this.passkey = passkey;
    }

    /**
     * Sender and smsFormat for the token group. It uses the same JSON keys as Passkey but is a
     * separate type, so an instance of one cannot be assigned to the other.
     */
    public static class Token{

        @SerializedName("sender")
        public String sender;

        @SerializedName("smsFormat")
        public String smsFormat;

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSmsFormat() {
            return smsFormat;
        }

        public void setSmsFormat(String smsFormat) {
            this.smsFormat = smsFormat;
        }
    }

    /**
     * Registration settings as three strings under the keys "type", "target" and "jsFunction".
     * None of them is parsed or checked here.
     */
    public static class Registration{

        @SerializedName("type")
        public String type;

        @SerializedName("target")
        public String target;

        @SerializedName("jsFunction")
        public String jsFunction;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getJsFunction() {
            return jsFunction;
        }

        public void setJsFunction(String jsFunction) {
            this.jsFunction = jsFunction;
        }
    }

    /**
     * Uses the same two keys as Token, read from inside the "passkey" object.
     */
    public static class Passkey{

        @SerializedName("sender")
        public String sender;

        @SerializedName("smsFormat")
        public String smsFormat;

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSmsFormat() {
            return smsFormat;
        }

        public void setSmsFormat(String smsFormat) {
            this.smsFormat = smsFormat;
        }
    }
}
