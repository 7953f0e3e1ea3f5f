/*
 * Sets the generic response wrapper's payload to a list of categories.
 */
package com.app.klikfilm.network.response;

import com.app.klikfilm.http.pojo.Category;

import java.util.List;

public class ResponseCategory extends Response<List<Category>> {
}
