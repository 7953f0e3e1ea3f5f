/*
 * Billing reply with only a status, whose code is numeric.
 */
package com.app.klikfilm.http.pojo;

public class BillingThreeResponse {

    public Status status;
    public static class Status {
       public int code;
        public String desc;
    }
}
