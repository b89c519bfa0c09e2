/*
 * Loads the bundle product and the current order, and keeps each variant's selected quantity in
 * the list it shares with the view through onVariantsUpdated. selectItem toggles a variant between
 * 0 and its default quantity. addToCart keeps only the chosen in-stock variants and adds them in
 * one request. It then reloads the order before it updates the session and closes the screen.
 * pause clears every running request, so an unfinished load or add is dropped.
 */
package bundleproduct

import com.jalledor.android.core.data.CartRepository
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.product.TileProductVariant
import io.reactivex.disposables.CompositeDisposable
import session.UserSession

/**
 * Loads the bundle and the cart; items start at their default quantities, a tap takes an item out
 * or back in, and add to cart puts the chosen in-stock items into the cart in one request.
 */
class BundleProductPresenter(
    private val productId: String,
    private val productContext: ProductContext?,
    private val productRepository: ProductRepository,
    private val orderRepository: OrderRepository,
    private val cartRepository: CartRepository,
    private val session: UserSession
) {
    private var view: BundleProductView? = null
    private var product: Product? = null
    private var variants: List<TileProductVariant> = emptyList()
    private val disposables = CompositeDisposable()

    fun attachView(view: BundleProductView) {
        this.view = view
    }

    fun pause() {
        disposables.clear()
    }

    fun loadBundle() {
        disposables.add(productRepository.getProduct(productId, productContext).subscribe({ product ->
            this.product = product
            // A reload keeps the quantities chosen so far.
            val chosen = variants.associate { it.id to it.selectedQuantity }
            variants = product.tileProductVariants.orEmpty()
            // A variant that was not in the earlier list takes its default quantity. For example,
            // with earlier choices {7: 0}, a reload gives variant 7 quantity 0 and a new variant 9
            // its default.
            variants.forEach { it.selectedQuantity = chosen[it.id] ?: it.defaultQuantity }
            view?.showProduct(product)
            view?.onVariantsUpdated(variants)
        }, { view?.showRetry() }))
    }

    fun loadCart() {
        // Without an order number there is no cart to load, so the view gets no order update.
        if (session.currentOrderNumber.isEmpty()) return
        disposables.add(orderRepository.getCurrentOrder(session.currentOrderNumber).subscribe({ order ->
            session.currentOrder = order
            view?.onOrderUpdated(false, order)
        }, {}))
    }

    fun selectItem(productId: Int) {
        val item = variants.firstOrNull { it.id == productId } ?: return
        // Works as a toggle. A chosen item drops to 0, and a removed one returns to its default,
        // or to 1 when the default is 0, so a tap never leaves it unchosen.
        item.selectedQuantity = if (item.selectedQuantity > 0) 0 else maxOf(item.defaultQuantity, 1)
        view?.onVariantsUpdated(variants)
    }

    fun shareBundle() {
        view?.shareProduct(product)
    }

    fun addToCart(variants: List<TileProductVariant>) {
        // Items with quantity 0 or out of stock are dropped. An empty list still goes through the
        // request.
        val items = variants.filter { it.selectedQuantity > 0 && it.variant.in_stock }.map {
            LineItem().apply {
                variant_id = it.id
                quantity = it.selectedQuantity
            }
        }
        // A first add starts the order, as the product page's add does.
        disposables.add(orderRepository.getCurrentOrder(session.currentOrderNumber)
            .flatMap { order -> cartRepository.addItemsToCart(order.number, items).flatMap { orderRepository.getCurrentOrder(order.number) } }
            .subscribe({ order ->
                session.currentOrder = order
                view?.onOrderUpdated(true, order)
                view?.finishWithCartResult()
            }, { view?.showError() }))
    }
}
