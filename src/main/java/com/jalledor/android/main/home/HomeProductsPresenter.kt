package com.jalledor.android.main.home

import android.os.Handler
import android.os.Looper
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.model.content.ContentTab
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.product.ProductResponse
import base.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import searchfeature.CartQuantities
import session.UserSession
import util.ProductSort
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * One home tab's products (its parameters pick the taxon and extra sort), page by page in home page
 * order or the sort order last picked, and quick adds to the cart from the tiles.
 */
@Suppress("DEPRECATION")
class HomeProductsPresenter(
    private val parameters: Map<ContentTab.ParameterKey, Any?>,
    private val productRepository: ProductRepository,
    private val cartQuantities: CartQuantities,
    private val session: UserSession
) : BasePresenter<HomeContract.ProductsView>(), HomeContract.ProductsPresenter {

    private var sortOrder: ProductSort.SortOrder? = null

    /** The grid has nothing that changes on its own while it shows; the cart is read on refresh. */
    override fun startUpdates() {}

    override fun stopUpdates() {}

    /** Tiles show what the cart holds now (it may have changed on another screen). */
    override fun refreshProducts() {
        view?.setLineItems(cartQuantities.lineItems())
    }

    /** A new paged list from the first page; the first page is loaded before it is shown. */
    override fun loadProducts() {
        view?.showRefreshing()
        val config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
        val source = HomeProductsSource(parameters, sortOrder, productRepository)
        addDisposable(Single.fromCallable {
            PagedList.Builder(source, config).setFetchExecutor(FETCH).setNotifyExecutor(MAIN).build()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ products ->
                view?.submitProducts(products)
                view?.hideLoading()
            }, { view?.hideLoading() }))
    }

    override fun onSortClicked() {
        view?.showSortOptions(sortOrder)
    }

    override fun onSortOptionSelected(option: ProductSort.SortOrder) {
        sortOrder = option
        loadProducts()
    }

    /** A quantity chosen on the tile at this adapter position: signed-in or guest users only. */
    override fun onProductAction(topPosition: Int, position: Int, product: Product, quantity: Int) {
        if (!session.isLoggedIn && !session.isGuestFeatureActive) {
            view?.openIntro()
            return
        }
        val variant = product.variants?.firstOrNull { it.isSelected } ?: product.variants?.firstOrNull() ?: return
        addDisposable(cartQuantities.setQuantity(variant.id!!, quantity, product,
            ProductContext(ProductContext.Page.HOMEPAGE, position, null))
            .subscribe({ order -> view?.updateLineItems(order.line_items.orEmpty(), topPosition) },
                { view?.updateLineItems(cartQuantities.lineItems(), topPosition) }))
    }

    /** The tab's pages, keyed by page number from 1; a failed later page ends the list. */
    private class HomeProductsSource(
        private val parameters: Map<ContentTab.ParameterKey, Any?>,
        private val sortOrder: ProductSort.SortOrder?,
        private val productRepository: ProductRepository
    ) : PageKeyedDataSource<Int, Product>() {

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Product>) {
            val response = fetch(1)
            callback.onResult(response.products.orEmpty(), null, next(1, response))
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Product>) {}

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Product>) {
            val response = try {
                fetch(params.key)
            } catch (e: Exception) {
                return callback.onResult(emptyList(), null)
            }
            callback.onResult(response.products.orEmpty(), next(params.key, response))
        }

        private fun fetch(page: Int): ProductResponse =
            productRepository.getAppHomeProducts(parameters, page, sortOrder, byHomePagePosition = true).blockingFirst()

        private fun next(page: Int, response: ProductResponse): Int? = if (page < (response.pages ?: page)) page + 1 else null
    }

    companion object {
        private const val PAGE_SIZE = 20
        private val FETCH = Executors.newSingleThreadExecutor()
        private val MAIN = Executor { Handler(Looper.getMainLooper()).post(it) }
    }
}
