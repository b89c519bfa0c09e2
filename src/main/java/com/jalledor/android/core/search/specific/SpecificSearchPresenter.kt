/*
 * Runs a product search inside one brand, theme or merchant and pushes the results to the attached
 * SpecificSearchView. load fetches page 1 for a new query, a refresh or a new sort order, and
 * later pages as the list scrolls, adding to one running product list. A generation counter drops
 * answers from superseded first-page loads. Cart changes go through CartQuantities, but only for a
 * logged-in user or when the guest feature is active.
 */
package com.jalledor.android.core.search.specific

import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.product.ProductResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import searchfeature.CartQuantities
import session.UserSession
import util.ProductSort

/**
 * Searches inside one brand, theme or merchant: pages of results in the chosen order, the result
 * count, and cart quantities changed from the tiles.
 */
class SpecificSearchPresenter(
    private val searchType: SearchType,
    private val productRepository: ProductRepository,
    private val cart: CartQuantities,
    private val session: UserSession
) {
    private var view: SpecificSearchView? = null
    private val disposables = CompositeDisposable()
    private var query = ""
    private var sortOrder = ProductSort.SortOrder.RELEVANCE
    /**
     * Page count from the last response; onScrolled loads no page beyond it.
     */
    private var pages = 1
    /**
     * Raised by each first-page load; an answer whose captured generation no longer matches is
     * ignored, so a slow older search cannot overwrite newer results.
     */
    private var generation = 0
    private val products = mutableListOf<Product>()

    val source: ProductContext.Page? = searchType.kind.page

    fun attachView(view: SpecificSearchView) {
        this.view = view
        view.showHeaderText(searchType.name.orEmpty())
        view.showLineItems(cart.lineItems())
    }

    fun resume() {
        view?.showLineItems(cart.lineItems())
    }

    fun onBackPressed() {
        view?.hideKeyboard()
        view?.close()
    }

    fun clearSearch() {
        // Cancels pending searches and cart updates first, so no late answer repaints the cleared
        // screen.
        disposables.clear()
        query = ""
        products.clear()
        view?.setSearchQuery("")
        view?.setProducts(emptyList())
        view?.showResultCount(0)
        view?.setEmptyVisible(false)
    }

    fun searchFor(text: String) {
        view?.hideKeyboard()
        query = text.trim()
        // Whitespace-only text clears instead of searching; e.g. "  " trims to "".
        if (query.isEmpty()) clearSearch() else load(1)
    }

    fun onRefresh() {
        if (query.isEmpty()) view?.setRefreshing2(false) else load(1)
    }

    fun onScrolled(page: Int) {
        // With pages at 3, a request for page 4 does nothing.
        if (query.isNotEmpty() && page <= pages) load(page)
    }

    fun onFabClicked() {
        view?.showOrderSheet(sortOrder)
    }

    fun selectOrder(order: ProductSort.SortOrder) {
        sortOrder = order
        view?.scrollToTop()
        if (query.isNotEmpty()) load(1)
    }

    fun onProductTapped(product: Product?) {
        if (product != null) view?.openProduct(product, searchType.id)
    }

    fun onMenuAction() {
        view?.openCart()
    }

    fun onMenuCreated() {}

    fun changeLineItem(quantity: Int, variantId: Int, product: Product, position: Int) {
        // A user who is neither logged in nor allowed as a guest is sent to the intro instead of
        // changing the cart.
        if (!session.isLoggedIn && !session.isGuestFeatureActive) {
            view?.openIntroForCheckout()
            return
        }
        // Success and failure both redraw the row from cart.lineItems(), so the tile shows what
        // the cart holds afterwards.
        disposables.add(cart.setQuantity(variantId, quantity, product, ProductContext(source, position, searchType.id))
            .subscribe({ view?.updateLineItems(cart.lineItems(), position) },
                { view?.updateLineItems(cart.lineItems(), position) }))
    }

    private fun search(page: Int): Single<ProductResponse> = when (searchType.kind) {
        SearchType.Kind.BRAND -> productRepository.searchBrandProducts(query, page, sortOrder, searchType.id)
        SearchType.Kind.THEME -> productRepository.searchThemeProducts(query, page, sortOrder, searchType.id)
        SearchType.Kind.MERCHANT -> productRepository.searchMerchantProducts(query, page, sortOrder, searchType.id)
    }

    private fun load(page: Int) {
        // Later pages keep the current generation, so a page-2 answer is still taken unless a new
        // first page started meanwhile.
        if (page == 1) generation++
        val requested = generation
        view?.setRefreshing2(true)
        disposables.add(search(page).subscribe({ response ->
            if (requested != generation) return@subscribe
            // A missing page count falls back to the page just loaded, which stops further paging.
            pages = response.pages ?: page
            val found = response.products.orEmpty()
            if (page == 1) {
                products.clear()
                products.addAll(found)
                view?.setProducts(products.toList())
            } else {
                // Index of the first appended product, so the view can insert from there.
                val index = products.size
                products.addAll(found)
                view?.showProducts(products.toList(), index)
            }
            // A missing total falls back to the number of products loaded so far.
            view?.showResultCount(response.total_count ?: products.size)
            view?.setEmptyVisible(products.isEmpty())
            view?.setRefreshing2(false)
        }, { error ->
            if (requested != generation) return@subscribe
            view?.setRefreshing2(false)
            view?.showError(error.message.orEmpty())
        }))
    }
}
