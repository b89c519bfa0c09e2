package com.jalledor.android.data.model

/**
 * DTO representing response for Category endpoint.
 */
data class Category(
    var type: String? = null,
    var id: String? = null,
    var categoryId: String? = null,
    var key: String? = null,
    var name: String? = null,
    var slug: String? = null,
    var path: String? = null,
    var childCount: Int? = 0,
    var customFields: CustomFields? = null,
    var subCategories: List<SubCategory>? = null,
    var color: String? = null
){
    /**
     * True only for a non-null, non-empty color containing "#0066FF"; the match is case-sensitive,
     * and the null check runs first so the !! cannot throw.
     */
    val hasColorFlag: Boolean
        get() = color.isNullOrEmpty().not() && color!!.contains("#0066FF")

    // Only a known, empty list counts as having no subcategories
    val hasSubcategories: Boolean
        get() = subCategories?.isEmpty() != true
}
