/*
 * Follows a guest from the intro's skip to a placed order. The guest checks an empty cart,
 * quick-adds from a search grid and adds on a product page. Then a refused card, an accepted card,
 * the guest address form with its email check, the review totals and the success screen follow.
 * The order number and token are kept before checkout, so the placed order can still be read from
 * the backend after later adds move the session on.
 */
package com.jalledor.android.checkout

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.checkout.address.AddressActivity
import com.jalledor.android.checkout.card.add.AddCreditCardActivity
import com.jalledor.android.checkout.cart.ShoppingCartActivity
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.search.SearchActivity
import com.jalledor.android.core.view.AddressInputLayout
import di.LegacyApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A guest, from the intro's skip, fills a cart and checks it out against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GuestCheckoutTest : CheckoutHarness() {

    @Test
    fun guestFillsACartAndPlacesItsOrderFromTheIntrosSkipToTheSuccessScreen() {
        browseAsGuest()
        // the empty cart holds no order: the adds that follow start one
        val empty = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        // The empty cart hides its cart section once it has loaded, so the test waits for that
        // before checking the button.
        waitFor { empty.jalledorCart.visibility == View.GONE }
        assertFalse(empty.addToCart.isClickable) // greyed: a tap shows no minimum-amount message
        // a quick add on a search's tile: one bag of gummies ($1.00)
        val search = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("jalledor://results?q=gummies"), app, SearchActivity::class.java)).setup().get()
        val grid = search.findViewById<RecyclerView>(R.id.recyclerViewXML)!!
        waitFor { search.itemsAdapter.itemCount == 1 }
        // RecyclerView creates no child views until it is measured and laid out, so the grid gets
        // a size before its first tile is read.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 4000)
        grid.getChildAt(0).findViewById<View>(R.id.cl_quick_add)!!.performClick()
        // The search screen's own counter shows 1 once the quick add has been applied.
        waitFor { search.findViewById<TextView>(R.id.cart_count)!!.text.toString() == "1" }
        // and a cable ($4.00) on its page
        addOnProductPage("502", 1, 2)
        val orderNumber = session.currentOrderNumber
        // These are kept for the backend read after placing, since the next add gives the session
        // a new order.
        val orderToken = session.token()

        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        waitFor { cart.text(R.id.jalledor_item_total).isNotEmpty() }
        // $1.00 of gummies + $4.00 for the cable = $5.00.
        assertEquals("$5.00", cart.text(R.id.jalledor_item_total))
        val cards = cardsAfterCheckout(cart)
        cards.click(R.id.button_add_payment_method)
        val refused = next(cards) as AddCreditCardActivity
        // This card number is refused. The page shows a dialog, which is dismissed, and after 2.5
        // s of looper time the page has finished.
        refused.enterCard("4242 4242 4242 4241")
        ShadowDialog.getLatestDialog().apply { assertTrue(isShowing) }.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertTrue(refused.isFinishing)
        cards.click(R.id.button_add_payment_method)
        val page = next(cards) as AddCreditCardActivity
        page.enterCard("4242 4242 4242 4242")
        // The two screens are built separately, so the result is handed over by hand. For a guest,
        // the result alone moves the cards screen on to the address screen, with no row tap.
        shadowOf(cards).receiveResult(page.intent, shadowOf(page).resultCode, null)

        // the guest's order has the card: the shipping address comes next, in guest mode
        val address = next(cards) as AddressActivity
        val message = address.findViewById<TextView>(R.id.address_guest_message)!!
        // The header is measured at an exact width of 1080 px with an unspecified height. A
        // nonzero measured width then shows that the message takes space in layout, not only that
        // it holds text.
        address.findViewById<View>(R.id.address_header)!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        assertEquals("Checking out as a guest: where should we ship?", message.text.toString())
        assertTrue(message.measuredWidth > 0)
        // An empty email must block the save and show its error on the email field.
        address.fill("62701", email = "")
        address.click(R.id.address_save)
        val email = address.findViewById<AddressInputLayout>(R.id.address_email)!!
        assertEquals("Enter a valid email", email.findViewById<TextView>(R.id.error)!!.text.toString())
        email.setText("guest@example.com")
        // This saves again, confirms the billing-same dialog and waits until the review shows its
        // total.
        val review = reviewAfterAddress(address)
        assertEquals("$5.99", review.text(R.id.confirm_jalledor_shipping))
        assertEquals("$0.31", review.text(R.id.confirm_tax)) // 6.25% of $5.00 in Illinois
        // $5.00 + $5.99 + $0.31 = $11.30, with nothing deducted.
        assertEquals("$11.30", review.text(R.id.confirm_order_total))

        review.click(R.id.button_place_order)
        val success = next(review)
        assertEquals("Your order number is $orderNumber", success.text(R.id.order_number_text))
        val placed = LegacyApi.restClient(app).getCurrentOrder(orderNumber, orderToken).blockingFirst()
        // The pair checks that the order is complete and carries the email typed into the form.
        assertEquals("complete" to "guest@example.com", placed.state to placed.email)
        success.click(R.id.intro_button)
        assertEquals(IntroActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)

        // shopping on: the next add starts a new order, which the cart shows alone
        addOnProductPage("502", 1, 1)
        val next = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        waitFor { next.text(R.id.jalledor_item_total).isNotEmpty() }
        // Only the new cable ($4.00) shows, so the placed order's items did not carry over.
        assertEquals("$4.00", next.text(R.id.jalledor_item_total))
        assertNotEquals(orderNumber, session.currentOrderNumber)
    }
}
