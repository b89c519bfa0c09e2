package common

import util.ProductSort

/** What a product search asks for: the words, the order, and whether to keep to the store's stock. */
data class ProductSource(
    val query: String,
    val sortOrder: ProductSort.SortOrder,
    val storeFilter: Boolean,
    val storeId: String
)
