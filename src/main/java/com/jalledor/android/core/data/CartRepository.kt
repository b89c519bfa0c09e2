/*
 * Contract for cart changes keyed by cart id: adding one or several line items, removing an item
 * with only completion reported, and changing an item's quantity.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.ProductContext
import io.reactivex.Completable
import io.reactivex.Observable

interface CartRepository : Repository {

    fun addItemToCart(cartId: String, lineItem: LineItem, cartContext: ProductContext?): Observable<LineItem>
    fun addItemsToCart(cartId: String, lineItems: List<LineItem>): Observable<List<LineItem>>
    fun removeItemFromCart(cartId: String, itemId: String): Completable
    fun editItemsInCart(cartId: String, itemId: Int, quantity: Int): Observable<LineItem>
}
