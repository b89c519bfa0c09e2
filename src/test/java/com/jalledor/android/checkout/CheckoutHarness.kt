package com.jalledor.android.checkout

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.checkout.address.AddressActivity
import com.jalledor.android.checkout.card.add.AddCreditCardActivity
import com.jalledor.android.core.view.AddressInputLayout
import com.jalledor.android.core.view.SpinnerInputLayout
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.product.ProductDetailActivity
import navigation.Navigator
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The legacy checkout's screens against the backend stand-in, driven as a user does. */
abstract class CheckoutHarness : AccountHarness() {

    /** Opens the product's page through the app's link, once it shows its product. */
    fun productPage(product: String): ProductDetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openProduct(host, product, "product", null)
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { page.selectedVariant != null }
        return page
    }

    /** Adds the quantity on the product's page; the page, once its counter shows [count]. */
    fun addOnProductPage(product: String, quantity: Int, count: Int): ProductDetailActivity {
        val page = productPage(product)
        page.quantityPicker.setQuantity(quantity)
        page.buttonDetailAddToCart.performClick()
        waitFor { page.cartCounter.text.toString() == "$count" }
        return page
    }

    /** Builds the screen the activity started last. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): Activity {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** The cart's checkout with a card payment: the saved cards screen. */
    fun cardsAfterCheckout(cart: Activity): Activity {
        cart.click(R.id.button_checkout)
        val payment = next(cart)
        payment.click(R.id.credit_card_button)
        return next(payment)
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    fun Activity.clickRow(list: Int, position: Int) {
        val recycler = findViewById<RecyclerView>(list)!!
        waitFor { recycler.adapter!!.itemCount > position }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 2000)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Fills the address form (the e-mail and top phone are a guest's shipping address's). */
    fun AddressActivity.fill(zip: String, email: String = "ana@example.com") {
        for ((id, value) in listOf(R.id.address_email to email, R.id.address_first_name to "Ana", R.id.address_last_name to "Reyes",
                R.id.address_street1 to "1 Main St", R.id.address_phone to "5550100", R.id.address_phone_bottom to "5550100", R.id.address_zip_code to zip)) {
            findViewById<AddressInputLayout>(id)!!.setText(value)
        }
        // the zip code's city and state come from the lookup
        waitFor { findViewById<AddressInputLayout>(R.id.address_city)!!.text.isNotEmpty() &&
            findViewById<SpinnerInputLayout>(R.id.address_state)!!.getSelectedItemPosition() > 0 }
    }

    /** Saves the address, billing the same, and opens the review. */
    fun reviewAfterAddress(address: AddressActivity): Activity {
        address.click(R.id.address_save)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val review = next(address)
        waitFor { review.text(R.id.confirm_order_total).isNotEmpty() }
        return review
    }

    /** Posts the card page's form with the card number, as the page does, and hands its redirect to the page. */
    fun AddCreditCardActivity.enterCard(number: String) {
        val web = shadowOf(creditCardWebView)
        val url = web.lastLoadedUrl.replaceFirst("https:", "http:").toHttpUrl() // the stand-in speaks plain http
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val html = http.newCall(Request.Builder().url(url).headers(web.lastAdditionalHttpHeaders.toHeaders()).build()).execute().body!!.string()
        val form = FormBody.Builder()
        Regex("""<input type="hidden" name="([^"]+)" value="([^"]*)">""").findAll(html).forEach { form.add(it.groupValues[1], it.groupValues[2]) }
        val year = (java.time.Year.now().value + 2).toString()
        for ((field, value) in listOf("name" to "Bo Lind", "number" to number, "month" to "09", "year" to year, "cvc" to "123")) form.add(field, value)
        val action = Regex("""<form method="post" action="([^"]+)">""").find(html)!!.groupValues[1]
        val posted = http.newCall(Request.Builder().url(url.resolve(action)!!).post(form.build()).build()).execute()
        val redirect = Uri.parse(url.resolve(posted.header("Location")!!).toString())
        web.webViewClient.shouldOverrideUrlLoading(creditCardWebView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }
}
