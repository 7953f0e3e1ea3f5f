/*
 * Three String fields with getters only; the point is kept as text, so a caller parses it before
 * adding points up.
 */
package com.app.klikfilm.models.testModel;

/**
 * Sample point-history entry.
 */
public class HistoryPojo {
    private String date;
    private String name;
    private String point;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getPoint() {
        return point;
    }
}
