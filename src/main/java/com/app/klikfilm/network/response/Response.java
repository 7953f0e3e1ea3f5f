package com.app.klikfilm.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the main and member APIs: {status, desc, data, error{code, desc}, active}.
 */
public class Response<T> {

    @SerializedName("status")
    private String status;

    @SerializedName("desc")
    private String desc;

    @SerializedName("data")
    private T data;

    @SerializedName("error")
    private Error error;

    @SerializedName("active")
    private String active;

    public String getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public String getActive() {
        return active;
    }

    /**
     * A reply is an error when it carries an error object or its status is not "success".
     */
    public boolean isError() {
        return error != null || status == null || !status.equalsIgnoreCase("success");
    }

    public static class Error {
        @SerializedName("code")
        private int code;

        @SerializedName("desc")
        private String desc;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
