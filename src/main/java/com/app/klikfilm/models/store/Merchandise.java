/*
 * Describes a store item built on Product's name and point, adding a category, an image URI and an
 * onCart flag. The Parcelable methods write and read Product's fields first through writeProduct
 * and readProduct, then the category and the image URI. onCart is never parcelled, so any copy
 * read from a parcel has it false.
 */
package com.app.klikfilm.models.store;

import android.os.Parcel;
import android.os.Parcelable;

public class Merchandise extends Product implements Parcelable {

    private String category;
    private String imageUri;

    /**
     * Has no initializer and none of the three constructors sets it, so it starts false and
     * changes only through setOnCart.
     */
    private boolean onCart;

    public Merchandise() {
    }

    public Merchandise(String name, int point, String category, String imageUri) {
        super(name, point);
        this.category = category;
        this.imageUri = imageUri;
    }

    // getter & setter
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setOnCart(boolean onCart) {
        this.onCart = onCart;
    }

    public boolean isOnCart() {
        // onCart default value == false;
        return this.onCart;
    }

    /**
     * Writes the name and point, then the category and the image URI. readFromParcel and the Parcel constructor must
     * read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeProduct(dest);
        dest.writeString(this.category);
        dest.writeString(this.imageUri);
    }

    /**
     * Overwrites this object's name, point, category and image URI with the values read from the
     * parcel, and leaves onCart unchanged.
     */
    @Override
    public void readFromParcel(Parcel in) {
        readProduct(in);
        this.category = in.readString();
        this.imageUri = in.readString();
    }

    protected Merchandise(Parcel in) {
        readProduct(in);
        this.category = in.readString();
        this.imageUri = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Merchandise> CREATOR = new Creator<Merchandise>() {
        @Override
        public Merchandise createFromParcel(Parcel in) {
            return new Merchandise(in);
        }

        @Override
        public Merchandise[] newArray(int size) {
            return new Merchandise[size];
        }
    };
}
