package com.app.klikfilm.network.response.verify;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the telco token check (pass_kf.php): {status, result}.
 */
public class ResponseVerify {

    @SerializedName("status")
    private String status;

    @SerializedName("result")
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }
}
