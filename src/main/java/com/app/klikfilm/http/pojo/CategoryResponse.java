/*
 * Category list envelope whose isSuccess ignores status and desc and always reports true.
 */
package com.app.klikfilm.http.pojo;

import java.util.List;

public class CategoryResponse extends AbResponse {


    public Data data;

    @Override
    public boolean isSuccess() {
        return true;
    }

    public static class Data {
        public List<Category> generic;
    }
}
