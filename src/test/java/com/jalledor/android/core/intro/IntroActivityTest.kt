/*
 * For each of the three intro buttons, starts a fresh IntroActivity, clicks the button, and checks
 * which activity was started and that the intro is finishing. The target class names are written
 * relative to the app package and prefixed inside the assertion.
 */
package com.jalledor.android.core.intro

import android.widget.Button
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.CoreViewIds

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest : LegacyHarness() {

    /** Sign up, sign in and skip each open their screen and close the intro. */
    @Test
    fun eachChoiceOpensItsScreen() {
        // The view ids from CoreViewIds are nullable, which is why each one is unwrapped with !!
        // at the click.
        val choices = mapOf(
            CoreViewIds.signUpButton to "auth.presentation.signup.SignUpActivity",
            CoreViewIds.signInButton to "auth.presentation.signin.SignInActivity",
            CoreViewIds.skipButton to "main.home.ModernHomeActivity")
        for ((button, screen) in choices) {
            // A new activity is built on every pass, because each click finishes the previous one.
            val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
            intro.findViewById<Button>(button!!)!!.performClick()
            // For example, "auth.presentation.signin.SignInActivity" is checked with the app's
            // package prepended.
            assertEquals("com.jalledor.android.$screen", shadowOf(intro).nextStartedActivity.component!!.className)
            assertTrue(intro.isFinishing)
        }
    }
}
