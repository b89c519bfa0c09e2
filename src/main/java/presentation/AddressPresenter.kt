package presentation

import base.BasePresenter
import com.jalledor.android.core.data.FetchCityStateRepository
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.data.StatesRepository
import com.jalledor.android.core.manager.OrderManager
import com.jalledor.android.core.model.Address
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.order.OrderResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import session.UserSession

/**
 * The shipping or billing address of the checkout's order: loads the states, fills the form from the
 * order, looks up the city of a zip code and saves the address on the order. After a new shipping
 * address it asks whether billing uses the same one.
 */
class AddressPresenter(
    private val orders: OrderRepository,
    private val states: StatesRepository,
    private val cityState: FetchCityStateRepository,
    private val session: UserSession,
    private val isShipping: Boolean
) : BasePresenter<AddressView>() {

    private val orderManager get() = OrderManager.getInstance(session)
    private var savedAddress: Address? = null

    override fun attachView(view: AddressView) {
        super.attachView(view)
        if (session.states != null) {
            view.setupStateSpinner()
        } else {
            addDisposable(states.getStates().subscribe({
                session.states = it.states
                this.view?.setupStateSpinner()
            }, { this.view?.setupStateSpinner() }))
        }
    }

    /** The spinner holds the states: the order's address, if it has one, fills the form. */
    fun onStatesLoaded() {
        val order = currentOrder() ?: return
        val address = if (isShipping) order.ship_address else order.bill_address
        address?.let { view?.populateFields(it) }
    }

    fun onCityLookup(zipCode: String) {
        addDisposable(cityState.getCityState(zipCode).subscribe({ view?.onCityFound(it) }, { view?.onCityFound(null) }))
    }

    fun onViewPaused() = pause()

    fun onViewResumed() = resume()

    fun saveAddress(address: Address) {
        val changes = Order()
        if (isShipping) changes.ship_address_attributes = address else changes.bill_address_attributes = address
        // A guest's e-mail (the address form's) is the order's.
        address.email?.let { changes.email = it }
        update(changes) { order ->
            savedAddress = address
            if (isShipping && order.bill_address == null) view?.showSameAddressDialog() else view?.onCheckoutDone(session.isGuest)
        }
    }

    /** Yes puts the shipping address just saved on the order as its billing address too. */
    fun onSameAddressDialogDecided(sameAddress: Boolean) {
        val address = savedAddress
        if (!sameAddress || address == null) {
            view?.onCheckoutDone(session.isGuest)
            return
        }
        update(Order().apply { bill_address_attributes = address }) { view?.onCheckoutDone(session.isGuest) }
    }

    private fun currentOrder(): Order? = if (orderManager.isGiftCardFlow) session.giftCardOrder else session.currentOrder

    private fun update(changes: Order, then: (Order) -> Unit) {
        val number = currentOrder()?.number ?: return
        val giftCard = orderManager.isGiftCardFlow
        // The gift card order's update comes without schedulers of its own.
        val request = if (giftCard) orders.updateGiftCardOrder(number, OrderResponse(changes))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            else orders.updateCheckout(number, OrderResponse(changes))
        addDisposable(request.subscribe({ order ->
            if (giftCard) session.giftCardOrder = order else session.currentOrder = order
            then(order)
        }, { error -> view?.showError((error as? HttpException)?.response()?.errorBody()?.string() ?: error.toString()) }))
    }
}
