package com.app.klikfilm.event;

/**
 * Posted after watching or logging in; Home refreshes its continue-watching and user rows.
 */
public class WatchEvent {
    private boolean countinueWatch;
    private boolean login;

    public WatchEvent(boolean countinueWatch, boolean login) {
        this.countinueWatch = countinueWatch;
        this.login = login;
    }

    public boolean isCountinueWatch() {
        return countinueWatch;
    }

    public boolean isLogin() {
        return login;
    }
}
