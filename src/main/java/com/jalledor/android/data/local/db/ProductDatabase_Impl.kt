/*
 * Room database implementation whose only table is product_data and whose only DAO, ProductDao, is
 * created lazily and then reused. Opening is handed to a ProductDatabaseCallback built with this
 * database. No type converters, auto-migration specs or migrations are registered.
 */
package com.jalledor.android.data.local.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.db.migration.ProductDatabaseCallback
import app.productdata.ProductDao
import kotlin.reflect.KClass

public class ProductDatabase_Impl : ProductDatabase() {
  /**
   * Built on the first productDao() call and shared after that; the default lazy mode synchronizes
   * that first creation.
   */
  val productDaoLazy: Lazy<ProductDao> = lazy {
    ProductDao(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openCallback: RoomOpenDelegate = ProductDatabaseCallback(this)
    return _openCallback
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    // product_data is the only table tracked for change notifications, and no shadow tables or
    // views are declared.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "product_data")
  }

  public override fun clearAllTables() {
    // false tells Room the schema has no foreign keys, so no foreign-key enforcement is toggled
    // while clearing.
    super.performClear(false, "product_data")
  }

  /** The open delegate's onOpen hands each opened connection to the invalidation tracker. */
  fun onConnectionOpened(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // ProductDao maps to an empty list, so it needs no type converters.
    _typeConvertersMap.put(ProductDao::class, emptyList<KClass<*>>())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun productDao(): ProductDao = productDaoLazy.value
}
