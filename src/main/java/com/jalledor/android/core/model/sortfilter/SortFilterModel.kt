/*
 * Groups sort or filter options under one type with panel display flags.
 */
package com.jalledor.android.core.model.sortfilter

import java.util.ArrayList

/**
 * Each instance gets its own new ArrayList when sortFilterItem is not passed.
 */
data class SortFilterModel(
        val type: String?,
        var sortFilterItem: List<SortFilterItem> = ArrayList(),
        var clearButton: Boolean = true,
        var open: Boolean = false,
        var isSeeMore: Boolean = true
)
