/*
 * Gson-mapped holder for a list of categories read from the JSON key "generic". The field is
 * public and is also exposed through accessors.
 */
package com.app.klikfilm.models;

import com.app.klikfilm.http.pojo.Category;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenericCategory {

    @SerializedName("generic")
    public List<Category> generic;

    public List<Category> getGeneric() {
        return generic;
    }

    public void setGeneric(List<Category> generic) {
        this.generic = generic;
    }
}
