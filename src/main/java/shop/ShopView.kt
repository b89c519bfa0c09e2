/*
 * Callbacks of the shop presenter: loading state, the shop's name, banner, spotlights and taxon
 * tabs, then the sort and filter controls.
 */
package shop

import com.jalledor.android.core.model.SpotlightTaxon
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.sort.FilterOption
import util.ProductSort

/** The shop (collection) page, as its presenter drives it. */
interface ShopView {
    /**
     * The second list holds this taxon's earlier choice, or is empty.
     */
    fun showFilterOptions(aggregations: ArrayList<FilterOption>, previouslySelectedfilters: ArrayList<FilterOption>)
    fun showLoading()
    fun hideLoading()
    fun updateCartCount(cartItemCount: Int)
    fun showBannerImage(imageUri: String)
    fun showSortOptions(selectedSortOrder: ProductSort.SortOrder)
    /**
     * expanded alternates on each sort button press.
     */
    fun toggleSortOptions(expanded: Boolean)
    fun setSortButtonVisible(fabFlipping: Boolean)
    fun openSpotlight(spotlightPath: String)
    fun showSpotlightTaxons(aTaxons: List<SpotlightTaxon>?)
    /**
     * selectedPosition is 0 when no taxon matches the deep-linked permalink.
     */
    fun showTaxons(taxonList: List<Taxon>, selectedPosition: Int)
    fun showShopName(shopName: String)
}
