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

    /** Writes the name and point; a subclass writes them before its own fields. */
    protected void writeProduct(Parcel dest) {
        dest.writeString(name);
        dest.writeInt(point);
    }

    /** Reads what writeProduct wrote, in its order. */
    protected void readProduct(Parcel in) {
        name = in.readString();
        point = in.readInt();
    }

    public abstract void readFromParcel(Parcel in);
}
