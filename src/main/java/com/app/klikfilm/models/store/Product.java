package com.app.klikfilm.models.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of the store, bought with points.
 */
public abstract class Product implements Parcelable {

    private String name;
    private int point;

    public Product() {
    }

    public Product(String name, int point) {
        this.name = name;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public abstract void readFromParcel(Parcel in);
}
