package com.app.klikfilm.http;

import com.app.klikfilm.http.pojo.IResponse;

/**
 * Hears an ApiClient request: its response, or its failure, then its end.
 */
public interface ResponseCallback<T> {
    void onSuccess(IResponse<T> response);

    void onFailure(Throwable t);

    void onComplete();
}
