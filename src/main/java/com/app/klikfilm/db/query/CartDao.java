/*
 * Adds cart rows and reads them back, either in id order or as a count.
 */
package com.app.klikfilm.db.query;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.app.klikfilm.db.entity.CartEntity;

import java.util.List;

/**
 * The cart's queries.
 */
@Dao
public interface CartDao {
    /**
     * Each call inserts a new row, so the same merchandise added twice gives two rows.
     */
    @Insert
    void add(CartEntity entity);

    @Query("SELECT * FROM cart ORDER BY id")
    List<CartEntity> getAll();

    @Query("SELECT COUNT(*) FROM cart")
    int getCount();
}
