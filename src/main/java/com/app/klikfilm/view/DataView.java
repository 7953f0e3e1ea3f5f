package com.app.klikfilm.view;

/**
 * A view that a presenter feeds with one kind of data.
 */
public interface DataView<T> extends BaseView {
    void showData(T data);

    void showProgress();

    void hideProgress();
}
