/*
 * Billing reply without the shared envelope; success means a status object whose code is the
 * string "0".
 */
package com.app.klikfilm.http.pojo;

public class BillingResponse {

    public Status status;
    public Result result;

    public boolean isSuccess() {
        return status != null && "0".equals(status.code);
    }

    public static class Status {
        public String code;
        public String desc;
    }
    public static class Result {
        public String exp_date;
        public String msisdn;
        public String member;
    }
}
