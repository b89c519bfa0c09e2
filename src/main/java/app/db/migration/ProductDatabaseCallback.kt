package app.db.migration

import schema.SchemaDelegate
import result.ResultUtils
import app.invalidation.ScanFragment
import tables.ColumnSpec
import tables.TableSpec
import com.jalledor.android.data.local.db.ProductDatabase_Impl
import reader.SpecReader
import common.CommonUtils
import sql.DbConnection

class ProductDatabaseCallback(val database: ProductDatabase_Impl) :
    SchemaDelegate(1, "cbb34bb05868963e6b00d59a5fb5ebbd", "4cbad4903d09891d85ee81c219b24bd2") {
    public override fun createAllTables(connection: DbConnection) {
        CommonUtils.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `product_data` (`upc` TEXT NOT NULL, `styleName` TEXT NOT NULL, `price` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `sku` TEXT NOT NULL, `itemName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `productDetail` TEXT NOT NULL, `slug` TEXT NOT NULL, `secondaryImages` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`upc`))"
        )
        CommonUtils.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Stores the identity hash under the fixed id 42 so a later open can compare it with the
        // hash given to this delegate.
        CommonUtils.execSql(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cbb34bb05868963e6b00d59a5fb5ebbd')"
        )
    }

    /**
     * Only product_data is dropped. room_master_table stays and is rewritten by createAllTables.
     */
    public override fun dropAllTables(connection: DbConnection) {
        CommonUtils.execSql(connection, "DROP TABLE IF EXISTS `product_data`")
    }

    public override fun onCreate(connection: DbConnection) {
    }

    public override fun onOpen(connection: DbConnection) {
        database.onConnectionOpened(connection)
    }

    public override fun onPreMigrate(connection: DbConnection) {
    }

    public override fun onPostMigrate(connection: DbConnection) {
        ResultUtils.cleanUpAfterMigration(connection)
    }

    /**
     * Builds the expected shape of product_data and compares it with what the connection reports.
     * Any difference in columns, types, nullability, keys or indices fails validation, and the
     * message carries both specs.
     */
    public override fun onValidateMigration(connection: DbConnection): ScanFragment {
        val columns: MutableMap<String, ColumnSpec> = LinkedHashMap()
        // The fourth argument is 1 only for upc, the primary key in the CREATE TABLE, and 0 for
        // every other column.
        columns.put("upc", ColumnSpec("upc", "TEXT", true, 1, null, 1))
        columns.put("styleName", ColumnSpec("styleName", "TEXT", true, 0, null, 1))
        columns.put("price", ColumnSpec("price", "TEXT", true, 0, null, 1))
        columns.put("storeNumber", ColumnSpec("storeNumber", "TEXT", true, 0, null, 1))
        columns.put("sku", ColumnSpec("sku", "TEXT", true, 0, null, 1))
        columns.put("itemName", ColumnSpec("itemName", "TEXT", true, 0, null, 1))
        columns.put("imageUrl", ColumnSpec("imageUrl", "TEXT", true, 0, null, 1))
        columns.put("productDetail", ColumnSpec("productDetail", "TEXT", true, 0, null, 1))
        columns.put("slug", ColumnSpec("slug", "TEXT", true, 0, null, 1))
        columns.put("secondaryImages", ColumnSpec("secondaryImages", "TEXT", true, 0, null, 1))
        // INTEGER here and in the CREATE TABLE matches the Long field lastUpdated.
        columns.put("lastUpdated", ColumnSpec("lastUpdated", "INTEGER", true, 0, null, 1))
        val foreignKeys: MutableSet<Any> = LinkedHashSet<Any>()
        val indices: MutableSet<Any> = LinkedHashSet<Any>()
        val expectedProductData = TableSpec("product_data", columns, foreignKeys, indices)
        val existingProductData = SpecReader.read(connection, "product_data")
        if (!expectedProductData.equals(existingProductData)) {
            return ScanFragment(
                "product_data(com.jalledor.android.data.local.entity.ProductEntity).\n Expected:\n" + expectedProductData + "\n Found:\n" + existingProductData,
                false
            )
        }
        return ScanFragment(null, true)
    }
}
