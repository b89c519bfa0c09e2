package app.util

import android.content.Context
import app.product.model.ProductEntity
import app.productdata.ProductDao
import com.jalledor.android.data.remote.ApiInterface
import json.JsonParser

/**
 * Kind 5: the store locator's file cache (the app's files and their JSON). Kind 6: the product
 * repository of the price scanner, the item-price API and the scan history kept in the product
 * database.
 */
class ApiRepository private constructor(val kind: Int) {
    lateinit var apiInterface: ApiInterface
    lateinit var productDao: ProductDao
    lateinit var context: Context
    lateinit var jsonParser: JsonParser

    constructor(kind: Int, apiInterface: ApiInterface, productDao: ProductDao) : this(kind) {
        this.apiInterface = apiInterface
        this.productDao = productDao
    }

    constructor(context: Context, kind: Int) : this(kind) {
        this.context = context
        this.jsonParser = JsonParser()
    }

    suspend fun deleteProduct(product: ProductEntity) {
        productDao.delete(product)
    }
}
