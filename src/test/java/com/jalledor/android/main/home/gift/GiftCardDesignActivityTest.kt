package com.jalledor.android.main.home.gift

import com.jalledor.android.R
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.main.home.gift.modern.design.GiftCardDesignActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftCardDesignActivityTest : AccountHarness() {

    @Test
    fun aDesignPickedFromTheGridGoesOnWithTheGiftCardFlow() {
        signIn()
        val activity = launch(GiftCardDesignActivity::class.java)
        waitFor { activity.designAdapter.itemCount == 1 }
        activity.giftCardsRv.texts()
        activity.giftCardsRv.getChildAt(0).performClick()
        activity.findViewById<android.view.View>(R.id.select_btn)!!.performClick()
        assertEquals("1", session.giftCardSelected.variant_id)
        assertEquals("com.jalledor.android.checkout.giftcard.GiftCardAmountActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
