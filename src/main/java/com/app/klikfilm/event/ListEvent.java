package com.app.klikfilm.event;

/**
 * Posted after My List changes; Home refreshes its My List row.
 */
public class ListEvent {
    private boolean refresh;

    public ListEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
