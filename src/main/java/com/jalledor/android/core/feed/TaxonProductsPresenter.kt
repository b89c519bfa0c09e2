/*
 * Loads a taxon's products page by page and handles taps and quick adds from its tiles. attachView
 * sends the cart's line items, then subscribes to TaxonProductsQuery for this taxon; each query
 * stores its sort order and filters and reloads from page 1, while attachView itself starts no
 * load. Loads, cart changes and the query subscription share one CompositeDisposable that
 * detachView clears, and results reach the view only while one is attached.
 */
package com.jalledor.android.core.feed

import analytics.Tracker
import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.search.specific.SearchType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import searchfeature.CartQuantities
import session.UserSession
import util.ProductSort

/**
 * One taxon's products, page by page, in the sort order and filters the holding screen last asked
 * for (TaxonProductsQuery); quick adds from its tiles go to the cart.
 */
class TaxonProductsPresenter(
    private val taxon: Taxon?,
    private val searchType: SearchType?,
    private val pageContext: ProductContext.Page?,
    private val productRepository: ProductRepository,
    private val cartQuantities: CartQuantities,
    private val session: UserSession
) : TaxonProductsContract.Presenter {

    private var view: TaxonProductsContract.View? = null
    private val disposables = CompositeDisposable()
    /**
     * Sort order and filters are both null until a query arrives, so earlier loads pass null for
     * both.
     */
    private var sortOrder: ProductSort.SortOrder? = null
    private var filters: List<FilterOption>? = null
    private var title: String? = null

    override fun attachView(view: TaxonProductsContract.View) {
        this.view = view
        view.updateLineItems(cartQuantities.lineItems())
        // A PublishSubject does not replay, so a query posted before this subscription is missed.
        disposables.add(TaxonProductsQuery.forTaxon(taxon?.id).subscribe { query ->
            sortOrder = query.sortOrder
            filters = query.filters
            reloadProducts()
        })
    }

    override fun detachView() {
        view = null
        // clear, unlike dispose, keeps the container usable for the next attachView.
        disposables.clear()
    }

    override fun resume() {
        view?.updateLineItems(cartQuantities.lineItems())
    }

    override fun pause() {}

    override fun reloadProducts() {
        view?.showRefreshing()
        load(1)
    }

    /**
     * Later pages skip showRefreshing but still call hideRefreshing when they finish.
     */
    override fun onLoadMore(page: Int) = load(page)

    private fun load(page: Int) {
        disposables.add(productRepository.getProducts(page, taxon?.id, sortOrder, null, filters,
            pageContext = ProductContext(pageContext, null, taxon?.id))
            .subscribe({ response ->
                view?.hideRefreshing()
                // A failed load only hides the refresh indicator; the list keeps what it had.
                view?.showProducts(page, response.products, response.total_count)
            }, { view?.hideRefreshing() }))
    }

    /** The page has no floating controls of its own (its sort button stays hidden). */
    override fun onScrollDown() {}

    override fun onScrollUp() {}

    /** The name the page's product clicks are tracked under. */
    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun onProductTapped(product: Product) {
        Tracker.trackProductClick(product, title, "category")
        view?.openProduct(product, pageContext, product.position)
    }

    override fun onAddToCart(position: Int, listPosition: Int, product: Product, quantity: Int) {
        // Without a login or guest access the intro opens and the cart is left alone.
        if (!session.isLoggedIn && !session.isGuestFeatureActive) {
            view?.openIntro()
            return
        }
        // Variants [A, B selected] give B and [A, B] give A; null or empty variants end the add
        // here.
        val variant = product.variants?.firstOrNull { it.isSelected } ?: product.variants?.firstOrNull() ?: return
        // Success patches the line items at position from the returned order; failure resyncs the
        // view from the cart's own line items.
        disposables.add(cartQuantities.setQuantity(variant.id!!, quantity, product,
            ProductContext(pageContext, listPosition, taxon?.id))
            .subscribe({ order -> view?.updateLineItemsAt(order.line_items.orEmpty(), position) },
                { view?.updateLineItems(cartQuantities.lineItems()) }))
    }
}
