/*
 * Gson reads the OTP server's status object into a nested Status. A reply without status leaves
 * getStatus() null, and if the code key is missing Gson leaves the int at 0, which reads the same
 * as OK.
 */
package com.app.klikfilm.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OTP server: {status:{code, desc, sessionid}}; code 0 is OK.
 */
public class ResponseOTP {

    @SerializedName("status")
    private Status status;

    public Status getStatus() {
        return status;
    }

    public static class Status {
        @SerializedName("code")
        private int code;

        @SerializedName("desc")
        private String desc;

        @SerializedName("sessionid")
        private String sessionid;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getSessionid() {
            return sessionid;
        }
    }
}
