package com.jalledor.android.checkout

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.checkout.address.AddressActivity
import com.jalledor.android.checkout.card.add.AddCreditCardActivity
import com.jalledor.android.checkout.cart.ShoppingCartActivity
import com.jalledor.android.checkout.giftcard.GiftCardAmountActivity
import com.jalledor.android.core.view.AddressInputLayout
import com.jalledor.android.core.view.SpinnerInputLayout
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.product.ProductDetailActivity
import di.LegacyApi
import navigation.Navigator
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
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
class CheckoutFlowTest : AccountHarness() {
    private lateinit var orderNumber: String

    @Before
    fun anaSignsIn() = signIn()

    /** The signed-in account's cart, filled on the product pages: 2 earbuds ($5.00) and a cable ($4.00). */
    private fun cartWithTwoProducts() {
        var count = 0
        for ((product, quantity) in listOf("501" to 2, "502" to 1)) {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            Navigator.openProduct(host, product, "product", null)
            val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            waitFor { page.selectedVariant != null }
            page.quantityPicker.setQuantity(quantity)
            page.buttonDetailAddToCart.performClick()
            count += quantity
            waitFor { page.cartCounter.text.toString() == "$count" }
        }
        orderNumber = session.currentOrderNumber
    }

    /** Builds the screen the activity started last. */
    @Suppress("UNCHECKED_CAST")
    private fun next(from: Activity): Activity {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    private fun Activity.clickRow(list: Int, position: Int) {
        val recycler = findViewById<RecyclerView>(list)!!
        waitFor { recycler.adapter!!.itemCount > position }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 2000)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The shipping address asks for an email and its phone on top (guest address mode: the server's guest feature is on). */
    private fun AddressActivity.fill(zip: String) {
        for ((id, value) in listOf(R.id.address_email to "ana@example.com", R.id.address_first_name to "Ana", R.id.address_last_name to "Reyes",
                R.id.address_street1 to "1 Main St", R.id.address_phone to "5550100", R.id.address_phone_bottom to "5550100", R.id.address_zip_code to zip)) {
            findViewById<AddressInputLayout>(id)!!.setText(value)
        }
        // the zip code's city and state come from the lookup
        waitFor { findViewById<AddressInputLayout>(R.id.address_city)!!.text.isNotEmpty() &&
            findViewById<SpinnerInputLayout>(R.id.address_state)!!.getSelectedItemPosition() > 0 }
    }

    /** Checks the cart out with the account's first card, up to the shipping address. */
    private fun addressAfterFirstCard(cart: Activity): AddressActivity {
        cart.click(R.id.button_checkout)
        val payment = next(cart)
        payment.click(R.id.credit_card_button)
        val cards = next(payment)
        cards.clickRow(R.id.payment_method_recycler_view, 0)
        return next(cards) as AddressActivity
    }

    /** Fills the shipping address (billing the same), and opens the review. */
    private fun reviewAfterAddress(address: AddressActivity): Activity {
        address.fill("62701")
        address.click(R.id.address_save)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val review = next(address)
        waitFor { review.text(R.id.confirm_order_total).isNotEmpty() }
        return review
    }

    private fun place(review: Activity) {
        review.click(R.id.button_place_order)
        val success = next(review)
        assertEquals("Your order number is $orderNumber", success.text(R.id.order_number_text))
        assertEquals("complete", LegacyApi.restClient(app).getCurrentOrder(orderNumber, session.sessionToken).blockingFirst().state)
    }

    @Test
    fun cartWithTwoProductsIsPlacedThroughPaymentAddressAndReview() {
        cartWithTwoProducts()
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        waitFor { cart.text(R.id.jalledor_item_total).isNotEmpty() }
        assertEquals("$14.00", cart.text(R.id.jalledor_item_total))

        val review = reviewAfterAddress(addressAfterFirstCard(cart))
        assertEquals("Springfield, IL, 62701", review.text(R.id.confirm_billing_city_province_postal_country))
        assertEquals("ending in 1111", review.text(R.id.confirm_payment_instrument_info))
        assertEquals("$5.99", review.text(R.id.confirm_jalledor_shipping))
        assertEquals("$0.88", review.text(R.id.confirm_tax))
        // $20.87, less ana's $10.00 store credit
        assertEquals("$10.87", review.text(R.id.confirm_order_total))
        place(review)
    }

    /** An account with no saved card adds one on the card page, posting its form as the page does, and pays with it. */
    @Test
    fun accountWithoutACardAddsOneOnTheCardPageAndPlacesTheOrder() {
        signIn("bo@example.com", "harbor22")
        cartWithTwoProducts()
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        waitFor { cart.text(R.id.jalledor_item_total).isNotEmpty() }
        cart.click(R.id.button_checkout)
        val payment = next(cart)
        payment.click(R.id.credit_card_button)
        val noCards = next(payment)
        noCards.click(R.id.button_add_payment_method)
        val page = next(noCards) as AddCreditCardActivity

        val web = shadowOf(page.creditCardWebView)
        assertEquals("https://localhost:18080/mobile_checkout/payment", web.lastLoadedUrl)
        val url = web.lastLoadedUrl.replaceFirst("https:", "http:").toHttpUrl() // the stand-in speaks plain http
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val html = http.newCall(Request.Builder().url(url).headers(web.lastAdditionalHttpHeaders.toHeaders()).build()).execute().body!!.string()
        val form = FormBody.Builder()
        Regex("""<input type="hidden" name="([^"]+)" value="([^"]*)">""").findAll(html).forEach { form.add(it.groupValues[1], it.groupValues[2]) }
        val year = (java.time.Year.now().value + 2).toString()
        for ((field, value) in listOf("name" to "Bo Lind", "number" to "4242 4242 4242 4242", "month" to "09", "year" to year, "cvc" to "123")) form.add(field, value)
        val action = Regex("""<form method="post" action="([^"]+)">""").find(html)!!.groupValues[1]
        val posted = http.newCall(Request.Builder().url(url.resolve(action)!!).post(form.build()).build()).execute()
        val redirect = Uri.parse(url.resolve(posted.header("Location")!!).toString())
        web.webViewClient.shouldOverrideUrlLoading(page.creditCardWebView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(page.isFinishing)

        payment.click(R.id.credit_card_button)
        val cards = next(payment)
        cards.clickRow(R.id.payment_method_recycler_view, 0)
        val review = reviewAfterAddress(next(cards) as AddressActivity)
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
        assertEquals("-$1.40", cart.text(R.id.promotion))
        assertEquals("$12.60", cart.text(R.id.subtotal))
    }

    @Test
    fun promoCodeOfACartLinkApplies() {
        cartWithTwoProducts()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/cart?promo_code=SAVE10"))
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, link).setup().get()
        waitFor { cart.findViewById<View>(R.id.promotion)!!.visibility == View.VISIBLE }
        assertEquals("-$1.40", cart.text(R.id.promotion))
    }

    @Test
    fun cardEntryPageEndsOnItsRedirects() {
        val added = Robolectric.buildActivity(AddCreditCardActivity::class.java).setup().get()
        added.handleRedirect(Uri.parse("https://localhost/mobile_checkout/payment?success=1"))
        assertEquals(Activity.RESULT_OK, shadowOf(added).resultCode)
        assertTrue(added.isFinishing)

        val refused = Robolectric.buildActivity(AddCreditCardActivity::class.java).setup().get()
        refused.handleRedirect(Uri.parse("https://localhost/mobile_checkout/payment?error=declined"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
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
        address.findViewById<AddressInputLayout>(R.id.address_street1)!!.setText("")
        address.click(R.id.address_save)
        val street = address.findViewById<AddressInputLayout>(R.id.address_street1)!!
        assertEquals("Enter your street address", street.findViewById<TextView>(R.id.error)!!.text.toString())
        assertNull(LegacyApi.restClient(app).getCurrentOrder(orderNumber, session.sessionToken).blockingFirst().ship_address)
    }

    @Test
    fun giftCardIsBoughtThroughItsFlow() {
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
        cards.clickRow(R.id.payment_method_recycler_view, 1)
        val billing = next(cards) as AddressActivity
        billing.fill("78701")
        billing.click(R.id.address_save)

        val review = next(billing)
        assertEquals("Gift card order ${session.giftCardOrder.number}", review.text(R.id.gift_card_order))
        assertEquals("bo@example.com", review.text(R.id.to_email))
        assertEquals("ending in 4444", review.text(R.id.payment_instrument_info))
        assertEquals("$15.00", review.text(R.id.jalledor_subtotal)) // less ana's $10.00 store credit
        review.click(R.id.button_place_order)

        val success = next(review)
        assertEquals("Your order number is ${session.giftCardOrder.number}", success.text(R.id.order_number_text))
    }
}
