package checkout

/** The order success screen, as CheckoutPresenter drives it. */
interface CheckoutView {
    fun showCompletedOrderNumber(completedOrderNumber: String)
    fun navigateHome()
}
