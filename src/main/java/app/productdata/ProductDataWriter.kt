package app.productdata

import androidx.sqlite.SQLiteConnection
import app.product.model.ProductEntity

/** Writes one product row: case 0 deletes it by upc, any other case inserts or replaces it. */
class ProductDataWriter(
    val database: ProductDao,
    val product: ProductEntity?,
    val caseIndex: Int,
): (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection): Unit {
        /** inserts or updates (if the product is already in the table) a product */
        if (caseIndex != 0) {
            val insertAdapter = database.insertAdapter
            // Eleven columns and eleven placeholders; OR REPLACE makes a row that conflicts on a
            // unique key overwrite the old one instead of failing.
            connection.prepare("INSERT OR REPLACE INTO `product_data` (`upc`,`styleName`,`price`,`storeNumber`," +
                    "`sku`,`itemName`,`imageUrl`,`productDetail`,`slug`,`secondaryImages`,`lastUpdated`) VALUES " +
                    "(?,?,?,?,?,?,?,?,?,?,?)").use { statement ->
                insertAdapter.bind(statement, product!!); statement.step()
            }
        } else {
            /** removes cached product data from the database */
            val query = "DELETE FROM `product_data` WHERE `upc` = ?"
            // A null product on the delete path touches nothing; the insert path passes the
            // product to the adapter as is.
            if (product != null) {
                connection.prepare(query).use {
                    // Binds upc to the only placeholder, index 1, then steps once to run the
                    // delete.
                    it.bindText(1, product.upc); it.step()
                }; connection.prepare("SELECT changes()").use { it.step(); it.getLong(0) }
            }
        }
        return Unit
    }
}
