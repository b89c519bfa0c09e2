package searchfeature

import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import common.ProductSource
import io.reactivex.disposables.CompositeDisposable
import session.UserSession
import util.ProductSort

/**
 * Runs searches (words, order, store filter) into the view's result pages, keeps the cart badge
 * and the tiles' cart quantities, and changes cart quantities from the tiles.
 */
class SearchPresenter(
    private val productRepository: ProductRepository,
    private val orderRepository: OrderRepository,
    private val cart: CartQuantities,
    private val session: UserSession
) {
    private var view: SearchView? = null
    private val disposables = CompositeDisposable()
    private var sortOrder = ProductSort.SortOrder.RELEVANCE

    fun attachView(view: SearchView) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun start() {}

    fun resume() {
        view?.onLineItemsUpdated(cart.lineItems())
    }

    fun pause() {}

    fun refreshCartCount(animate: Boolean) {
        disposables.add(orderRepository.getOrderCount()
            .subscribe({ count -> view?.updateCartCount(animate, count) }, { }))
    }

    /** Searches the words in the current order; blank words show no results and search nothing. */
    fun search(query: String, filterOn: Boolean, storeId: String) {
        if (query.isBlank()) {
            view?.setResultsVisible(false)
            view?.hideLoading()
            return
        }
        view?.displayProducts(ProductSource(query.trim(), sortOrder, filterOn, storeId), productRepository, view)
    }

    fun setSortOrder(sortOrder: ProductSort.SortOrder) {
        this.sortOrder = sortOrder
    }

    fun onItemSelected(position: Int, product: Product?) {
        if (product != null) view?.onProductClicked(product, position)
    }

    fun openCart() {
        view?.onCartRequested()
    }

    fun openSortOptions() {
        view?.showSortOptions(sortOrder)
    }

    /** Sets the cart quantity of the variant picked on a tile: adds it, changes it, or removes it at 0. */
    fun handleProductAction(variantId: Int, quantity: Int, product: Product, position: Int) {
        if (!session.isLoggedIn && !session.isGuestFeatureActive) {
            view?.onSignInRequested(product.id)
            return
        }
        disposables.add(cart.setQuantity(variantId, quantity, product, ProductContext(ProductContext.Page.SEARCH, position, null))
            .subscribe({
                view?.updateLineItems(cart.lineItems(), position)
                refreshCartCount(true)
            }, {
                view?.updateLineItems(cart.lineItems(), position)
                view?.showError()
            }))
    }
}
