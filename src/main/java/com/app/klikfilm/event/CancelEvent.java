package com.app.klikfilm.event;

/**
 * Posted when the user cancels the point payment dialog.
 */
public class CancelEvent {
    public CancelEvent(boolean cancel) {
    }
}
