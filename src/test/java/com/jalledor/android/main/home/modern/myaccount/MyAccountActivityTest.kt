package com.jalledor.android.main.home.modern.myaccount

import com.facebook.internal.FacebookInitProvider
import com.jalledor.android.R
import com.jalledor.android.main.AccountHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest : AccountHarness() {

    @Test
    fun showsTheAccountsCreditOpensItsRowsAndSignsOut() {
        signIn()
        val activity = launch(MyAccountActivity::class.java)
        assertEquals("$10.00", activity.onlineCredit.text.toString())
        assertEquals(listOf("orders", "online credits", "check gift card balance"), texts(activity.itemContainer))

        activity.itemContainer.getChildAt(1).findViewById<android.view.View>(R.id.my_account_line_item)!!.performClick()
        assertEquals("com.jalledor.android.main.credit.CreditHistoryActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        activity.itemContainer.getChildAt(2).findViewById<android.view.View>(R.id.my_account_line_item)!!.performClick()
        assertEquals("https://giftcard-balance.example/check/mini.asp", shadowOf(activity).nextStartedActivity.getStringExtra("PAGE_SLUG_KEY"))

        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // as the platform starts the declared provider
        activity.itemSignOut.performClick()
        assertFalse(session.isLoggedIn)
        assertEquals("com.jalledor.android.main.home.ModernHomeActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
