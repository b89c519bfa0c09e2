/*
 * Runs SignInPresenter against the BackendServer started by LegacyHarness, through a SignInView
 * whose callbacks append short tags to calls. setUp initializes AppSettings, takes the UserSession
 * and builds the presenter with an AuthRepository over LegacyApi's rest client and LegacyData's
 * order repository. The test signs in four times in order and clears calls between attempts. After
 * each attempt that reaches the back end, it waits for a callback before comparing.
 */
package signin

import android.content.Intent
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.jalledor.android.R
import com.jalledor.android.core.data.implementations.AuthRepository
import common.AppSettings
import di.LegacyApi
import di.LegacyData
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.UserSession

/** Email sign-in against the backend stand-in's sign_in. */
@RunWith(RobolectricTestRunner::class)
class SignInPresenterTest : LegacyHarness() {
    private lateinit var session: UserSession
    private lateinit var presenter: SignInPresenter
    /**
     * Each recorded callback appends one tag; callbacks with empty bodies add nothing, so their
     * calls go unseen.
     */
    private val calls = mutableListOf<String>()

    private val view = object : SignInView {
        override fun onCredentialRetrieved(credential: Credential) {}
        override fun showEmailNotFoundError() { calls += "emailNotFound" }
        override fun showVerificationDialog(userEmail: String) { calls += "verify" }
        override fun openEmailApp() { calls += "emailApp" }
        override fun saveEmailPasswordCredential(email: String, password: String) {
            calls += "save $email"
            // Tells the presenter the save is done at once; the expected list has "save" before
            // "success".
            presenter.onSaveCredential()
        }
        override fun onGoogleAccountReceived(gsa: GoogleSignInAccount) {}
        override fun showFieldErrors(emailErrorText: Int?, passwordErrorText: Int?) {
            // A call with both errors null is not recorded, so clearing the fields leaves no tag.
            if (emailErrorText != null || passwordErrorText != null) calls += "fields $emailErrorText $passwordErrorText"
        }
        override fun navigateToSplash() {}
        override fun onLoginSuccess() { calls += "success" }
        override fun showEmailInputDialog() {}
        override fun openDeeplink(deeplinkIntent: Intent) {}
        override fun createHelpIntent() = Intent()
        override fun showError(message: String) { calls += "error $message" }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings.init(app) // as the sign-in screen does
        session = UserSession.getInstance(app)
        presenter = SignInPresenter(AuthRepository(LegacyApi.restClient(app)), session, Intent(), LegacyData.orderRepository(app))
        presenter.attachView(view)
    }

    /** One test: the app's start-up (FirebaseApp) can run only once in a test JVM. */
    @Test
    fun correctPasswordSignsInWrongOneShowsTheError() {
        presenter.signIn("ana", "", null)
        // The input is rejected before any request: "ana" gets the malformed-email string id and
        // the empty password gets the empty-field id, so no wait is needed.
        assertEquals(listOf("fields ${R.string.error_malformed_email} ${R.string.error_empty}"), calls)
        calls.clear()
        presenter.signIn("ana@example.com", "wrong", null)
        // The back end answers on another thread, so the looper runs until a callback arrives.
        waitFor { calls.isNotEmpty() }
        assertEquals(listOf("error Invalid email or password."), calls)
        calls.clear()
        presenter.signIn("nobody@example.com", "wrong", null)
        waitFor { calls.isNotEmpty() }
        assertEquals(listOf("emailNotFound"), calls)
        // An unknown email leaves the session signed out.
        assertFalse(session.isLoggedIn)
        calls.clear()
        presenter.signIn("ana@example.com", "sunflower1", null)
        waitFor { calls.isNotEmpty() }
        assertEquals(listOf("save ana@example.com", "success"), calls)
        assertTrue(session.isLoggedIn)
    }
}
