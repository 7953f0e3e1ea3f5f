package com.app.klikfilm.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the partner (sticker) API: {data, desc}.
 */
public class KwikResponse<T> {

    @SerializedName("data")
    private T data;

    @SerializedName("desc")
    private String desc;

    public T getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }
}
