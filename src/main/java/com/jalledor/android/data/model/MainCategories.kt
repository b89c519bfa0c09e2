/*
 * Wraps a nullable list of Category items, which stays null unless one is supplied.
 */
package com.jalledor.android.data.model

data class MainCategories(
        var items: List<Category>? = null
)
