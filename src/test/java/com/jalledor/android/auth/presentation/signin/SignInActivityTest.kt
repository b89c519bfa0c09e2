package com.jalledor.android.auth.presentation.signin

import android.app.AlertDialog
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
class SignInActivityTest : LegacyHarness() {

    /** A wrong password shows the backend's error; the right one signs the account in and opens home. */
    @Test
    fun wrongPasswordShowsTheErrorCorrectOneSignsIn() {
        val session = UserSession.getInstance(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        fun signIn(password: String) {
            screen.findViewById<android.view.View>(R.id.email_input_container)!!.findViewById<EditText>(R.id.editText)!!.setText("ana@example.com")
            screen.findViewById<android.view.View>(R.id.password_input_container)!!.findViewById<EditText>(R.id.editText)!!.setText(password)
            screen.findViewById<android.view.View>(R.id.signInButton)!!.performClick()
        }

        signIn("wrong")
        waitFor { ShadowDialog.getLatestDialog() != null }
        val error = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Invalid email or password.", error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(session.isLoggedIn)

        signIn("sunflower1")
        waitFor { screen.isFinishing }
        assertTrue(session.isLoggedIn)
        assertEquals("ana@example.com", session.currentUser!!.email)
        assertEquals("com.jalledor.android.main.home.ModernHomeActivity", shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
