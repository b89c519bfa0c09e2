/*
 * Models a category node with IDs, name, slug, path, child count, custom fields and a nested
 * category list, all mutable and nullable.
 */
package com.jalledor.android.data.model

data class SubCategory(
    var id: String? = null,
    var categoryId: String? = null,
    var parentId: String? = null,
    var name: String? = null,
    var slug: String? = null,
    var path: String? = null,
    var childCount: Int? = 0,
    var customFields: CustomFields? = null,
    var subCategories: List<LevelThreeCategory>? = null
) {
    val hasSubToSubcategories: Boolean
        get() {
            // True when the list is null or has items, and false only for a present but empty
            // list.
            return !(subCategories != null && subCategories!!.isEmpty())
        }
}
