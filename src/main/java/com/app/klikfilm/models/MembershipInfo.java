/*
 * Gson fills the nested subscription object and the telco string. toString prints only the
 * subscription's active value, or "null" when no subscription block arrived, so logging an
 * instance does not throw when the block is missing.
 */
package com.app.klikfilm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Membership of a user: the subscription state and the telco that bills it.
 */
public class MembershipInfo {

    @SerializedName("subscription")
    private Subscription subscription;

    @SerializedName("telco")
    private String telco;

    public Subscription getSubscription() {
        return subscription;
    }

    public String getTelco() {
        return telco;
    }

    @Override
    public String toString() {
        return "MembershipInfo{subscription=" + (subscription == null ? "null" : subscription.getActive())
                + ", telco=" + telco + "}";
    }

    public static class Subscription {
        /**
         * An int, so it reads 0 when the key is missing from the subscription block.
         */
        @SerializedName("active")
        private int active;

        public int getActive() {
            return active;
        }
    }

}
