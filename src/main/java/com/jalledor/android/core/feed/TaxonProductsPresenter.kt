package com.jalledor.android.core.feed

import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.search.specific.SearchType
import com.jalledor.android.core.util.ProductUtils
import io.reactivex.disposables.CompositeDisposable
import searchfeature.CartQuantities
import session.UserSession

/**
 * Loads a taxon's products page by page (inside a brand, theme or merchant when a search type is
 * given) and changes cart quantities from the tiles.
 */
class TaxonProductsPresenter(
    private val taxon: Taxon?,
    private val searchType: SearchType?,
    private val pageContext: ProductContext.Page?,
    private val productRepository: ProductRepository,
    private val cart: CartQuantities,
    private val session: UserSession
) : TaxonProductsContract.Presenter {

    private var view: TaxonProductsContract.View? = null
    private val disposables = CompositeDisposable()
    private var pages = 1
    private var totalCount: Int? = null
    private var title: String? = null

    override fun attachView(view: TaxonProductsContract.View) {
        this.view = view
    }

    override fun detachView() {
        disposables.clear()
        view = null
    }

    override fun resume() {
        view?.updateLineItems(cart.lineItems())
    }

    override fun pause() {}

    override fun onLoadMore(page: Int) {
        if (page <= pages) load(page)
    }

    override fun onScrollDown() {}

    override fun onScrollUp() {}

    override fun reloadProducts() {
        view?.showRefreshing()
        load(1)
    }

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun onProductTapped(product: Product) {
        view?.openProduct(product, pageContext, totalCount)
    }

    override fun onAddToCart(topPosition: Int, position: Int, product: Product, quantity: Int) {
        if (!session.isLoggedIn && !session.isGuestFeatureActive) {
            view?.openIntro()
            return
        }
        val variant = if (product.isHasVariants && product.variants != null) ProductUtils.getSelectedVariant(product.variants)
        else product.master
        disposables.add(cart.setQuantity(variant.id, quantity, product, ProductContext(pageContext, position, taxon?.id))
            .subscribe({ view?.updateLineItemsAt(cart.lineItems(), topPosition) },
                { view?.updateLineItemsAt(cart.lineItems(), topPosition) }))
    }

    private fun load(page: Int) {
        val kind = searchType?.kind
        disposables.add(productRepository.getProducts(page, taxon?.id, null,
            if (kind == SearchType.Kind.MERCHANT) searchType?.id else null, null, false,
            if (kind == SearchType.Kind.BRAND) searchType?.id else null,
            if (kind == SearchType.Kind.THEME) searchType?.id else null, ProductContext(pageContext, null, taxon?.id))
            .subscribe({ response ->
                pages = response.pages ?: page
                totalCount = response.total_count
                view?.showProducts(page, response.products.orEmpty(), totalCount)
                view?.hideRefreshing()
            }, { view?.hideRefreshing() }))
    }
}
