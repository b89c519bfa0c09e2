package presentation

import base.BasePresenter
import com.jalledor.android.core.data.CartRepository
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.data.PaymentClientTokenRepository
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.PhilanthropyProducts
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.manager.OrderManager
import retrofit2.HttpException
import session.UserSession

/**
 * The cart: loads the session's open order, applies and removes promo codes, edits lines (in edit
 * mode), adds donations and starts the checkout. The order's totals are the backend's.
 */
class CartPresenter(
    private val orders: OrderRepository,
    private val cart: CartRepository,
    private val clientTokens: PaymentClientTokenRepository,
    private val session: UserSession
) : BasePresenter<CartView>() {

    private var order: Order? = null
    private var editing = false
    /** A promo code submitted before the order was loaded (from a cart link); applied once it is. */
    private var pendingPromo: String? = null

    fun loadCart() {
        addDisposable(orders.getLastOrder(true).subscribe({ bind(it) }, { view?.showCartError() }, { bind(Order()) }))
    }

    private fun bind(order: Order) {
        this.order = order
        session.currentOrder = order.takeIf { it.number != null }
        val view = view ?: return
        val lines = order.line_items ?: emptyList()
        view.setOrder(order)
        view.bindCartItems(lines)
        view.updateCartVisibility()
        if (lines.isEmpty()) {
            view.bindCheckoutState(order)
            return
        }
        pendingPromo?.let {
            pendingPromo = null
            applyPromo(it)
        }
        view.setEditMode(!editing)
        view.setEditable(editing)
        if (!editing) {
            view.bindOrderTotals(order)
            view.bindDonation(order.philanthropy)
        }
        view.bindCheckoutState(order)
        view.showSoldOutItems(lines.filter { it.variant?.in_stock == false })
    }

    /** The checkout button: in edit mode it ends editing; else it opens the payment step, or the
     * review when the order is already ready to be placed. */
    fun checkout() {
        val order = order ?: return
        if (editing) {
            clearPromo()
            return
        }
        if (!order.isMinimum_amount) {
            view?.showMinimumAmount(order.minimum_amount_display_value ?: "")
            return
        }
        if (order.state == "confirm") {
            view?.openConfirmScreen()
            return
        }
        addDisposable(clientTokens.getPaymentClientToken().subscribe({ token ->
            OrderManager.getInstance(session).startCheckout(false, token)
            session.paymentMethodId = token.paymentMethodId
            view?.launchPaymentFlow(token.paymentMethodId, token.clientToken)
        }, { view?.showCartError() }))
    }

    fun submitPromo(code: String) = applyPromo(code)

    /** Applies the code to the order; an empty code takes the applied promotion off. */
    fun applyPromo(code: String) {
        val number = order?.number
        if (number == null) {
            pendingPromo = code
            return
        }
        if (code.isEmpty()) {
            addDisposable(orders.removeSubscriptionFromOrder(number).subscribe({ bind(it) }, { view?.showCartError() }))
            return
        }
        addDisposable(orders.applyCouponCodeToOrder(number, code).subscribe({ response ->
            if (response.successful) {
                view?.clearPromoField()
                loadCart()
            } else {
                view?.showError(code, response.error ?: "")
            }
        }, { view?.showCartError() }))
    }

    /** The edit button: clears the promo field and switches edit mode on or off. */
    fun clearPromo() {
        view?.clearPromoField()
        editing = !editing
        order?.let { bind(it) }
        if (!editing) view?.showCheckoutControls()
    }

    fun addDonation(quantity: Int?, product: PhilanthropyProducts) {
        val number = order?.number ?: return
        val line = LineItem().apply {
            variant_id = product.variant_id
            this.quantity = quantity
        }
        addDisposable(cart.addItemToCart(number, line, null).subscribe({
            view?.setCartChangedResult()
            loadCart()
        }, { error(it) }))
    }

    fun leaveCart() {
        editing = false
    }

    /** Back while editing: editing ends and the cart stays. */
    fun confirmLeave() = clearPromo()

    /** A line's action: quantity 0 removes it, any other sets it. */
    fun updateItem(cartItemId: String, quantity: Int) {
        val number = order?.number ?: return
        val changed = if (quantity == 0) {
            cart.removeItemFromCart(number, cartItemId).andThen(orders.getCurrentOrder(number))
        } else {
            cart.editItemsInCart(number, cartItemId.toInt(), quantity).flatMap { orders.getCurrentOrder(number) }
        }
        addDisposable(changed.subscribe({
            view?.setCartChangedResult()
            bind(it)
        }, { error(it) }))
    }

    fun updateQuantity(quantity: Int?, productId: Int?) {
        if (quantity != null && productId != null) updateItem(productId.toString(), quantity)
    }

    private fun error(error: Throwable) {
        val message = (error as? HttpException)?.response()?.errorBody()?.string()
        if (message.isNullOrEmpty()) view?.showCartError() else view?.showError("", message)
    }
}
