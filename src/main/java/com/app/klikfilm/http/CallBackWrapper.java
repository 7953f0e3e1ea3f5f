/*
 * Requester reports each request's result through onResponse or onFailure, then onComplete.
 */
package com.app.klikfilm.http;

import com.app.klikfilm.http.pojo.IResponse;

public interface CallBackWrapper<T> {

    void onResponse(IResponse<T> response);

    void onFailure(Throwable t);

    void onComplete();
}
