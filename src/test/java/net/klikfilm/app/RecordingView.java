package net.klikfilm.app;


import android.content.Context;

import com.app.klikfilm.view.DataView;

import org.robolectric.RuntimeEnvironment;

/**
 * A DataView that records what a presenter shows, and waits for the request to end.
 */
public class RecordingView implements DataView<Object> {
    public Object data;
    public String error;
    public boolean progressShown;
    public boolean ended;

    @Override
    public void showData(Object data) {
        this.data = data;
    }

    @Override
    public void showProgress() {
        progressShown = true;
    }

    @Override
    public void hideProgress() {
        ended = true;
    }

    @Override
    public void isError(String message) {
        error = message;
    }

    @Override
    public Context getContext() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the presenter hides its progress (10 s at most). */
    public void awaitEnd() {
        Idle.until(() -> ended);
    }
}
