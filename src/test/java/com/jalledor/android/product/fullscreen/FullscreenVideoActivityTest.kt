/*
 * Starts the fullscreen video screen through its start helper at 15 s into the clip and seeks the
 * player to 42 s. It then presses back and checks that the screen returns RESULT_OK with the new
 * position, under request code 6000.
 */
package com.jalledor.android.product.fullscreen

import android.app.Activity
import android.os.Looper
import com.jalledor.android.core.model.product.Product
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import legacy.LegacyHarness
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FullscreenVideoActivityTest : LegacyHarness() {

    @Test
    fun backReturnsThePositionPlayedTo() {
        browseAsGuest()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 15000L is the start position in milliseconds; the player begins there, as the assertion
        // below shows.
        FullscreenVideoActivity.start(host, "http://localhost/video.mp4", 15000L, Product(501), true)
        val started = shadowOf(host).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(FullscreenVideoActivity::class.java, started.intent).setup().get()
        assertEquals(15000, screen.player.currentPosition)

        screen.player.seekTo(42000) // played on to 42 s
        // Runs the main looper through one second of fake time before back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.onBackPressed()

        assertEquals(6000, started.requestCode)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The position extra holds the seek target, 42000, not the start position of 15000.
        assertEquals(42000L, shadowOf(screen).resultIntent.getLongExtra("position", 0))
    }
}
