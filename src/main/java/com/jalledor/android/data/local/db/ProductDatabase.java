package com.jalledor.android.data.local.db;

import app.productdata.ProductDao;

import invalidation.BaseDatabase;

public abstract class ProductDatabase extends BaseDatabase {

    /**
     * Abstract accessor; a concrete subclass must supply the ProductDao.
     */
    public abstract ProductDao productDao();

}
