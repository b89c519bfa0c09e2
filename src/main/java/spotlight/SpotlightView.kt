/*
 * Callbacks of the spotlight presenter: title and banner, paged products, cart state, sort and
 * filter controls, and navigation.
 */
package spotlight

import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.sort.FilterOption
import io.reactivex.Observable
import util.ProductSort

/** The spotlight screen, as its presenter drives it. */
interface SpotlightView {
    fun showFilters(aggregations: ArrayList<FilterOption>, previouslySelectedfilters: ArrayList<FilterOption>)
    /** Reads the spotlight's permalink from the intent and injects the presenter for it. */
    fun fetchSpotlight()
    /**
     * position is the tapped tile's adapter position; the presenter calls this after quick add,
     * whether it succeeded or failed.
     */
    fun showLineItemsAt(line_items: List<LineItem>, position: Int?)
    fun showOrderDialog(order: ProductSort.SortOrder)
    fun setFabVisible(visible: Boolean)
    fun onClose()
    /**
     * Called when the spotlight or a product page fails to load.
     */
    fun onRetry()
    fun hideLoading()
    fun openIntro()
    fun animateOptions(shouldOpen: Boolean)
    fun scrollToTop()
    fun showBanner(bannerUrl: String)
    fun showLineItems(lineItems: List<LineItem>)
    fun setCartCount(cartCount: Int)
    /**
     * page 1 follows a reset of the list; spotlightId is the loaded taxon's id.
     */
    fun showProducts(page: Int, spotlightProducts: List<Product>, spotlightId: Int)
    fun showTitle(spotlightTitle: String, permalink: String)
    /**
     * productIndex is -1 when the product is not among the loaded pages.
     */
    fun openProduct(product: Product, productIndex: Int?)
    fun getPositionStream(): Observable<Int>
}
