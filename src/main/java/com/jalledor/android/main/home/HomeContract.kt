/*
 * Declares the home tab's view and presenter pairs: one for the impression list, and one for the
 * paged product grid with sorting and cart quantity changes. Presenters are attached to a view and
 * later detached. The products view receives paged lists, refresh indicators and line item
 * updates, and it handles navigation to an order or to the intro.
 */
package com.jalledor.android.main.home

import androidx.paging.PagedList
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.content.ImpressionTemplate
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.product.Product
import util.ProductSort

/** The home tab's impression list, and the home tab's product grid. */
interface HomeContract {

    @JvmSuppressWildcards
    interface View {
        fun showImpressions(impressions: List<ImpressionTemplate>)
        fun showMessage(message: String)
    }

    interface Presenter {
        fun attachView(view: View)
        fun detachView()
        fun pause()
        fun resume()
        fun onImpressionVisible(impression: ImpressionTemplate?)
    }

    @JvmSuppressWildcards
    interface ProductsView {
        fun submitProducts(products: PagedList<Product>)
        fun showSortOptions(selectedIdOption: ProductSort.SortOrder?)
        fun showRefreshing()
        fun hideRefreshing()
        fun hideLoading()
        fun setLineItems(bag: List<LineItem>)
        fun updateLineItems(bag: List<LineItem>, position: Int?)
        fun openOrder(order: Order)
        fun openIntro()
    }

    interface ProductsPresenter {
        fun attachView(view: ProductsView)
        fun detachView()
        fun startUpdates()
        fun stopUpdates()
        fun refreshProducts()
        fun loadProducts()
        fun onSortClicked()
        fun onSortOptionSelected(option: ProductSort.SortOrder)
        fun onProductAction(topPosition: Int, position: Int, product: Product, quantity: Int)
    }
}
