/*
 * Robolectric tests of the sign-in screen: email and password, Google sign-in, the
 * unverified-email dialog and the password-reset dialog. Each test builds SignInActivity and fills
 * the EditText nested inside each input container. It then polls with the inherited waitFor until
 * a dialog appears, the screen finishes, or an activity is started. Success is checked on
 * UserSession and on the activity that Robolectric recorded as started next.
 */
package com.jalledor.android.auth.presentation.signin

import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import com.jalledor.android.R
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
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
        // The session is read before and after signing in, to show that only the right password
        // changes it.
        val session = UserSession.getInstance(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val hint = screen.findViewById<android.view.View>(R.id.email_input_container)!!.findViewById<EditText>(R.id.editText)!!.currentHintTextColor
        assertNotEquals(0, android.graphics.Color.alpha(hint)) // the field's hint can be seen
        // Both inputs share the editText id inside their containers, so each field is found
        // through its own container.
        fun signIn(password: String) {
            screen.findViewById<android.view.View>(R.id.email_input_container)!!.findViewById<EditText>(R.id.editText)!!.setText("ana@example.com")
            screen.findViewById<android.view.View>(R.id.password_input_container)!!.findViewById<EditText>(R.id.editText)!!.setText(password)
            screen.findViewById<android.view.View>(R.id.signInButton)!!.performClick()
        }

        signIn("wrong")
        // The error arrives only after the backend answers, so the test waits for a dialog instead
        // of checking right away.
        waitFor { ShadowDialog.getLatestDialog() != null }
        // Cast to AppCompat's AlertDialog, whose message sits in android.R.id.message.
        val error = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Invalid email or password.", error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(session.isLoggedIn)

        signIn("sunflower1")
        // The screen finishes after a successful sign-in, which marks the point where the session
        // can be checked.
        waitFor { screen.isFinishing }
        assertTrue(session.isLoggedIn)
        assertEquals("ana@example.com", session.currentUser!!.email)
        // nextStartedActivity takes the recorded start off Robolectric's list, so it can be read
        // only once.
        assertEquals("com.jalledor.android.main.home.ModernHomeActivity", shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** A Google account the backend knows signs in and goes home. */
    @Test
    fun googleAccountSignsIn() {
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(R.id.googleSignInButton)!!.performClick()
        // The Google button starts the sign-in screen for a result. The test answers that request
        // itself below.
        val request = shadowOf(screen).nextStartedActivityForResult
        // The result Google's sign-in screen hands back, as its library reads it
        val account = GoogleSignInAccount.zab("""{"tokenId":"g-ana","email":"ana@example.com","displayName":"Ana Reyes",
            "expirationTime":"4102444800","grantedScopes":[],"obfuscatedIdentifier":"ana"}""")
        // The result is delivered with RESULT_OK to the same intent that was requested, so the
        // screen treats it as the answer to its own request.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        waitFor { screen.isFinishing }
        assertEquals("ana@example.com", UserSession.getInstance(screen).currentUser!!.email)
        assertEquals("com.jalledor.android.main.home.ModernHomeActivity", shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** An unverified email asks to verify it; the dialog's button opens the email app. */
    @Test
    fun unverifiedEmailAsksToVerify() {
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(R.id.email_input_container)!!.findViewById<EditText>(R.id.editText)!!.setText("dee@example.com")
        screen.findViewById<android.view.View>(R.id.password_input_container)!!.findViewById<EditText>(R.id.editText)!!.setText("meadow33")
        screen.findViewById<android.view.View>(R.id.signInButton)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // contains, not equals, because the email appears inside a longer sentence.
        assertTrue(dialog.findViewById<TextView>(R.id.emailText)!!.text.contains("dee@example.com"))
        dialog.findViewById<android.view.View>(R.id.dialogPositive)!!.performClick()
        // The button opens a chooser of email apps, not one particular app, and the user stays
        // signed out.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
        assertFalse(UserSession.getInstance(screen).isLoggedIn)
    }

    /** The password-reset dialog refuses an empty email, reports an unknown one and opens mail for a known one. */
    @Test
    fun passwordResetDialog() {
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // The dialog is opened directly instead of through the screen's link.
        screen.showEmailInputDialog()
        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.findViewById<android.view.View>(R.id.emailField)!!
        fun submit(email: String) {
            field.findViewById<EditText>(R.id.editText)!!.setText(email)
            dialog.findViewById<android.view.View>(R.id.dialogSubmit)!!.performClick()
        }
        // An empty email is refused locally, so the field's error text is set at once.
        submit("")
        assertEquals(screen.getString(R.string.error_empty), field.findViewById<TextView>(R.id.errorText)!!.text.toString())
        submit("nobody@example.com")
        // An unknown email produces a new dialog once the backend answers. A latest dialog that
        // differs from the reset dialog shows that the answer has arrived.
        waitFor { ShadowDialog.getLatestDialog() != dialog }
        assertEquals(screen.getString(R.string.email_not_found_error_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        submit("ana@example.com")
        // peekNextStartedActivity leaves the recorded start in place, so nextStartedActivity below
        // can still read it.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
    }
}
