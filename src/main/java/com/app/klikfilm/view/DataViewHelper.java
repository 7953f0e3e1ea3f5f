/*
 * Adapts listeners to the DataView interface, so a presenter can drive a screen that does not
 * implement DataView itself. Setters chain on one instance, and attachView hands that instance to
 * a presenter and then runs the request. Only listeners set before that call receive its results.
 * Each interface method forwards to its listener, or does nothing when that listener is null.
 */
package com.app.klikfilm.view;

import android.content.Context;

import com.app.klikfilm.presenter.BasePresenter;

/**
 * A DataView built from listeners, so a screen can run several requests with different data
 * types. Each getInstance() is a new helper; a listener left unset does nothing.
 */
public class DataViewHelper<T> implements DataView<T> {

    public interface ShowDataListener<T> {
        void showData(T data);
    }

    public interface GetContextListener {
        Context getContext();
    }

    public interface IsErrorListener {
        void isError(String message);
    }

    /**
     * One listener type serves both showing and hiding progress.
     */
    public interface ProgressListener {
        void onProgress();
    }

    private ShowDataListener<T> showDataListener;
    private GetContextListener getContextListener;
    private IsErrorListener isErrorListener;
    private ProgressListener showProgressListener;
    private ProgressListener hideProgressListener;

    public static <T> DataViewHelper<T> getInstance() {
        return new DataViewHelper<>();
    }

    public DataViewHelper<T> setShowDataListener(ShowDataListener<T> listener) {
        this.showDataListener = listener;
        return this;
    }

    public DataViewHelper<T> setGetContextListener(GetContextListener listener) {
        this.getContextListener = listener;
        return this;
    }

    public DataViewHelper<T> setIsErrorListener(IsErrorListener listener) {
        this.isErrorListener = listener;
        return this;
    }

    /**
     * Named as spelled; callers must use this spelling.
     */
    public DataViewHelper<T> setShowProggressListener(ProgressListener listener) {
        this.showProgressListener = listener;
        return this;
    }

    public DataViewHelper<T> setHideProggressListener(ProgressListener listener) {
        this.hideProgressListener = listener;
        return this;
    }

    /**
     * Attaches this helper to the presenter, then runs the request.
     */
    @SuppressWarnings("unchecked")
    public void attachView(BasePresenter presenter, Runnable request) {
        // Attaching before running means the presenter already holds this helper when the request
        // starts.
        presenter.attachView(this);
        request.run();
    }

    @Override
    public void showData(T data) {
        if (showDataListener != null) showDataListener.showData(data);
    }

    @Override
    public void showProgress() {
        if (showProgressListener != null) showProgressListener.onProgress();
    }

    @Override
    public void hideProgress() {
        if (hideProgressListener != null) hideProgressListener.onProgress();
    }

    @Override
    public void isError(String message) {
        if (isErrorListener != null) isErrorListener.isError(message);
    }

    @Override
    public Context getContext() {
        // Without a context listener this returns null. Inheriting BaseView's default instead
        // would cast this helper, which is not a Context, and throw.
        return getContextListener != null ? getContextListener.getContext() : null;
    }
}
