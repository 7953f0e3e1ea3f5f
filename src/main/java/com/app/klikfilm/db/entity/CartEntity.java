/*
 * A row of the cart table: Room fills and reads it through the getters and setters, and stores the
 * merchandise as a JSON string through MerchandiseConverter.
 */
package com.app.klikfilm.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.app.klikfilm.models.store.Merchandise;
import com.google.gson.Gson;

/**
 * A merchandise in the cart, with its quantity.
 */
@Entity(tableName = "cart")
@TypeConverters(CartEntity.MerchandiseConverter.class)
public class CartEntity {

    /**
     * With autoGenerate, an id of 0 lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Room has no column type for Merchandise, so the converter turns it into a string column.
     */
    private Merchandise merchandise;
    private int qty;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Merchandise getMerchandise() {
        return merchandise;
    }

    public void setMerchandise(Merchandise merchandise) {
        this.merchandise = merchandise;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /** Keeps the merchandise as JSON in its column. */
    public static class MerchandiseConverter {
        /**
         * One Gson is shared by both static converter methods.
         */
        private static final Gson GSON = new Gson();

        @TypeConverter
        public static String toJson(Merchandise merchandise) {
            return GSON.toJson(merchandise);
        }

        @TypeConverter
        public static Merchandise fromJson(String json) {
            return GSON.fromJson(json, Merchandise.class);
        }
    }
}
