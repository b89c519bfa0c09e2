/*
 * Signs in and checks the redeem screen. An empty code shows no toast, a valid code shows a toast
 * with the credited amount and clears the field, and the same code entered again is reported as
 * already redeemed.
 */
package com.jalledor.android.main.home.gift

import android.os.Looper
import com.jalledor.android.R
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.main.home.gift.modern.redeem.GiftCardRedeemActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GiftCardRedeemActivityTest : AccountHarness() {

    @Test
    fun anEmptyCodeIsRefusedAndAValidCodeRedeemed() {
        signIn()
        val activity = launch(GiftCardRedeemActivity::class.java)
        val redeem = activity.findViewById<android.view.View>(R.id.redeem_btn)!!
        redeem.performClick()
        // Idling lets any toast from the empty submit appear, so a count of zero really means that
        // none was shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())

        activity.redeemCodeEditText.setText("GIFT-AAAA-1111")
        redeem.performClick()
        waitFor { ShadowToast.shownToastCount() == 1 }
        assertEquals("You have redeemed a gift card for $25.00!", ShadowToast.getTextOfLatestToast())
        // A successful redeem empties the field, which is why the code has to be typed in again
        // below.
        assertEquals("", activity.redeemCodeEditText.text.toString())

        // Reusing the same code checks that the server remembers it was already redeemed.
        activity.redeemCodeEditText.setText("GIFT-AAAA-1111")
        redeem.performClick()
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals("This gift card has already been redeemed.", ShadowToast.getTextOfLatestToast())
    }
}
