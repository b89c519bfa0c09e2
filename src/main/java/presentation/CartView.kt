/*
 * Lists what CartPresenter asks of the cart screen: bind the order, its lines, totals and
 * donation, switch edit mode, and show errors or the next checkout step.
 */
package presentation

import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.Philanthropy
import com.jalledor.android.core.model.order.Order

/** The cart screen, as CartPresenter drives it. */
interface CartView {
    fun clearPromoField()
    fun bindDonation(donation: Philanthropy?)
    fun bindCheckoutState(order: Order)
    fun bindOrderTotals(order: Order)
    fun setEditable(isEditable: Boolean)
    fun showMinimumAmount(minimumAmount: String)
    fun bindCartItems(cartItems: List<LineItem>)
    fun showCartError()
    fun launchPaymentFlow(AppId: Int?, clientToken: String)
    /**
     * Receives the opposite of the presenter's editing flag, while setEditable receives the flag
     * itself.
     */
    fun setEditMode(isEditOn: Boolean)
    fun updateCartVisibility()
    fun setOrder(order: Order?)
    fun close()
    fun showCheckoutControls()
    fun openConfirmScreen()
    fun setCartChangedResult()
    fun showSoldOutItems(soldOutItems: List<LineItem>)
    fun onCartItemsLoaded(lineItems: List<LineItem>)
    fun showError(title: String, message: String)
}
