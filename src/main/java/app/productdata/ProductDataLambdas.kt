/*
 * Runs one of three bodies chosen by caseIndex, with target and p1 cast to whatever that body
 * needs. Case 0 is the read that ProductDao.getAll hands to performSuspending: it turns every
 * product_data row into a ProductEntity, decoding secondaryImages through the DAO's lazily built
 * Gson. Case 1 turns a collection element into text, and any other value adds an indent held in
 * target to a line.
 */
package app.productdata

import app.product.model.ProductEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Several single-argument lambdas in one class; [caseIndex] selects the body that runs. */
class ProductDataLambdas(val target: Any, val caseIndex: Int): (Any?) -> Any? {
    /**
     * A caseIndex that does not match the runtime types of target and p1 throws ClassCastException
     * at the first cast. Negative values also land in the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        // Values above 1 all fall into the indent branch.
        when (caseIndex) {
            // Reads every cached product, newest first.
            0 -> { val productDao = target as ProductDao; val connection = p1 as SQLiteConnection

                val queryString = "SELECT * FROM product_data ORDER BY lastUpdated DESC"
                return with(connection.prepare(queryString)) {
                    try {
                        // Each column index is resolved once by name before any row is stepped. A
                        // missing column throws here, and the finally block still closes the
                        // statement.
                        val indexOfUpc = getColumnIndexOrThrow(this@with, "upc")
                        val indexOfStyleName = getColumnIndexOrThrow(this@with, "styleName")
                        val indexOfPrice = getColumnIndexOrThrow(this@with, "price")
                        val indexOfStoreNumber = getColumnIndexOrThrow(this@with, "storeNumber")
                        val indexOfSku = getColumnIndexOrThrow(this@with, "sku")
                        val indexOfItemName = getColumnIndexOrThrow(this@with, "itemName")
                        val indexOfImageUrl = getColumnIndexOrThrow(this@with, "imageUrl")
                        val indexOfProductDetail = getColumnIndexOrThrow(this@with, "productDetail")
                        val indexOfSlug = getColumnIndexOrThrow(this@with, "slug")
                        val indexOfSecondaryImages = getColumnIndexOrThrow(this@with, "secondaryImages")
                        val indexOfLastUpdated = getColumnIndexOrThrow(this@with, "lastUpdated")
                        val result = ArrayList<ProductEntity>()
                        // step() returns false after the last row, so an empty table yields an
                        // empty list rather than null.
                        while (this@with.step()) {
                            // The arguments are positional and must follow ProductEntity's
                            // parameter order, which is separate from the SELECT column order.
                            val products = ProductEntity(this@with.getText(indexOfUpc),
                                this@with.getText(indexOfStyleName), this@with.getText(indexOfPrice),
                                this@with.getText(indexOfStoreNumber), this@with.getText(indexOfSku),
                                this@with.getText(indexOfItemName), this@with.getText(indexOfImageUrl),
                                this@with.getText(indexOfProductDetail), this@with.getText(indexOfSlug),
                                // secondaryImages is stored as a JSON array; a null result becomes an empty list
                                (productDao.typeConverters.value as Gson).fromJson<List<String>?>(
                                    this@with.getText(indexOfSecondaryImages),
                                    object : TypeToken<List<String>>() {}.type) ?: emptyList(),
                                this@with.getLong(indexOfLastUpdated))
                            result.add(products)
                        }; result
                    } finally { close() }
                }
            }
            // Comparing by identity stops a collection that contains itself from recursing into
            // its own toString.
            1 -> { return if (p1 === target) "(this Collection)" else p1.toString() }
            // Prefixes a line with the indent; blank lines are padded to the indent's length at most.
            else -> { p1 as String
                val length = (target as String).length
                return when {
                    // With an indent of 4 spaces, a 2-space blank line becomes the 4-space indent
                    // and a 6-space blank line is kept unchanged. A non-blank "x" becomes "    x".
                    p1.isBlank() -> if (p1.length < length) { target } else { p1 }
                    else -> target + p1
                }
            }
        }
    }
}
