/*
 * Sends the store's install-referrer broadcast to this app's own package and checks that a
 * manifest-registered receiver stores the referrer string, unchanged, under "referrer" in the
 * private "install" preferences.
 */
package com.jalledor.android.core.analytics

import android.content.Context
import android.content.Intent
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallReceiverTest : LegacyHarness() {

    /** The install-referrer broadcast reaches the manifest's receiver, which records the referrer. */
    @Test
    fun recordsTheReferrer() {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits delivery to receivers in this app, so the manifest entry must match
        // the action for the test to pass.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", "utm_source=store&utm_campaign=spring"))
        // Broadcast delivery is queued on the main looper; idling it runs the receiver before the
        // preferences are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("utm_source=store&utm_campaign=spring",
            app.getSharedPreferences("install", Context.MODE_PRIVATE).getString("referrer", null))
    }
}
