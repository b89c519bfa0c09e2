/*
 * Builds the statement Room runs to insert a ProductEntity into product_data and binds each of the
 * entity's fields to it by position. The secondary image list goes through the DAO's type
 * converters.
 */
package app.checkout

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.product.model.ProductEntity
import app.productdata.ProductDao

/** ProductDao's insert adapter: binds the 11 columns of a product_data row. */
class CheckoutBinding(private val dao: ProductDao) : EntityInsertAdapter<ProductEntity>() {
    /**
     * INSERT OR REPLACE: a row that clashes with an existing key replaces that row instead of
     * failing, so saving the same product again overwrites it.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `product_data` (`upc`,`styleName`,`price`,`storeNumber`,`sku`,`itemName`," +
            "`imageUrl`,`productDetail`,`slug`,`secondaryImages`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Indexes are 1-based and follow the column order of createQuery; for example, index 3 fills
     * price.
     */
    public override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
        statement.bindText(1, entity.upc)
        statement.bindText(2, entity.styleName)
        statement.bindText(3, entity.price)
        statement.bindText(4, entity.storeNumber)
        statement.bindText(5, entity.sku)
        statement.bindText(6, entity.itemName)
        statement.bindText(7, entity.imageUrl)
        statement.bindText(8, entity.productDetail)
        statement.bindText(9, entity.slug)
        // Stored as a JSON array, the form ProductDataLambdas reads back.
        statement.bindText(10, dao.typeConverters.value.toJson(entity.secondaryImages))
        statement.bindLong(11, entity.lastUpdated)
    }
}
