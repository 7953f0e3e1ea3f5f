/*
 * Generic holder for any payload, unrelated to the status envelope.
 */
package com.app.klikfilm.http.pojo;

public class IResponse<T> {

    public T data;

    public IResponse(T data) {
        this.data = data;
    }
}
