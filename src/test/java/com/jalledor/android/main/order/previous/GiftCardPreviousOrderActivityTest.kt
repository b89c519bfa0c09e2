/*
 * Opens the order history and picks the first row through onItemClick(0), then launches
 * GiftCardPreviousOrderActivity with the intent that started. It checks the toolbar title, address
 * lines, card holder, last card digits, subtotal and total.
 */
package com.jalledor.android.main.order.previous

import android.widget.TextView
import com.jalledor.android.R
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.main.order.history.modern.OrderHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftCardPreviousOrderActivityTest : AccountHarness() {

    @Test
    fun opensAGiftCardOrderFromTheHistoryWithItsPayment() {
        signIn()
        val history = launch(OrderHistoryActivity::class.java)
        waitFor { history.adapter.itemCount == 3 }
        // Calling the item-click handler directly needs no layout pass before picking position 0,
        // the first order in the history.
        history.onItemClick(0)
        val activity = launch(GiftCardPreviousOrderActivity::class.java, shadowOf(history).nextStartedActivity)
        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        // Waits until the first address line is non-empty before reading any of the other fields.
        waitFor { text(R.id.addressLine1).isNotEmpty() }
        assertEquals("Order #R100000003", activity.toolbarTitleText.text.toString())
        assertEquals(listOf("12 Elm St", "Springfield, IL, 62701", "United States", "ana reyes", "Card ending in 4444", "$26.56"),
            listOf(R.id.addressLine1, R.id.addressLine2, R.id.addressLine3, R.id.creditCardNameText, R.id.creditCardLabelText,
                R.id.orderSubTotalValueText).map { text(it) })
        assertEquals("$26.56", text(R.id.orderTotalText))
    }
}
