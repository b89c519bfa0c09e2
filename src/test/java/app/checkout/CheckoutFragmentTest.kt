package app.checkout

import org.robolectric.RuntimeEnvironment
import android.location.LocationManager
import android.os.Looper
import android.webkit.WebView
import app.webbridge.WebMessageBridge
import backend.BackendServer
import com.google.android.gms.wallet.PaymentsClient
import com.google.firebase.FirebaseApp
import com.jalledor.android.R
import com.jalledor.android.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Google Pay payment sheet, opened from Home by the page's Android.sendData call. */
@RunWith(RobolectricTestRunner::class)
class CheckoutFragmentTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() {
        backend = BackendServer.start()
        // Location is off on the device: Home goes on without it.
        val device = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(device).setLocationEnabled(false)
    }

    @After fun stop() {
        PaymentsClient.setReadyToPay(null)
        FirebaseApp.clearInstancesForTest() // the app initializes Firebase again in the next test
        backend.shutdown()
    }

    /** Launches Home, lets the page ask for the payment sheet, and runs until [done] holds. */
    private fun openSheet(done: (HomeActivity) -> Boolean): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        (shadowOf(webView).getJavascriptInterface("Android") as WebMessageBridge).sendData("gpay")
        val end = System.currentTimeMillis() + 30_000
        while (!done(activity) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    private fun sheet(activity: HomeActivity) =
        activity.supportFragmentManager.findFragmentByTag("payment_sheet_tag") as CheckoutFragment?

    private fun errorShown(activity: HomeActivity) = sheet(activity)?.alertDialog?.dialog?.isShowing == true

    /** The dialog shows over the sheet, whose status text tells how far the order went. */
    private fun assertErrorDialog(activity: HomeActivity, status: Int) {
        val fragment = sheet(activity)!!
        assertEquals(true, fragment.alertDialog.dialog?.isShowing)
        assertEquals(activity.getString(R.string.checkout_error_title), fragment.alertDialog.bind.title.text.toString())
        assertEquals(activity.getString(status), fragment.binding.statusText.text.toString())
        assertEquals(null, activity.navViewModel.orderPlaced.value)
        assertEquals(0, backend.dispatcher.orders.size)
    }

    @Test fun walletNotReadyShowsTheErrorBeforeAnyPayment() {
        assertErrorDialog(openSheet(::errorShown), R.string.checkout_initializing)
    }

    @Test fun paymentServiceRefusingTheTokenShowsTheError() {
        // A wallet token without its signed message is declined by the session token service.
        PaymentsClient.setReadyToPay(paymentData("""{"signature":"sig","protocolVersion":"ECv2"}"""))
        val activity = openSheet(::errorShown)
        assertErrorDialog(activity, R.string.checkout_processing)
        // Its button closes the dialog, and Home then closes the sheet.
        sheet(activity)!!.alertDialog.bind.positiveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, sheet(activity))
    }

    @Test fun readyWalletPlacesTheOrderWithTheBackendTotal() {
        PaymentsClient.setReadyToPay(paymentData(TOKEN))
        val activity = openSheet { it.navViewModel.orderPlaced.value == true }
        assertEquals(true, activity.navViewModel.orderPlaced.value)
        // Guest cart 2 x $5.00 + $2.00, taxed at the shipping state's (IL) 6.25%.
        val order = backend.dispatcher.orders.values.single()
        assertEquals(1275L, order.getAsJsonObject("taxed").getAsJsonObject("grossAmount").get("centAmount").asLong)
        assertEquals("mary@example.com", order.get("email").asString)
    }

    companion object {
        private val TOKEN = """{"signature":"sig","protocolVersion":"ECv2","signedMessage":"msg",""" +
            """"intermediateSigningKey":{"signedKey":"key","signatures":["s1"]}}"""
        private val ADDRESS = """"name":"Mary Ann Lee","address1":"1 Elm St","address2":"","locality":"Springfield",""" +
            """"administrativeArea":"IL","postalCode":"62701","countryCode":"US","phoneNumber":"2175550199""""
        fun paymentData(token: String) = """{"apiVersion":2,"email":"mary@example.com",""" +
            """"paymentMethodData":{"type":"CARD","description":"Visa 1111","info":{"cardNetwork":"VISA",""" +
            """"cardDetails":"1111","billingAddress":{$ADDRESS}},"tokenizationData":{"type":"PAYMENT_GATEWAY",""" +
            """"token":${org.json.JSONObject.quote(token)}}},"shippingAddress":{$ADDRESS}}"""
    }
}
