package viewbinding

import android.widget.TextView

/**
 * The views of the checkout sheet that CheckoutFragment binds by hand.
 */
class CheckoutBinding {
    lateinit var statusText: TextView
}
