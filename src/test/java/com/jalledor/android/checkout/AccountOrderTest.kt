package com.jalledor.android.checkout

import android.view.View
import com.jalledor.android.main.home.modern.myaccount.MyAccountActivity
import di.LegacyApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The open order across sign-in and sign-out: eli@example.com has an open order of 5 items in the data set. */
@RunWith(RobolectricTestRunner::class)
class AccountOrderTest : CheckoutHarness() {

    private fun lines(number: String, token: String) =
        LegacyApi.restClient(app).getCurrentOrder(number, token).blockingFirst().line_items.map { it.variant_id to it.quantity }

    /** A guest's cable goes into eli's open order on sign-in, and eli's next add goes there too. */
    @Test
    fun signInKeepsTheGuestsItemsInTheAccountsOpenOrder() {
        browseAsGuest()
        addOnProductPage("502", 1, 1)
        signIn("eli@example.com", "orchard44")
        addOnProductPage("501", 1, 7)
        assertEquals("R100000004", session.currentOrderNumber)
        assertEquals(listOf(5031 to 2, 5041 to 3, 5021 to 1, 5011 to 1), lines("R100000004", session.token()))
        // after a restart, the product page counts the order the session kept
        newProcess()
        val page = productPage("503")
        waitFor { page.cartCounter.text.toString() == "7" }
        assertEquals(View.VISIBLE, page.cartCounter.visibility)
    }

    /** After sign-out, the next account sees and fills only its own order. */
    @Test
    fun signOutDropsTheAccountsOrder() {
        signIn("eli@example.com", "orchard44")
        launch(MyAccountActivity::class.java).itemSignOut.performClick()
        signIn("bo@example.com", "harbor22")
        val page = addOnProductPage("502", 1, 1)
        assertEquals("1", page.cartCounter.text.toString())
        assertEquals(listOf(5021 to 1), lines(session.currentOrderNumber, session.token()))
        assertEquals(listOf(5031 to 2, 5041 to 3), lines("R100000004", "ot-eli-4"))
    }
}
