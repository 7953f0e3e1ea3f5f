/*
 * Passkey reply that counts as success only when status succeeds and an msisdn was returned.
 */
package com.app.klikfilm.http.pojo;

public class PasskeyResponse extends AbResponse {
    public Data data;

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && data != null && data.msisdn != null;
    }

    public static class Data {
        public String msisdn;
        public String telcoCode;
    }
}
