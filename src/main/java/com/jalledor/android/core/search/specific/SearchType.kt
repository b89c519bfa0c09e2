package com.jalledor.android.core.search.specific

import com.jalledor.android.core.model.product.ProductContext
import java.io.Serializable

/** What a specific search looks inside: one brand, theme or merchant, by id, with its name for the header. */
data class SearchType(val kind: Kind, val id: Int, val name: String? = null) : Serializable {

    enum class Kind(val page: ProductContext.Page) {
        BRAND(ProductContext.Page.BRAND_SEARCH),
        THEME(ProductContext.Page.THEME_SEARCH),
        MERCHANT(ProductContext.Page.MERCHANT_SEARCH)
    }
}
