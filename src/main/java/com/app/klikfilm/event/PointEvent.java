package com.app.klikfilm.event;

/**
 * Posted by the point dialog: whether the user skipped paying with points, and the payment.
 */
public class PointEvent {
    private boolean skip;
    private PayEvent payEvent;

    public PointEvent(boolean skip, PayEvent payEvent) {
        this.skip = skip;
        this.payEvent = payEvent;
    }

    public boolean isSkip() {
        return skip;
    }

    public PayEvent getPayEvent() {
        return payEvent;
    }
}
