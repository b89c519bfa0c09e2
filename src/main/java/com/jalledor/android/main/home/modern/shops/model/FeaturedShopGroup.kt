package com.jalledor.android.main.home.modern.shops.model

import com.jalledor.android.core.model.product.Product

/**
 * A row of the featured shops page. The type names its row layout ("banner", "gallery", "grid",
 * "one_up_regular", ...); banner rows also carry a shelf of products.
 */
data class FeaturedShopGroup(
    val type: String? = null,
    val shops: List<FeaturedShop> = emptyList(),
    val products: List<Product> = emptyList()
)
