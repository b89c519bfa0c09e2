package mvp

import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.product.Aggregation
import com.jalledor.android.core.model.sort.FilterOption

/** The category page: its tabs, the filter and sort sheets, the cart badge. */
interface TaxonView {
    fun showCategories(viewCategoryList: List<Taxon>)
    fun showFilterOptions(aggregations: List<Aggregation>, selectedFilters: List<FilterOption>)
    fun showSortFragment()
    fun onOrderLoaded(order: Order?)
    fun retryLoad()
    fun onViewReset()
    fun onViewCleared()
}
