/*
 * Loads a department. loadChildTaxons shows the child taxons and then asks for product page 1,
 * loadProducts restarts at page 1 under a new sort, and loadMore fetches later pages under the
 * stored sort. A quick add picks a variant, sets its quantity through cartQuantities and pushes
 * the returned order's line items and count to the view.
 */
package com.jalledor.android.main.taxon.level1

import base.BasePresenter
import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.data.TaxonRepository
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import searchfeature.CartQuantities
import session.UserSession
import taxonomy.TaxonLevel1View
import util.ProductSort

/**
 * The department page: its child taxons and its products, page by page in the sort order last
 * asked for, and quick adds to the cart from the product tiles.
 */
class ViewTaxonLevel1Presenter(
    private val taxonRepository: TaxonRepository,
    private val productRepository: ProductRepository,
    private val cartQuantities: CartQuantities,
    private val session: UserSession
) : BasePresenter<TaxonLevel1View>() {

    /**
     * Null until loadProducts is called; the first load from loadChildTaxons uses it as it stands.
     */
    private var sortOrder: ProductSort.SortOrder? = null

    override fun resume() {
        view?.sendScreenView()
        // Refreshes the tiles with the cart's current line items each time the page resumes.
        view?.updateLineItems(cartQuantities.lineItems())
    }

    /** The child taxons, then the first page of the department's products. */
    fun loadChildTaxons(taxonId: Int?) {
        addDisposable(taxonRepository.getTaxon(taxonId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ taxon ->
                view?.showChildTaxons(taxon.taxons.orEmpty())
                // Products are asked for only after the taxons load, so a failed taxon load shows
                // no products either.
                loadProducts(taxonId, sortOrder)
            }, { view?.retryLoad() }))
    }

    fun loadProducts(taxonId: Int?, sortOrder: ProductSort.SortOrder?) {
        this.sortOrder = sortOrder
        load(taxonId, 1)
    }

    fun loadMore(taxonId: Int, page: Int) = load(taxonId, page)

    private fun load(taxonId: Int?, page: Int) {
        // The sort is read from the field when the request is made, so loadMore keeps the order
        // last chosen.
        addDisposable(productRepository.getProducts(page, taxonId, sortOrder,
            pageContext = ProductContext(ProductContext.Page.DEPARTMENT, null, taxonId))
            .subscribe({ response ->
                view?.onProductsLoaded(response.products, response.current_page, response.total_count, response.pages)
            }, { view?.retryLoad() }))
    }

    /** A quantity chosen on the tile at this adapter position: signed-in or guest users only. */
    fun handleProductAction(topPosition: Int, position: Int, product: Product, quantity: Int) {
        if (!session.isLoggedIn && !session.isGuestFeatureActive) {
            view?.showLoginPrompt()
            return
        }
        // The selected variant wins, then the first one; a product with no variants adds nothing.
        val variant = product.variants?.firstOrNull { it.isSelected } ?: product.variants?.firstOrNull() ?: return
        // Throws if the chosen variant has no id.
        addDisposable(cartQuantities.setQuantity(variant.id!!, quantity, product,
            ProductContext(ProductContext.Page.DEPARTMENT, position, null))
            .subscribe({ order ->
                view?.updateLineItemsForProduct(order.line_items.orEmpty(), topPosition)
                // A missing total shows as 0.
                view?.updateCartCount(true, order.total_quantity ?: 0)
            }, { view?.retryLoad() }))
    }
}
