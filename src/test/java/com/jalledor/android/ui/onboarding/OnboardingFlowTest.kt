/*
 * Walks onboarding under Robolectric from a first launch of the start screen to HomeActivity, with
 * a BackendServer started before and shut down after each test. startOnboarding takes the intent
 * the start screen sends, adds a "/deals" deep link and builds OnboardingActivity from it. step
 * waits for each fragment by tag; click and submitEmail act on that step's views and then idle the
 * main looper; assertHome checks that the deep link reaches HomeActivity. One test declines every
 * step and tries an invalid email; the other grants the permissions, feeds a location fix and
 * accepts every step.
 */
package com.jalledor.android.ui.onboarding

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.jalledor.android.R
import com.jalledor.android.ui.home.HomeActivity
import com.jalledor.android.ui.splash.StartScreenActivity
import com.taltavia.Blueshift
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = BackendServer.start() }

    @After fun stop() {
        FirebaseApp.clearInstancesForTest() // the app initializes Firebase again in the next test
        backend.shutdown()
    }

    /**
     * Runs main-looper tasks due within ms of simulated time: the default 0 runs only what is
     * already due, while 1000 also fires tasks posted with up to a second's delay.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** First launch: the start screen opens onboarding, which is launched with a deep link. */
    private fun startOnboarding(): OnboardingActivity {
        val start = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        idle()
        val next = shadowOf(start).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        // The deep link is added to the start screen's intent so assertHome can check that
        // onboarding hands "/deals" on to HomeActivity.
        return Robolectric.buildActivity(OnboardingActivity::class.java, next.putExtra("deep_link", "/deals")).setup().get()
    }

    /** Waits (up to 5 s, for work off the main thread) until the step with [tag] shows. */
    private fun OnboardingActivity.step(tag: String): View {
        var tries = 50
        // Each pass idles first so fragment transactions posted to the main looper commit before
        // the lookup. tries-- runs only while the fragment is missing, so after 50 sleeps of 100
        // ms (the 5 s) the loop stops.
        while (idle().let { supportFragmentManager.findFragmentByTag(tag) } == null && tries-- > 0) Thread.sleep(100)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // Passing the tag as the message names the step that never appeared.
        assertNotNull(tag, fragment)
        return fragment!!.requireView()
    }

    private fun View.click(id: Int) { findViewById<View>(id)!!.performClick(); idle() }

    private fun View.submitEmail(text: String) {
        findViewById<TextView>(R.id.emailInput)!!.text = text
        // Submits by tapping the input layout's end icon, found by the Material library's id
        // text_input_end_icon.
        findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        idle()
    }

    private fun OnboardingActivity.assertHome() {
        // Takes the earliest recorded start that has not yet been read.
        val home = shadowOf(this).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals("/deals", home.getStringExtra("deep_link"))
    }

    @Test
    fun maybeLaterOnEveryStepEndsAtHome() {
        val activity = startOnboarding()
        activity.step("welcome_screen_tag").click(R.id.ctaButton)
        activity.step("location_screen_tag").click(R.id.mayBeLaterText)
        activity.step("push_screen_tag").click(R.id.mayBeLaterText)
        val email = activity.step("email_screen_tag")
        // A malformed address sets the layout's error text; "Maybe later" below then finishes the
        // flow.
        email.submitEmail("not-an-email")
        assertEquals(activity.getString(R.string.email_not_validate_message),
            email.findViewById<TextInputLayout>(R.id.inputLayout)!!.error)
        email.click(R.id.mayBeLaterText)
        activity.assertHome()
    }

    @Test
    fun acceptingEveryStepIdentifiesTheUserThenOpensHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        val device = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(device).setLocationEnabled(true)
        shadowOf(device).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.0; longitude = -75.0 })
        val activity = startOnboarding()
        activity.step("welcome_screen_tag").click(R.id.ctaButton)
        activity.step("location_screen_tag").click(R.id.ctaButton)
        val push = activity.step("push_screen_tag")
        assertEquals("Stay in the loop", push.findViewById<TextView>(R.id.titleText)!!.text.toString())
        push.click(R.id.ctaButton)
        // Advances a simulated second so delayed work started by the tap runs before the opt-in is
        // checked.
        idle(1000)
        assertEquals(true, Blueshift.isOptedInForPush())
        val email = activity.step("email_screen_tag")
        assertEquals("Sign up for e-mails", email.findViewById<TextView>(R.id.titleText)!!.text.toString())
        email.submitEmail("ann@example.com")
        // Another simulated second so sign-up finishes before its toast and the stored email are
        // read.
        idle(1000)
        assertEquals("Thanks for signing up!", ShadowToast.getTextOfLatestToast())
        assertEquals("ann@example.com", Blueshift.getInstance(activity).userEmail)
        activity.assertHome()
    }
}
