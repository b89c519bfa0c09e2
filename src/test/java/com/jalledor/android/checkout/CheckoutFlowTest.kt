/*
 * Runs the signed-in checkout end to end. A @Before hook signs ana in, and helpers fill the cart
 * on product pages and walk payment, address and review. After an order is placed, the rest client
 * confirms its state on the backend. Other tests cover a card entered on the card page, promo
 * codes typed or passed in a cart link, the card page's redirects, address validation and the
 * separate gift-card order. The order number kept by the cart helper ties the success screen and
 * the backend check to one order.
 */
package com.jalledor.android.checkout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jalledor.android.R
import com.jalledor.android.checkout.address.AddressActivity
import com.jalledor.android.checkout.card.add.AddCreditCardActivity
import com.jalledor.android.checkout.cart.ShoppingCartActivity
import com.jalledor.android.checkout.giftcard.GiftCardAmountActivity
import com.jalledor.android.core.view.AddressInputLayout
import di.LegacyApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The legacy checkout against the backend stand-in, signed in as ana@example.com unless a test signs in another. */
@RunWith(RobolectricTestRunner::class)
class CheckoutFlowTest : CheckoutHarness() {
    /**
     * This is set only by cartWithTwoProducts, so place must follow that helper in the same test,
     * or reading the lateinit throws.
     */
    private lateinit var orderNumber: String

    @Before
    fun anaSignsIn() = signIn()

    /** The signed-in account's cart, filled on the product pages: 2 earbuds ($5.00) and a cable ($4.00). */
    private fun cartWithTwoProducts() {
        // Counter values add up: two earbuds bring it to 2, and the cable then brings it to 3.
        addOnProductPage("501", 2, 2)
        addOnProductPage("502", 1, 3)
        // The number is read after the adds, so it names the order they went into.
        orderNumber = session.currentOrderNumber
    }

    /** Checks the cart out with the account's first card, up to the shipping address. */
    private fun addressAfterFirstCard(cart: Activity): AddressActivity {
        val cards = cardsAfterCheckout(cart)
        // Row 0 is the account's first saved card. Tapping it moves the checkout on to the address
        // screen.
        cards.clickRow(R.id.payment_method_recycler_view, 0)
        return next(cards) as AddressActivity
    }

    private fun place(review: Activity) {
        review.click(R.id.button_place_order)
        val success = next(review)
        assertEquals("Your order number is $orderNumber", success.text(R.id.order_number_text))
        // The backend is asked directly with the session token, so this check does not rest on
        // what the screens show.
        assertEquals("complete", LegacyApi.restClient(app).getCurrentOrder(orderNumber, session.sessionToken).blockingFirst().state)
    }

