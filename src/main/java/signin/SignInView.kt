package signin

import android.content.Intent
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** The sign-in screen, as its presenter reports to it. */
interface SignInView {
    fun onCredentialRetrieved(credential: Credential)
    fun showEmailNotFoundError()
    fun showVerificationDialog(userEmail: String)
    fun openEmailApp()
    fun saveEmailPasswordCredential(email: String, password: String)
    fun onGoogleAccountReceived(gsa: GoogleSignInAccount)

    /** String ids of the errors to show on the email and password fields; null clears a field's error. */
    fun showFieldErrors(emailErrorText: Int?, passwordErrorText: Int?)
    fun navigateToSplash()
    fun onLoginSuccess()
    fun showEmailInputDialog()
    fun openDeeplink(deeplinkIntent: Intent)
    fun createHelpIntent(): Intent
    fun showError(message: String)
}
