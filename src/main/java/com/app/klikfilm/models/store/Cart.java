/*
 * Keeps a shopping cart as a map from each Merchandise to its quantity, changes counts one step at
 * a time and sums them in totalPoint. writeToParcel flattens the map as its size followed by
 * key-value pairs, and the Parcel constructor and readFromParcel read them back in that order.
 */
package com.app.klikfilm.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Cart implements Parcelable {
    private Map<Merchandise, Integer> products;

    public Cart(){
        this.products = new HashMap<>();
    }

    /**
     * Stores the given map itself, so changes made through this cart and through the caller's
     * reference are shared.
     */
    public Cart(Map<Merchandise, Integer> products){
        this.products = products;
    }

    /**
     * Puts the quantity directly, so a merchandise already in the cart has its old count replaced,
     * not added to.
     */
    public void addProductMerchandiseoCart(Merchandise merchandise, int qty){
        products.put(merchandise, qty);
    }

    /**
     * The merchandise must already be in the map. For an absent key get returns null, and unboxing
     * it for qty + 1 throws NullPointerException.
     */
    public void incrementQty(Merchandise merchandise){
        // increment by 1

        // get integer of current quantity
        Integer qty = products.get(merchandise);

        // remove
        products.remove(merchandise);

        // put
        products.put(merchandise, qty + 1);
    }

    /**
     * Follows the same rule as incrementQty. There is no lower bound, so a count of 1 becomes 0
     * and the entry stays in the map.
     */
    public void decrementQty(Merchandise merchandise){
        // decrement by 1

        // get integer of current quantity
        Integer qty = products.get(merchandise);

        // remove
        products.remove(merchandise);

        // put
        products.put(merchandise, qty - 1);
    }

    /**
     * Each entry adds its quantity times 1, so the result is the item count: quantities 2 and 3
     * give 5.0, and an empty cart gives 0.
     */
    public float totalPoint(){
        float price = 0;

        for (Map.Entry<Merchandise, Integer> entry : products.entrySet()) {
            Integer qty = entry.getValue();

            price += 1 * qty;
        }

        return price;
    }

    public Map<Merchandise, Integer> getProducts() {
        return products;
    }

    public void setProducts(Map<Merchandise, Integer> products) {
        this.products = products;
    }

    /***
     * parcelable
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(products.size());

        for(Map.Entry<Merchandise, Integer> entry: products.entrySet()) {
            dest.writeParcelable(entry.getKey(), flags);
            dest.writeValue(entry.getValue());
        }
    }

    public void readFromParcel(Parcel source) {
        int size = source.readInt();
        products = new HashMap<>(size);

        for(int i = 0; i < size; i++) {
            Merchandise k = source.readParcelable(Merchandise.class.getClassLoader());

            Integer v = (Integer)source.readValue(Integer.class.getClassLoader());
            products.put(k, v);
        }
    }

    protected Cart(Parcel in) {
        int size = in.readInt();
        products = new HashMap<>(size);

        for(int i = 0; i < size; i++) {
            Merchandise k = in.readParcelable(Merchandise.class.getClassLoader());

            Integer v = (Integer)in.readValue(Integer.class.getClassLoader());
            products.put(k, v);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Cart> CREATOR = new Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart(in);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };
}
