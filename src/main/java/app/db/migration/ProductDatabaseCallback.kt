/*
 * Defines how Room opens the product database at schema version 1. On a fresh database Room calls
 * createAllTables, which creates the single product_data table and Room's master table.
 * dropAllTables drops product_data on a destructive reset. onOpen passes each opened connection to
 * the generated database class, and onPostMigrate runs after migrations. onValidateSchema compares
 * the declared product_data layout with the table actually on disk, and a mismatch fails the open
 * with a message showing both.
 */
package app.db.migration

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.jalledor.android.data.local.db.ProductDatabase_Impl

/**
 * The first constructor argument is the schema version. The identity hash that follows is the same
 * string written into room_master_table below, so the two must change together.
 */
class ProductDatabaseCallback(val database: ProductDatabase_Impl) :
    RoomOpenDelegate(1, "cbb34bb05868963e6b00d59a5fb5ebbd", "4c674c797eda9b2e63a957a8b7dcecdc") {
    public override fun createAllTables(connection: SQLiteConnection) {
        // upc is the primary key, so there is one row per UPC and every column is NOT NULL. A
        // column added here must also be added to onValidateSchema, or validation fails.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `product_data` (`upc` TEXT NOT NULL, `styleName` TEXT NOT NULL, `price` TEXT NOT NULL, `storeNumber` TEXT NOT NULL, `sku` TEXT NOT NULL, `itemName` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `productDetail` TEXT NOT NULL, `slug` TEXT NOT NULL, `secondaryImages` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`upc`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Row id 42 holds the identity hash. INSERT OR REPLACE keeps a single row even if this
        // runs against an existing master table.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cbb34bb05868963e6b00d59a5fb5ebbd')"
        )
    }

    public override fun dropAllTables(connection: SQLiteConnection) {
        // Only product_data is dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `product_data`")
    }

    public override fun onCreate(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        database.onConnectionOpened(connection)
    }

    public override fun onPreMigrate(connection: SQLiteConnection) {
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
        // Runs after every migration to remove any FTS sync triggers on the connection.
        dropFtsSyncTriggers(connection)
    }

    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each column takes a name, a type, a notNull flag, a primary-key position and a default.
        // upc has position 1 and the other columns 0 because they are not part of the key.
        val columns: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        columns.put("upc", TableInfo.Column("upc", "TEXT", true, 1, null, 1))
        columns.put("styleName", TableInfo.Column("styleName", "TEXT", true, 0, null, 1))
        columns.put("price", TableInfo.Column("price", "TEXT", true, 0, null, 1))
        columns.put("storeNumber", TableInfo.Column("storeNumber", "TEXT", true, 0, null, 1))
        columns.put("sku", TableInfo.Column("sku", "TEXT", true, 0, null, 1))
        columns.put("itemName", TableInfo.Column("itemName", "TEXT", true, 0, null, 1))
        columns.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1))
        columns.put("productDetail", TableInfo.Column("productDetail", "TEXT", true, 0, null, 1))
        columns.put("slug", TableInfo.Column("slug", "TEXT", true, 0, null, 1))
        columns.put("secondaryImages", TableInfo.Column("secondaryImages", "TEXT", true, 0, null, 1))
        columns.put("lastUpdated", TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1))
        val foreignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        val indices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        val expectedProductData = TableInfo("product_data", columns, foreignKeys, indices)
        // Reads the table as it exists on disk. Equality covers columns, foreign keys and indices,
        // so an unexpected index also fails validation.
        val existingProductData = TableInfo.read(connection, "product_data")
        if (!expectedProductData.equals(existingProductData)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "product_data(app.product.model.ProductEntity).\n Expected:\n" + expectedProductData + "\n Found:\n" + existingProductData
            )
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
