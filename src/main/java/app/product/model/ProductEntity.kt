/*
 * Room entity for the product_data table, keyed by upc. The table schema stores secondaryImages as
 * TEXT and lastUpdated as INTEGER.
 */
package app.product.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product_data")
public data class ProductEntity(
    @PrimaryKey
    val upc: String,
    val styleName: String,
    val price: String,
    val storeNumber: String,
    val sku: String,
    val itemName: String,
    val imageUrl: String,
    val productDetail: String,
    val slug: String,
    val secondaryImages: List<String>,
    val lastUpdated: Long
)
