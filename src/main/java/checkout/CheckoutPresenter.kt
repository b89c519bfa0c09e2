package checkout

import base.BasePresenter

/** The order success screen: shows the placed order's number; done goes home. */
class CheckoutPresenter : BasePresenter<CheckoutView>() {

    fun loadOrderNumber(orderNumber: String) {
        view?.showCompletedOrderNumber(orderNumber)
    }

    fun onDoneClicked() {
        view?.navigateHome()
    }
}
