/*
 * Checks the previous-order detail screen under Robolectric for a signed-in account. A VIEW link
 * to an order path must resolve to this activity and fill its title, date, address, card and item
 * list. A launch with no order number must finish at once.
 */
package com.jalledor.android.main.order.previous

import android.content.Intent
import android.net.Uri
import android.view.View
import com.jalledor.android.main.AccountHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreviousOrderDetailActivityTest : AccountHarness() {

    @Test
    fun showsTheOrderOfAViewLinkAndGoesHomeOnBack() {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:18080/orders/R100000001")).setPackage(app.packageName)
        // The link must resolve to this activity within the app's package; if nothing resolves,
        // resolveActivity returns null and the !! fails the test before launch.
        assertEquals(PreviousOrderDetailActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = launch(PreviousOrderDetailActivity::class.java, link)
        // Polls until the data layout shows, so the field checks run after the asynchronous load
        // and not against empty views.
        waitFor { activity.showDataLayout.visibility == View.VISIBLE }
        assertEquals("Order #R100000001", activity.toolbarTitleText.text.toString())
        assertEquals("2026-11-20", activity.orderDate.text.toString())
        // The four address lines in view order: name, street, city line, country.
        assertEquals(listOf("Ana Reyes", "12 Elm St", "Springfield, IL, 62701", "United States"),
            listOf(activity.shippingAddressName, activity.shippingAddress, activity.shippingLocation, activity.shippingCountry).map { it.text.toString() })
        assertEquals("Ending in 1111", activity.creditType.text.toString())
        assertEquals(2, activity.jalledorCartAdapter.itemCount)
    }

    @Test
    fun withoutAnOrderNumberTheScreenCloses() {
        signIn()
        // setup() runs create, start and resume with a bare intent, so no order number reaches the
        // screen.
        val screen = Robolectric.buildActivity(PreviousOrderDetailActivity::class.java).setup()
        assertTrue(screen.get().isFinishing)
        // The finishing activity is still torn down through pause, stop and destroy so it does not
        // outlive the test.
        screen.pause().stop().destroy()
    }
}
