/*
 * Pairs a taxon feed page's view with its presenter: the presenter takes the page's lifecycle,
 * paging, scroll, tap and add-to-cart events, and answers by pushing product pages, refresh state
 * and cart line items to the view.
 */
package com.jalledor.android.core.feed

import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext

/** One taxon's product feed page. */
interface TaxonProductsContract {

    @JvmSuppressWildcards
    interface View {
        /** Page 1 replaces the list; total is the number of products found. */
        fun showProducts(page: Int, products: List<Product>, total: Int?)
        fun openProduct(product: Product, pageContext: ProductContext.Page?, listCount: Int?)
        fun scrollToTop()
        fun showRefreshing()
        fun hideRefreshing()
        fun onPageVisible()
        fun hasVisibleItems(): Boolean?
        fun onOrderSelected(order: Order)
        fun updateLineItems(items: List<LineItem>)
        fun updateLineItemsAt(items: List<LineItem>, position: Int?)
        fun openIntro()
    }

    interface Presenter {
        fun attachView(view: View)
        fun detachView()
        fun resume()
        fun pause()
        fun reloadProducts()
        fun onLoadMore(page: Int)
        fun onScrollDown()
        fun onScrollUp()
        fun setTitle(title: String?)
        fun onProductTapped(product: Product)
        /**
         * TaxonProductsPresenter passes position back to updateLineItemsAt and puts listPosition
         * into the ProductContext sent with the cart change.
         */
        fun onAddToCart(position: Int, listPosition: Int, product: Product, quantity: Int)
    }
}
