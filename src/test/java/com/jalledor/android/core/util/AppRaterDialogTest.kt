/*
 * Checks the rating dialog's gate: show does nothing until scheduleShow has been called, and after
 * the rate button has sent the user to the store listing, a fresh schedule no longer makes a new
 * dialog appear.
 */
package com.jalledor.android.core.util

import android.app.Activity
import android.os.Looper
import com.jalledor.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppRaterDialogTest {

    @After
    fun clearFirebase() {
        shadowOf(Looper.getMainLooper()).idle() // ButterKnife turns its clicks back on from the main looper
        FirebaseApp.clearInstancesForTest() // the app initializes Firebase again in the next test
    }

    @Test
    fun showsOnceScheduledAndNeverAgainAfterRating() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Without an earlier scheduleShow the dialog stays hidden even though show was called.
        AppRaterDialog(activity).apply { show() }.also { assertFalse(it.isShowing) }

        AppRaterDialog.scheduleShow(activity)
        val dialog = AppRaterDialog(activity).apply { show() }
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.rate_button)!!.performClick()
        // The rate button starts a market: URI built from the activity's own package name and
        // closes the dialog.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)

        AppRaterDialog.scheduleShow(activity)
        // A new instance sees the same shared state, so rating once keeps the dialog hidden
        // despite the new schedule.
        assertFalse(AppRaterDialog(activity).apply { show() }.isShowing)
    }
}
