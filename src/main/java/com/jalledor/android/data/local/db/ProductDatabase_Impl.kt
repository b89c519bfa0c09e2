package com.jalledor.android.data.local.db

import E0.g_2
import W0.j_2
import app.db.migration.ProductDatabaseCallback
import app.productdata.ProductDao
import kotlin.reflect.KClass

public class ProductDatabase_Impl : ProductDatabase() {
  /**
   * The DAO is built on first access and reused afterwards, and Kotlin's default lazy lets only
   * one instance be created across threads.
   */
  val productDaoLazy: Lazy<ProductDao> = lazy {
    ProductDao_Impl(this)
  }

  public override fun f(): g_2 {
    val _openCallback: g_2 = ProductDatabaseCallback(this)
    return _openCallback
  }

  public override fun e(): j_2 {
    val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    // Both maps are empty, so only the "product_data" name is passed.
    return j_2(this, _shadowTablesMap, _viewTables, "product_data")
  }

  public override fun m(): LinkedHashMap<KClass<*>, List<*>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<*>> = LinkedHashMap<KClass<*>, List<*>>()
    // ProductDao is registered with an empty list, so it needs no type converters.
    _typeConvertersMap.put(ProductDao::class, emptyList<Any>())
    return _typeConvertersMap
  }

  public override fun k(): Set<*> = LinkedHashSet<Any>()

  /**
   * The given specs are ignored, and a new empty list is returned on every call.
   */
  public override fun d(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override fun getProductDao(): ProductDao = productDaoLazy.value
}
