/*
 * Drives one sign-up screen through two attempts and reads the shared UserSession singleton after
 * each one. A local helper fills the form and taps the button. The first attempt uses an email the
 * backend rejects, which must leave the session signed out. The second uses a new email, which
 * must sign the account in and open the modern home screen.
 */
package com.jalledor.android.auth.presentation.signup

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalledor.android.R
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.UserSession

@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest : LegacyHarness() {

    /** A taken email shows the backend's error; a new one makes the account, signs it in and opens home. */
    @Test
    fun takenEmailShowsTheErrorNewOneSignsUp() {
        val session = UserSession.getInstance(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        // Each form row is a container whose inner EditText has the shared id editText, so each
        // field is looked up inside its container. Both passwords match, so only the email decides
        // the outcome.
        fun signUp(email: String) {
            for ((field, text) in listOf(R.id.email_container to email, R.id.password_container to "meadow77",
                    R.id.password_confirm_container to "meadow77")) {
                screen.findViewById<View>(field)!!.findViewById<EditText>(R.id.editText)!!.setText(text)
            }
            screen.findViewById<View>(R.id.sign_up_button)!!.performClick()
        }

        signUp("ana@example.com")
        // The request answers asynchronously, so the test waits for the dialog before it reads the
        // message.
        waitFor { ShadowDialog.getLatestDialog() != null }
        val error = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Email has already been taken", error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(session.isLoggedIn)

        signUp("cy@example.com")
        // A successful sign-up finishes the screen, so the test waits for that before it checks
        // the session and the started activity.
        waitFor { screen.isFinishing }
        assertTrue(session.isLoggedIn)
        assertEquals("female", session.currentUser!!.gender)
        assertEquals("com.jalledor.android.main.home.ModernHomeActivity", shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
