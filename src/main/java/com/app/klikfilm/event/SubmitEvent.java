package com.app.klikfilm.event;

/**
 * Posted by the free-preview dialog when the user goes on to watch.
 */
public class SubmitEvent {
    private boolean submit;

    public SubmitEvent(boolean submit) {
        this.submit = submit;
    }

    public boolean isSubmit() {
        return submit;
    }
}
