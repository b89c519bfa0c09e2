package com.jalledor.android.core.data

import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.ProductContext
import io.reactivex.b_2
import io.reactivex.m_2

interface CartRepository : Repository {

    fun addItemToCart(cartId: String, lineItem: LineItem, cartContext: ProductContext): m_2<LineItem>
    fun addItemsToCart(cartId: String, lineItems: List<LineItem>): m_2<List<LineItem>>
    fun removeItemFromCart(cartId: String, itemId: String): b_2
    /**
     * Items are identified by a String id when removed but by an Int id when edited.
     */
    fun editItemsInCart(cartId: String, itemId: Int, quantity: Int): m_2<LineItem>
}
