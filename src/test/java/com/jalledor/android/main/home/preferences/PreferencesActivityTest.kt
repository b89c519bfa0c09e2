/*
 * Signs in, opens PreferencesActivity and waits for it to show the account's preferences. It
 * toggles order updates off, then reads the user back through LegacyApi's REST client to confirm
 * the change was saved and deal updates stayed on. A second launch, after finishing the first,
 * must show the saved switch state and the same Weekly frequency.
 */
package com.jalledor.android.main.home.preferences

import com.jalledor.android.main.AccountHarness
import di.LegacyApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesActivityTest : AccountHarness() {

    @Test
    fun showsTheAccountsPreferencesAndSavesAChange() {
        signIn()
        val activity = launch(PreferencesActivity::class.java)
        waitFor { activity.dealsPromosFrequencyValue.text.toString() == "Weekly" }
        assertTrue(activity.orderUpdatesSwitch.isChecked)
        assertTrue(activity.dealsPromosSwitch.isChecked)

        activity.orderUpdatesSwitch.performClick()
        // Fetches the user fresh on every call, so each waitFor check sees the latest saved
        // preferences rather than a cached copy.
        fun saved() = LegacyApi.restClient(app).getUser(session.userId, session.sessionToken).blockingFirst().notification_preferences
        waitFor { saved().orderUpdates == false }
        assertEquals(false, saved().orderUpdates)
        assertEquals(true, saved().dealUpdates)

        // reopened, the screen shows the change and the frequency it did not send
        activity.finish()
        val again = launch(PreferencesActivity::class.java)
        waitFor { again.dealsPromosFrequencyValue.text.toString() == "Weekly" }
        assertEquals("Weekly", again.dealsPromosFrequencyValue.text.toString())
        assertFalse(again.orderUpdatesSwitch.isChecked)
    }
}
