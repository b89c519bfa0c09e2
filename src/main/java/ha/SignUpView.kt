/*
 * The sign-up presenter calls only the credential saves, input errors, error message and
 * completion.
 */
package ha

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** The sign-up screen, as its presenter reports to it. */
interface SignUpView {
    fun restartApp()
    fun onSignUpComplete()
    fun openDeeplink(deeplinkIntent: Intent)
    fun getMainIntent(): Intent
    fun savePasswordCredential(email: String, password: String)
    fun saveGoogleCredential(gsa: GoogleSignInAccount)
    fun setEmail(email: String)
    /**
     * Each id is a string resource for that field's error, or null when the field is valid.
     */
    fun showInputErrors(emailErrorId: Int?, passwordErrorId: Int?, passwordConfirmErrorId: Int?)
    fun showError(message: String)
}
