/*
 * Abstract Room database whose one declared accessor returns a ProductDao; Room generates the
 * implementation.
 */
package com.jalledor.android.data.local.db;

import app.productdata.ProductDao;

import androidx.room.RoomDatabase;

public abstract class ProductDatabase extends RoomDatabase {

    public abstract ProductDao productDao();

}
