package com.jalledor.android.core.feed

import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext

/** The product grid of one taxon and its presenter. */
interface TaxonProductsContract {

    @JvmSuppressWildcards
    interface View {
        fun showProducts(page: Int, products: List<Product>, totalPages: Int?)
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
        fun onLoadMore(page: Int)
        fun onScrollDown()
        fun onScrollUp()
        fun reloadProducts()
        fun setTitle(title: String)
        fun onProductTapped(product: Product)
        fun onAddToCart(topPosition: Int, position: Int, product: Product, quantity: Int)
    }
}
