/*
 * Everything the specific search presenter asks of its screen: header, results, counts, errors and
 * cart line items; the refreshing and empty states; the keyboard; and opening a product, the cart,
 * the intro or the order sheet.
 */
package com.jalledor.android.core.search.specific

import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product
import util.ProductSort

/** The specific search screen as its presenter sees it. */
interface SpecificSearchView {
    fun showResultCount(resultCount: Int)
    fun openIntroForSearch()
    fun openIntroForCheckout()
    fun scrollToTop()
    fun showHeaderText(text: String)
    fun openCart()
    fun setRefreshing2(isRefreshing: Boolean)
    /**
     * index is where the newly appended products start within the full list.
     */
    fun showProducts(products: List<Product>, index: Int)
    fun setProducts(products: List<Product>)
    fun setEmptyVisible(visible: Boolean)
    fun showError(error: String)
    fun setSearchQuery(searchQueryText: String)
    fun showLineItems(lineItems: List<LineItem>)
    fun hideKeyboard()
    fun updateLineItems(lineItems: List<LineItem>, index: Int?)
    fun openProduct(product: Product, context: Int?)
    fun showOrderSheet(preselectedOrder: ProductSort.SortOrder)
    fun close()
}
