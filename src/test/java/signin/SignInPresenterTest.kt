package signin

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.FirebaseApp
import com.jalledor.android.R
import com.jalledor.android.core.data.implementations.AuthRepository
import com.jalledor.android.core.data.RestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import session.UserSession

/** Email sign-in against the backend stand-in's sign_in. */
@RunWith(RobolectricTestRunner::class)
class SignInPresenterTest {
    private lateinit var server: BackendServer
    private lateinit var session: UserSession
    private lateinit var presenter: SignInPresenter
    private val calls = mutableListOf<String>()

    private val view = object : SignInView {
        override fun onCredentialRetrieved(credential: Credential) {}
        override fun showEmailNotFoundError() { calls += "emailNotFound" }
        override fun showVerificationDialog(userEmail: String) { calls += "verify" }
        override fun openEmailApp() { calls += "emailApp" }
        override fun saveEmailPasswordCredential(email: String, password: String) {
            calls += "save $email"
            presenter.onSaveCredential()
        }
        override fun onGoogleAccountReceived(gsa: GoogleSignInAccount) {}
        override fun showFieldErrors(emailErrorText: Int?, passwordErrorText: Int?) {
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
        server = BackendServer.start(0)
        // Built as LegacyApi builds it, on this test's port
        val restClient = Retrofit.Builder().baseUrl(server.url().resolve("legacy/api/")!!)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(RestClient::class.java)
        session = UserSession.getInstance(RuntimeEnvironment.getApplication())
        session.sessionToken = ""
        presenter = SignInPresenter(AuthRepository(restClient), session, Intent())
        presenter.attachView(view)
    }

    @After
    fun tearDown() {
        server.shutdown()
        FirebaseApp.clearInstancesForTest() // the app initializes Firebase again in the next test's process
    }

    private fun awaitCall() {
        val end = System.currentTimeMillis() + 10_000
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** One test: the app's start-up (FirebaseApp) can run only once in a test JVM. */
    @Test
    fun correctPasswordSignsInWrongOneShowsTheError() {
        presenter.signIn("ana", "", null)
        assertEquals(listOf("fields ${R.string.error_malformed_email} ${R.string.error_empty}"), calls)
        calls.clear()
        presenter.signIn("ana@example.com", "wrong", null)
        awaitCall()
        assertEquals(listOf("error Invalid email or password."), calls)
        calls.clear()
        presenter.signIn("nobody@example.com", "wrong", null)
        awaitCall()
        assertEquals(listOf("emailNotFound"), calls)
        assertFalse(session.isLoggedIn)
        calls.clear()
        presenter.signIn("ana@example.com", "sunflower1", null)
        awaitCall()
        assertEquals(listOf("save ana@example.com", "success"), calls)
        assertTrue(session.isLoggedIn)
    }
}
