package searchfeature

import com.jalledor.android.core.data.CartRepository
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.domain.AddItemToCartUseCase
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import session.UserSession

/** Sets a variant's quantity in the cart from a product tile: adds it, changes it, or removes it at 0. */
class CartQuantities(
    private val orderRepository: OrderRepository,
    private val cartRepository: CartRepository,
    private val addItemToCart: AddItemToCartUseCase,
    private val session: UserSession
) {
    fun lineItems(): List<LineItem> = session.currentOrder?.line_items.orEmpty()

    /** The order after the change, also kept as the session's current order. */
    fun setQuantity(variantId: Int, quantity: Int, product: Product, context: ProductContext): Observable<Order> {
        val inCart = lineItems().firstOrNull { it.variant_id == variantId }
        val change: Completable = when {
            inCart != null && quantity <= 0 ->
                cartRepository.removeItemFromCart(session.currentOrderNumber, inCart.id.toString())
            inCart != null ->
                cartRepository.editItemsInCart(session.currentOrderNumber, inCart.id, quantity).ignoreElements()
            else -> addItemToCart.addItem(quantity, LineItem().apply { variant_id = variantId; this.quantity = quantity },
                product, true, context)
        }
        // The order's number is read after the change: a first add starts the order.
        return change.andThen(Observable.defer { orderRepository.getCurrentOrder(session.currentOrderNumber) })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { session.currentOrder = it }
    }
}
