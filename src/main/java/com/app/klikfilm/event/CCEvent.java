package com.app.klikfilm.event;

/**
 * Posted by the payment web views with the URL the payment page redirected to.
 */
public class CCEvent {
    private String url;

    public CCEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
