/*
 * Lists the callbacks that AddressPresenter makes on the address form.
 */
package presentation

import com.jalledor.android.core.model.Address
import com.jalledor.android.core.model.FetchStateCity

/** The address form, as AddressPresenter drives it. */
interface AddressView {
    fun populateFields(address: Address)
    fun showSameAddressDialog()
    /**
     * Also called when loading the states fails, so the form is not left waiting.
     */
    fun setupStateSpinner()
    fun onCityFound(fetchStateCity: FetchStateCity?)
    fun onCheckoutDone(isGuest: Boolean)
    fun showError(message: String)
}
