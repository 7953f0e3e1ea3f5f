package com.app.klikfilm.event;

/**
 * Posted when the user cancels the point payment dialog.
 */
public class CancelEvent {
    private boolean cancel;

    public CancelEvent(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isCancel() {
        return cancel;
    }
}
