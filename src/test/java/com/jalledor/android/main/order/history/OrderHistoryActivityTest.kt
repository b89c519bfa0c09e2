/*
 * Signs in, opens MyAccountActivity, taps its first row and launches OrderHistoryActivity from the
 * intent that tap started. The history is checked to hold two orders and a contact row, with the
 * second order also showing a shipping block. Tapping an order starts the previous-order detail
 * with that order's number, and tapping the contact row starts a page with the support URL.
 */
package com.jalledor.android.main.order.history

import com.jalledor.android.main.AccountHarness
import com.jalledor.android.main.order.history.modern.OrderHistoryActivity
import com.jalledor.android.main.home.modern.myaccount.MyAccountActivity
import com.jalledor.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderHistoryActivityTest : AccountHarness() {

    @Test
    fun opensFromMyAccountWithTheAccountsOrdersAndTheContactRow() {
        signIn()
        val account = launch(MyAccountActivity::class.java)
        account.itemContainer.getChildAt(0).findViewById<android.view.View>(R.id.my_account_line_item)!!.performClick()
        val activity = launch(OrderHistoryActivity::class.java, shadowOf(account).nextStartedActivity)
        // The three adapter items are two orders and the contact-support row.
        waitFor { activity.adapter.itemCount == 3 }
        assertEquals(listOf("R100000003", "$26.56", "12/05/2026",
            "R100000001", "$14.49", "11/20/2026", "Ship to", "Ana Reyes", "Need help? Contact support"), activity.recyclerView.texts())

        // Child 1 is the second order, so its number is the one passed in ORDER_NUMBER_EXTRA_KEY.
        activity.recyclerView.getChildAt(1).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals("com.jalledor.android.main.order.previous.PreviousOrderDetailActivity", detail.component!!.className)
        assertEquals("R100000001", detail.getStringExtra("ORDER_NUMBER_EXTRA_KEY"))
        activity.recyclerView.getChildAt(2).performClick()
        assertEquals("https://support.shop.example/hc/en-us/categories/203290627-contact-us",
            shadowOf(activity).nextStartedActivity.getStringExtra("PAGE_SLUG_KEY"))
    }
}
