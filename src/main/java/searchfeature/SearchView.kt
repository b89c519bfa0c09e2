package searchfeature

import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product
import common.ProductSource
import util.ProductSort

/** The search screen as its presenter and its result pages see it. */
interface SearchView {
    fun displayProducts(source: ProductSource?, productRepository: ProductRepository?, view: SearchView?)
    fun onLineItemsUpdated(lineItems: List<LineItem>)
    fun hideLoading()
    fun updateLineItems(lineItems: List<LineItem>, productId: Int?)
    fun setResultsVisible(visible: Boolean)
    fun setSearchText(text: String)
    fun showSortOptions(selectedSortOrder: ProductSort.SortOrder)
    fun onNearEndOfList(index: Int)
    fun onCartRequested()
    fun onProductClicked(product: Product, position: Int)
    fun updateCartCount(animate: Boolean, lineItemCount: Int)
    fun onSignInRequested(productId: Int?)
    /** A general error: the screen's base shows it. */
    fun showError()
}
