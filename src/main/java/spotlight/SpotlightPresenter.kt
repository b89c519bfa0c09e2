/*
 * attachView loads the spotlight taxon, shows its title and banner, and then requests page 1 of
 * its products. Later pages come through loadMore, and are collected in products so that clicks
 * can report an overall index. A new sort order or filter set scrolls to the top and reloads page
 * 1, which replaces the collected list. quickAdd requires a signed-in session and afterwards
 * refreshes the cart count and the tapped tile from the session's current order.
 */
package spotlight

import com.jalledor.android.core.data.ShopRepository
import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.domain.AddItemToCartUseCase
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.sort.FilterOption
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import session.UserSession
import util.ProductSort

/**
 * Loads the spotlight (a taxon, by permalink) and its products page by page in the chosen sort order
 * and filters; quick add puts a product's selected variant in the cart.
 */
class SpotlightPresenter(
    private val permalink: String,
    private val shopRepository: ShopRepository,
    private val productRepository: ProductRepository,
    private val addItemToCart: AddItemToCartUseCase,
    private val session: UserSession
) {
    private var view: SpotlightView? = null
    /**
     * Null until the spotlight loads; loadPage needs its id.
     */
    private var taxon: Taxon? = null
    /**
     * Starts at RELEVANCE and applies to every page that is loaded.
     */
    private var sortOrder = ProductSort.SortOrder.RELEVANCE
    /**
     * Replaced whole by applyFilters; this same instance is handed to showFilters as the earlier
     * selection.
     */
    private var filters = ArrayList<FilterOption>()
    private var optionsOpen = false
    /**
     * Every page loaded so far, in arrival order.
     */
    private val products = ArrayList<Product>()
    private val disposables = CompositeDisposable()

    fun attachView(view: SpotlightView) {
        this.view = view
        // On failure the view is asked to retry; nothing else is shown.
        disposables.add(shopRepository.getShopSpotlight(permalink).observeOn(AndroidSchedulers.mainThread()).subscribe({ taxon ->
            this.taxon = taxon
            this.view?.showTitle(taxon.name ?: "", permalink)
            taxon.bannerImage?.urlFeaturedRetina?.let { this.view?.showBanner(it) }
            // Runs only after taxon is set, since loadPage returns without it.
            loadPage(1)
        }, { this.view?.onRetry() }))
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun resume() {
        val order = session.currentOrder
        view?.setCartCount(order?.total_quantity ?: 0)
        order?.line_items?.let { view?.showLineItems(it) }
    }

    private fun loadPage(page: Int) {
        // Before the spotlight has loaded, any page request, including loadMore, silently does
        // nothing.
        val taxonId = taxon?.id ?: return
        // When page 1 arrives the collected list is cleared first, so a new sort or filter
        // replaces the products while later pages append.
        disposables.add(productRepository.getProducts(page, taxonId, sortOrder, null, filters, false, pageContext = null)
            .subscribe({ response ->
                if (page == 1) products.clear()
                products.addAll(response.products)
                view?.hideLoading()
                // The view gets only this page's products, with the page number to decide whether
                // to replace or append.
                view?.showProducts(page, response.products, taxonId)
                view?.setFabVisible(true)
            }, { view?.onRetry() }))
    }

    fun loadMore(page: Int) = loadPage(page)

    fun onProductClicked(product: Product) {
        // indexOf gives -1 when the product is not among the loaded pages.
        view?.openProduct(product, products.indexOf(product))
    }

    fun onFABPressed() {
        optionsOpen = !optionsOpen
        view?.animateOptions(optionsOpen)
    }

    fun onSortPressed() {
        view?.showOrderDialog(sortOrder)
    }

    fun onSortOrderSelected(order: ProductSort.SortOrder) {
        // The new order takes effect from the reload of page 1 onwards.
        sortOrder = order
        view?.scrollToTop()
        loadPage(1)
    }

    fun onFilterPressed() {
        // taxon?.id is null if the spotlight has not loaded yet; a failed request is ignored.
        disposables.add(productRepository.getAggregations(null, taxon?.id, listOf(1)).subscribe({ aggregations ->
            view?.showFilters(ArrayList(aggregations.flatMap { it.options.orEmpty() }), filters)
        }, {}))
    }

    fun applyFilters(selected: List<FilterOption>) {
        // Copied so later changes to the caller's list do not touch the stored filters.
        filters = ArrayList(selected)
        view?.scrollToTop()
        loadPage(1)
    }

    /** Adds the product's selected (or only) variant; the tile at position shows the new cart contents. */
    fun quickAdd(variantId: Int, count: Int, product: Product, position: Int) {
        // Signed-out users get the intro screen and nothing is added.
        if (!session.isLoggedIn) {
            view?.openIntro()
            return
        }
        val item = LineItem().apply {
            variant_id = variantId
            quantity = count
        }
        // Records the product's own position and the tapped adapter position, with the spotlight
        // id when it is known.
        val context = ProductContext(ProductContext.Page.SPOTLIGHT, product.position, position, taxon?.id)
        disposables.add(addItemToCart.addItem(count, item, product, true, context).subscribe({
            val order = session.currentOrder
            view?.setCartCount(order?.total_quantity ?: 0)
            // On failure the tile is still redrawn from the session's line items, or an empty
            // list, so it drops the pending change.
            order?.line_items?.let { view?.showLineItemsAt(it, position) }
        }, { view?.showLineItemsAt(session.currentOrder?.line_items.orEmpty(), position) }))
    }
}
