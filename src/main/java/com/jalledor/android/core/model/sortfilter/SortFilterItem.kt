/*
 * Describes one sort or filter option and its mutable UI state, such as price range values,
 * selection and expansion, plus nested sub-items.
 */
package com.jalledor.android.core.model.sortfilter

data class SortFilterItem(
        val hexCode: String? = "",
        val count: String? = "",
        var selected: Boolean? = false,
        val title: String? = "",
        var priceFrom: Float? = 0f,
        var isPriceSliderTouchable: Boolean = true,
        var priceTo: Float? = 0f,
        var priceFromData: Float? = 0f,
        var priceToData: Float? = 0f,
        var open: Boolean = false,
        var isSeeMore: Boolean = true,
        var spannString1: String? = "",
        var spannString2: String? = "",
        var data: String? = "",
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; a copy starts with a
     * new empty list.
     */
    val sortFilterSubItem: MutableList<SortFilterSubItem> = mutableListOf()
    /**
     * A null selected counts as not selected.
     */
    val hasSelected: Boolean
        get() = selected == true
}
