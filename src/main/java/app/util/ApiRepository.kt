package app.util

import app.product.model.ProductEntity
import app.productdata.ProductDao
import com.jalledor.android.data.remote.ApiInterface

/**
 * Kind 6: the product repository of the price scanner, the item-price API and the scan history
 * kept in the product database.
 */
class ApiRepository(val kind: Int, val apiInterface: ApiInterface, val productDao: ProductDao) {

    suspend fun deleteProduct(product: ProductEntity) {
        productDao.delete(product)
    }
}
