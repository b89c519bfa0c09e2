/*
 * Signs in and launches the gift card screens directly. The first test checks that picking a
 * design stores it in the session and starts the amount step. The second shuts the backend down
 * and checks that the design, amount and delivery steps each show an alert dialog.
 */
package com.jalledor.android.main.home.gift

import androidx.appcompat.app.AlertDialog
import com.jalledor.android.R
import com.jalledor.android.checkout.giftcard.GiftCardAmountActivity
import com.jalledor.android.checkout.giftcard.GiftCardDeliveryActivity
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.main.home.gift.modern.design.GiftCardDesignActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GiftCardDesignActivityTest : AccountHarness() {

    @Test
    fun aDesignPickedFromTheGridGoesOnWithTheGiftCardFlow() {
        signIn()
        val activity = launch(GiftCardDesignActivity::class.java)
        waitFor { activity.designAdapter.itemCount == 1 }
        // texts() is called only for its measure and layout, which create the grid's child views
        // clicked next.
        activity.giftCardsRv.texts()
        activity.giftCardsRv.getChildAt(0).performClick()
        activity.findViewById<android.view.View>(R.id.select_btn)!!.performClick()
        // The chosen design's variant_id is kept in the session for the later steps.
        assertEquals("1", session.giftCardSelected.variant_id)
        assertEquals("com.jalledor.android.checkout.giftcard.GiftCardAmountActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** With the connection gone, each step that loads the gift card options says so rather than show nothing. */
    @Test
    fun eachStepShowsAFailedLoadOfTheGiftCardOptions() {
        signIn()
        backend.shutdown()
        val steps = listOf({ launch(GiftCardDesignActivity::class.java) }, { launch(GiftCardAmountActivity::class.java) },
            { launch(GiftCardDeliveryActivity::class.java) })
        for (step in steps) {
            // The latest dialog is noted before each launch so the test waits for a new one and
            // does not accept one left from an earlier step.
            val before = ShadowDialog.getLatestDialog()
            val screen = step()
            waitFor { ShadowDialog.getLatestDialog() !== before }
            val shown = ShadowDialog.getLatestDialog()
            // The screen's class name is the assertion message, naming the step that failed.
            assertTrue(screen.javaClass.simpleName, shown !== before && shown is AlertDialog && shown.isShowing)
        }
    }
}
