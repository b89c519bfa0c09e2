/*
 * Calls the Retrofit ApiInterface against a BackendServer that is started fresh for each test and
 * shut down after it, so no carts, orders or events carry over between tests. The client is built
 * with a Gson converter and an RxJava2 call adapter, and the calls used here return their bodies
 * directly inside runBlocking. The tests cover the category tree and version, store lookup by
 * coordinates or zip, price lookup by UPC, a full checkout, and event collection. Where the
 * response alone proves too little, they read what the server's dispatcher recorded.
 */
package com.jalledor.android.data.remote

import backend.BackendServer
import com.jalledor.android.data.entity.Account
import com.jalledor.android.data.entity.Address
import com.jalledor.android.data.entity.AddressRequest
import com.jalledor.android.data.entity.CalculateTaxRequest
import com.jalledor.android.data.entity.CategoryRequest
import com.jalledor.android.data.entity.Details
import com.jalledor.android.data.entity.OrderRequest
import com.jalledor.android.data.entity.PaymentToken
import com.jalledor.android.data.entity.PaymentTransRequest
import com.jalledor.android.data.entity.PriceScannerRequest
import com.jalledor.android.data.entity.SessionTokenRequest
import com.jalledor.android.data.entity.Transaction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The app's Retrofit client (built as ServiceFactory builds it) against the backend stand-in. */
class ApiInterfaceTest {
    private lateinit var server: BackendServer
    private lateinit var api: ApiInterface

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and url() then gives the base URL the builder
        // needs.
        server = BackendServer.start(0)
        api = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiInterface::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun categoriesAndVersion() = runBlocking {
        // The two requests differ in both arguments and get four and five top-level items back.
        val items = api.fetchMainCategories(CategoryRequest(500, true)).items!!
        assertEquals(listOf("New & Now", "Tech", "Beauty", "Candy & Snacks"), items.map { it.name })
        val tech = items[1]
        assertEquals(2, tech.childCount)
        // Nested subcategories are reached by index: the first child of Tech's first child carries
        // the full path.
        assertEquals("/tech/audio/earbuds", tech.subCategories!![0].subCategories!![0].path)
        assertEquals("#ff8800", items[2].subCategories!![0].customFields!!.setCustomTextColor)
        assertEquals(5, api.fetchMainCategories(CategoryRequest(0, false)).items!!.size)
        assertEquals("5f1c9a0", api.fetchFrontasticVersion().version)
    }

    @Test
    fun nearestStoreByLocationOrZip() = runBlocking {
        // Without a zip the store is picked by coordinates; the same coordinates with a zip yield
        // a different store, so the zip wins.
        val byLocation = api.getStores(40.26, -76.88, null)
        assertEquals("1002", byLocation.store!!.key)
        assertTrue(byLocation.store!!.distanceMiles!! < 1.0)
        assertEquals("1003", api.getStores(40.26, -76.88, "12203").store!!.key)
        // Coordinates far from every store give no store and an empty closestStores list, not an
        // error.
        val farAway = api.getStores(33.97, -118.25, null)
        assertNull(farAway.store)
        assertTrue(farAway.closestStores!!.isEmpty())
    }

    @Test
    fun itemPriceByUpcAndStore() = runBlocking {
        // The request's UPC has one leading zero more than the returned one: 13 digits go in and
        // 12 come back.
        val item = api.fetchPriceInfo(PriceScannerRequest("0081234500030", "1002"))
        assertEquals("Gel Nail Polish", item.itemName)
        assertEquals("$2.50", item.price)
        assertEquals("081234500030", item.upc)
        // Unknown UPC, and a UPC the store doesn't sell: the empty item the scanner shows as not found.
        assertEquals("", api.fetchPriceInfo(PriceScannerRequest("081234599999", "1002")).upc)
        assertEquals("", api.fetchPriceInfo(PriceScannerRequest("081234500054", "1002")).upc)
    }

    @Test
    fun checkoutPlacesOrderFromCartLines() = runBlocking {
        val cart = api.fetchCartDetails()
        assertEquals(1200L, cart.sum!!.centAmount)
        assertEquals("$12.00", cart.sum!!.cartPrice)
        val shipping = Address(city = "Albany", postalCode = "12207", state = "NY", streetName = "1 Elm St")
        api.updateAddress(AddressRequest(shipping, shipping, Account("a@b.c")))
        val taxed = api.calculateTax(CalculateTaxRequest("1001", "12207"))
        // Once the shipping address is set, tax raises the 1200-cent cart to a gross of 1248
        // cents.
        assertEquals(1248L, taxed.cart!!.taxed!!.grossAmount!!.centAmount)
        assertTrue(taxed.inventory!!.isValid!!)

        val aurusId = api.fetchPaymentSession().aurusSessionID
        // An unknown session ID is declined with code 10001, while the ID from fetchPaymentSession
        // gets 00000 and a one-time token.
        val declined = api.sessionToken(SessionTokenRequest(cart.key, "unknown", "11", paymentToken = PaymentToken(signedMessage = "m")))
        assertEquals("10001", declined.responseCode)
        val token = api.sessionToken(SessionTokenRequest(cart.key, aurusId, "11", paymentToken = PaymentToken(signedMessage = "m")))
        assertEquals("00000", token.responseCode)
        val transaction = Transaction(one_time_token = token.oneTimeToken, sessionId = aurusId)
        assertTrue(api.updatePayment(PaymentTransRequest(transaction, "googlePay")).paymentId.isNotEmpty())

        // checkout returns a Response, so a mismatch shows up as HTTP 400 rather than an
        // exception; the amount must equal the taxed gross of 1248, not the 1200 subtotal.
        val wrongAmount = api.checkout(OrderRequest(transaction, Details(amount = 1200L)))
        assertEquals(400, wrongAmount.code())
        val placed = api.checkout(OrderRequest(transaction, Details(amount = 1248L)))
        assertEquals(cart.key, placed.body()!!.orderNumber)
        // The dispatcher keeps placed orders by cart key, so the stored taxed gross can be checked
        // directly.
        assertEquals(1248L, server.dispatcher.orders[cart.key]!!.getAsJsonObject("taxed")
            .getAsJsonObject("grossAmount").get("centAmount").asLong)
        // After the order is placed the next cart has a different key.
        assertFalse(api.fetchCartDetails().key == cart.key)
    }

    @Test
    fun eventIsCollected() = runBlocking {
        // The map is sent as the JSON body; single() also fails if more than one event arrived.
        assertTrue(api.postNewRelicEvent(hashMapOf("eventType" to "priceScan", "count" to 1)).isSuccessful)
        assertEquals("priceScan", server.dispatcher.events.single().get("eventType").asString)
    }
}
