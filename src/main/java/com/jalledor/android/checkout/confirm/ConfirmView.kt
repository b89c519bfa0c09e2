package com.jalledor.android.checkout.confirm

import com.jalledor.android.core.model.order.Order

/** The order review of the cart checkout, as ConfirmPresenter drives it. */
interface ConfirmView {
    fun bindOrder(order: Order)
    fun openCreditCardScreen()
    fun sendOrder(order: Order)
    fun showError(message: String)
}
