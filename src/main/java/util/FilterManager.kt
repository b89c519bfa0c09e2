package util

import com.google.gson.Gson
import com.jalledor.android.core.sortfilter.SortFilterActivity
import common.AppSettings

/** The sort order picked in the sort/filter screen (its saved FILTER_DATA), by the selected sort option's key. */
object FilterManager {

    @JvmStatic
    fun currentSortOrder(): ProductSort.SortOrder {
        // Nothing saved (or cleared by the home screen): the screen's first option, "featured", is the one selected.
        val saved = AppSettings.getString("FILTER_DATA")?.takeIf { it.isNotEmpty() } ?: return ProductSort.SortOrder.HOMEPAGEPOSITION
        val state = Gson().fromJson(saved, SortFilterActivity.FilterState::class.java)
        val key = state.filters.firstOrNull { it.type == "sort by" }?.sortFilterItem?.firstOrNull { it.selected == true }?.data
        return ProductSort.SortOrder.values().firstOrNull { it.field?.uppercase() == key } ?: ProductSort.defaultSortOrder()
    }
}
