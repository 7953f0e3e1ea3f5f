/*
 * Registration reply; Gson fills the private data field, which holds email and memberId, through
 * reflection.
 */
package com.app.klikfilm.http.pojo;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse extends AbResponse {

    @SerializedName("data")
    private Data data;

    public static class Data {
        @SerializedName("email")
        public String email;
        @SerializedName("memberId")
        public String memberId;
    }
}
