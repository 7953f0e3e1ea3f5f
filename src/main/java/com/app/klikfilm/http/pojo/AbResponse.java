/*
 * Shared envelope: success means status is exactly "success", and a null desc yields a fixed
 * fallback error message.
 */
package com.app.klikfilm.http.pojo;

public abstract class AbResponse {
    public String status;
    public String desc;

    public boolean isSuccess() {
        return (status != null && status.equals("success"));
    }

    public String getErrorMessage() {
        return desc == null ? "ErrorRes Parsing response" : desc;
    }
}
