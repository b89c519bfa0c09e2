/*
 * Data class wrapping a single name, compared by value.
 */
package com.jalledor.android.core.model

data class SectionHeader(
        val name: String
)
