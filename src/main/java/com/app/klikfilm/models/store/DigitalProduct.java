package com.app.klikfilm.models.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Product with a provider and a free-form category string. The constants below are the category
 * values named in this class.
 */
public class DigitalProduct extends Product implements Parcelable {

    /**
     * The category field is not limited to these values; any string is stored as given.
     */
    public static final String CATEGORY_PAKET_DATA = "PAKET_DATA";
    public static final String CATEGORY_PULSA = "PULSA";

    private String provider;
    private String category;

    public DigitalProduct() {
    }

    public DigitalProduct(String name, int point, String provider, String category) {
        super(name, point);
        this.provider = provider;
        this.category = category;
    }

    // getter & setter
    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Writes the name and point, then the provider and the category. readFromParcel and the Parcel constructor must
     * read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeProduct(dest);
        dest.writeString(this.provider);
        dest.writeString(this.category);
    }

    /**
     * Overwrites this object's name, point, provider and category with the values read from the parcel.
     */
    @Override
    public void readFromParcel(Parcel in) {
        readProduct(in);
        this.provider = in.readString();
        this.category = in.readString();
    }

    protected DigitalProduct(Parcel in) {
        readProduct(in);
        this.provider = in.readString();
        this.category = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DigitalProduct> CREATOR = new Creator<DigitalProduct>() {
        @Override
        public DigitalProduct createFromParcel(Parcel in) {
            return new DigitalProduct(in);
        }

        @Override
        public DigitalProduct[] newArray(int size) {
            return new DigitalProduct[size];
        }
    };
}
