package app.productdata

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.checkout.CheckoutBinding
import app.dialog.LambdaAction
import app.product.model.ProductEntity
import com.google.gson.Gson

/** Controls different scenarios for getting product data from cache */
class ProductDao(database: RoomDatabase) {
    /** Converter used when reading and writing the secondaryImages column. */
    val typeConverters = lazy { Gson() }
    /**
     * Kept as passed in; the row reads and writes take their connection as an argument.
     */
    val database: RoomDatabase = database
    /** Binds a product to the insert statement. */
    val insertAdapter = CheckoutBinding(this)

    /** Every stored product, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<ProductEntity> =
        performSuspending(database, true, false, ProductDataLambdas(this, 0)) as List<ProductEntity>

    suspend fun insert(product: ProductEntity) {
        performSuspending(database, false, true, ProductDataWriter(this, product, 1))
    }

    suspend fun delete(product: ProductEntity) {
        performSuspending(database, false, true, ProductDataWriter(this, product, 0))
    }

    suspend fun deleteAll() {
        performSuspending(database, false, true, LambdaAction(1))
    }
}
