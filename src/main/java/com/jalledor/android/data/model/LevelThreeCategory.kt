/*
 * Holds one third-level category record; every field is nullable and mutable, with childCount
 * defaulting to 0.
 */
package com.jalledor.android.data.model

data class LevelThreeCategory(
    var id: String? = null,
    var categoryId: String? = null,
    var parentId: String? = null,
    var name: String? = null,
    var slug: String? = null,
    var path: String? = null,
    var childCount: Int? = 0,
    var customFields: CustomFields? = null,
)