    @Test
    fun cartWithTwoProductsIsPlacedThroughPaymentAddressAndReview() {
        cartWithTwoProducts()
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        waitFor { cart.text(R.id.jalledor_item_total).isNotEmpty() }
        // 2 × $5.00 + $4.00 = $14.00.
        assertEquals("$14.00", cart.text(R.id.jalledor_item_total))

        val address = addressAfterFirstCard(cart)
        // signed in: no guest message and no sign-in offer
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.address_guest_message, R.id.address_sign_in).map { address.findViewById<View>(it)!!.visibility })
        // The fill waits for the zip lookup, so the review's city line shows the lookup's result
        // for 62701.
        val review = reviewAfterAddress(address.apply { fill("62701") })
        assertEquals("Springfield, IL, 62701", review.text(R.id.confirm_billing_city_province_postal_country))
        assertEquals("ending in 1111", review.text(R.id.confirm_payment_instrument_info))
        assertEquals("$5.99", review.text(R.id.confirm_jalledor_shipping))
        // $0.88 is 6.25% of $14.00 ($0.875), rounded. Then $14.00 + $5.99 + $0.88 = $20.87.
        assertEquals("$0.88", review.text(R.id.confirm_tax))
        // $20.87, less ana's $10.00 store credit
        assertEquals("$10.87", review.text(R.id.confirm_order_total))
        place(review)
        // the account's next add starts its new order; the placed one stays complete
        addOnProductPage("502", 1, 1)
        assertNotEquals(orderNumber, session.currentOrderNumber)
        // This reads the kept number, not the session's new one.
        assertEquals("complete", LegacyApi.restClient(app).getCurrentOrder(orderNumber, session.sessionToken).blockingFirst().state)
    }

    /** An account with no saved card adds one on the card page, posting its form as the page does, and pays with it. */
    @Test
    fun accountWithoutACardAddsOneOnTheCardPageAndPlacesTheOrder() {
        // This signs bo in over the @Before sign-in. The empty-list wait below expects this
        // account to start with no saved card.
        signIn("bo@example.com", "harbor22")
        cartWithTwoProducts()
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        waitFor { cart.text(R.id.jalledor_item_total).isNotEmpty() }
        val noCards = cardsAfterCheckout(cart)
        // the list's first load shows it empty before the user goes to add a card
        waitFor { noCards.findViewById<View>(R.id.payment_methods_empty_view)!!.visibility == View.VISIBLE }
        noCards.click(R.id.button_add_payment_method)
        val page = next(noCards) as AddCreditCardActivity
        // enterCard rebuilds its form request from this loaded URL and from the web view's extra
        // headers.
        assertEquals("https://localhost:18080/mobile_checkout/payment", shadowOf(page.creditCardWebView).lastLoadedUrl)
        page.enterCard("4242 4242 4242 4242")
        // Handing the success redirect to the web view client finishes the card page with its
        // result set.
        assertTrue(page.isFinishing)

        // the card page's result brings the card into the list
        shadowOf(noCards).receiveResult(page.intent, shadowOf(page).resultCode, null)
        // With the new card in row 0, the checkout continues to the address screen as it does for
        // a saved card.
        noCards.clickRow(R.id.payment_method_recycler_view, 0)
        val review = reviewAfterAddress((next(noCards) as AddressActivity).apply { fill("62701") })
        assertEquals("ending in 4242", review.text(R.id.confirm_payment_instrument_info))
        place(review)
    }

    @Test
    fun promoCodeAppliesToTheCart() {
        cartWithTwoProducts()
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        waitFor { cart.text(R.id.jalledor_item_total).isNotEmpty() }
        cart.type(R.id.promo_code, "save10")
        cart.click(R.id.apply_promo_button)
        waitFor { cart.findViewById<View>(R.id.promotion)!!.visibility == View.VISIBLE }
        assertEquals("Promotion (SAVE10)", cart.text(R.id.applied_promo_label))
        // SAVE10 takes 10% of the $14.00 item total, which is -$1.40 and leaves $12.60. The code
        // was typed in lowercase, yet the label shows it in uppercase.
        assertEquals("-$1.40", cart.text(R.id.promotion))
        assertEquals("$12.60", cart.text(R.id.subtotal))
    }

    @Test
    fun promoCodeOfACartLinkApplies() {
        cartWithTwoProducts()
        // The code travels in the link's promo_code query parameter. The cart applies it from its
        // ACTION_VIEW intent without a tap.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/cart?promo_code=SAVE10"))
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, link).setup().get()
        waitFor { cart.findViewById<View>(R.id.promotion)!!.visibility == View.VISIBLE }
        assertEquals("-$1.40", cart.text(R.id.promotion))
    }

    @Test
    fun cardEntryPageEndsOnItsRedirects() {
        val added = Robolectric.buildActivity(AddCreditCardActivity::class.java).setup().get()
        // A redirect to the payment path with success=1 sets RESULT_OK and finishes the page at
        // once.
        added.handleRedirect(Uri.parse("https://localhost/mobile_checkout/payment?success=1"))
        assertEquals(Activity.RESULT_OK, shadowOf(added).resultCode)
        assertTrue(added.isFinishing)

        val refused = Robolectric.buildActivity(AddCreditCardActivity::class.java).setup().get()
        // With an error parameter, the page first shows a dialog and stays open.
        refused.handleRedirect(Uri.parse("https://localhost/mobile_checkout/payment?error=declined"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The main looper is advanced 2.5 s of simulated time, and by then the page has finished
        // on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertTrue(refused.isFinishing)
    }

    @Test
    fun invalidAddressFieldShowsItsError() {
        cartWithTwoProducts()
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        waitFor { cart.text(R.id.jalledor_item_total).isNotEmpty() }
        val address = addressAfterFirstCard(cart)
        address.fill("62701")
        // Only the street is cleared after a full fill, so the error can come only from that
        // field.
        address.findViewById<AddressInputLayout>(R.id.address_street1)!!.setText("")
        address.click(R.id.address_save)
        val street = address.findViewById<AddressInputLayout>(R.id.address_street1)!!
        assertEquals("Enter your street address", street.findViewById<TextView>(R.id.error)!!.text.toString())
        // The order's ship_address is still null on the backend, so the rejected form was not
        // saved.
        assertNull(LegacyApi.restClient(app).getCurrentOrder(orderNumber, session.sessionToken).blockingFirst().ship_address)
    }

    /**
     * Buys a $25 gift card through the amount, delivery, recipient, payment, billing and review
     * screens, in an order of its own beside the cart's.
     */
    @Test
    fun giftCardIsBoughtThroughItsFlow() {
        addOnProductPage("502", 1, 1) // the cart's cable stays there
        val amount = Robolectric.buildActivity(GiftCardAmountActivity::class.java).setup().get()
        waitFor { amount.text(R.id.amount_label).isNotEmpty() }
        amount.type(R.id.amount_input, "25")
        amount.type(R.id.secondary_input, "Happy birthday")
        amount.click(R.id.continue_button)

        val delivery = next(amount)
        delivery.clickRow(R.id.delivery_list, 0)
        val recipient = next(delivery)
        recipient.type(R.id.gift_recipient_name_field, "Bo")
        recipient.type(R.id.gift_recipient_email_field, "bo@example.com")
        recipient.type(R.id.gift_recipient_message_field, "Happy birthday")
        recipient.click(R.id.gift_submit_button)

        val payment = next(recipient)
        payment.click(R.id.credit_card_button)
        val cards = next(payment)
        // Row 1 is ana's second saved card, which the review shows as ending in 4444.
        cards.clickRow(R.id.payment_method_recycler_view, 1)
        val billing = next(cards) as AddressActivity
        billing.fill("78701")
        billing.click(R.id.address_save)

        val review = next(billing)
        // The gift card is numbered by session.giftCardOrder, not by the cart's current order.
        assertEquals("Gift card order ${session.giftCardOrder.number}", review.text(R.id.gift_card_order))
        assertEquals("bo@example.com", review.text(R.id.to_email))
        assertEquals("ending in 4444", review.text(R.id.payment_instrument_info))
        assertEquals("$15.00", review.text(R.id.jalledor_subtotal)) // less ana's $10.00 store credit
        review.click(R.id.button_place_order)

        val success = next(review)
        assertEquals("Your order number is ${session.giftCardOrder.number}", success.text(R.id.order_number_text))
        // The counter reaching 2 shows that the earlier cable is still in the cart's order after
        // the gift card purchase.
        addOnProductPage("502", 1, 2)
    }
}
