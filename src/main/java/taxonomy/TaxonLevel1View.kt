package taxonomy

import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.product.Product

/** The department page: its child taxons, its product pages and what the cart holds of them. */
interface TaxonLevel1View {
    fun showChildTaxons(taxons: List<Taxon>)
    fun refreshChildTaxons()
    /** One page of products: page 1 replaces the list; count is the number of pages. */
    fun onProductsLoaded(productList: List<Product>, page: Int?, total: Int?, count: Int?)
    fun updateLineItems(lineItems: List<LineItem>)
    fun updateLineItemsForProduct(lineItems: List<LineItem>, position: Int?)
    fun updateCartCount(animate: Boolean, count: Int)
    fun showLoginPrompt()
    fun retryLoad()
    fun sendScreenView()
}
