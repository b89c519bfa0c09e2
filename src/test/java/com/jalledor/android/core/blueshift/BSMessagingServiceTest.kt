/*
 * Drives BSMessagingService directly through onMessageReceived with hand-built RemoteMessage
 * bundles, then inspects the shadow NotificationManager. A bundle carrying a "message" JSON string
 * becomes a notification titled with its content_title. A bundle without that key posts nothing.
 * The second test follows the posted notification's content intent into NotificationActivity and
 * from there to WebViewActivity. Both tests opt in to push notifications through the SDK before
 * building the service.
 */
package com.jalledor.android.core.blueshift

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalledor.android.R
import com.jalledor.android.core.activity.NotificationActivity
import com.jalledor.android.core.activity.WebViewActivity
import com.taltavia.Blueshift
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BSMessagingServiceTest : LegacyHarness() {

    /** The push SDK's messages are shown; other messages are dropped. */
    @Test
    fun onlyThePushSdksMessagesAreShown() {
        val app = RuntimeEnvironment.getApplication()
        Blueshift.optInForPushNotifications(app, true)
        val service = Robolectric.buildService(BSMessagingService::class.java).create().get()
        // This bundle has a "title" key but no "message" key, and it is the one expected to be
        // dropped.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Not ours") }))
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("message", """{"category":"promotion","content_title":"Deals today","content_text":"All at five"}""")
        }))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // A one-element list also proves the count: exactly one notification was posted, and it
        // came from the second message.
        assertEquals(listOf("Deals today"), shown.map { it.extras.getString(Notification.EXTRA_TITLE) })
    }

    /** Tapping a shown promotion push opens its link. */
    @Test
    fun tappingAPromotionPushOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // The link in the push is resolved against remote-config values. waitFor holds the test
        // until these defaults have finished loading, so the link is not built before they exist.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.default_values)
        waitFor { defaults.isComplete }
        Blueshift.optInForPushNotifications(app, true)
        val service = Robolectric.buildService(BSMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("message", """{"category":"promotion","content_title":"Deals today","deep_link_url":"/deals"}""")
        }))
        // single() also asserts that exactly one notification exists. send() fires its
        // PendingIntent, which the shadow application records as a started activity.
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        val click = shadowOf(app).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, click.component!!.className)
        // The tap intent is replayed into NotificationActivity, and the activity that screen
        // starts in turn is the link.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, click).setup().get()
        val link = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, link.component!!.className)
        assertEquals("http://localhost:18080/deals", link.getStringExtra("PAGE_SLUG_KEY"))
    }
}
