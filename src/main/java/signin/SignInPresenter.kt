package signin

import android.content.Intent
import base.BasePresenter
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonParser
import com.jalledor.android.R
import com.jalledor.android.core.data.AuthRepository
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.model.user.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import login.EmailValidator
import retrofit2.HttpException
import session.UserSession

/**
 * Signs in by email and password, Google or Facebook against the auth API; a signed-in account's
 * token goes into the session, and its open order (a guest's merged into it) becomes current. After
 * an email or Google sign-in the screen saves the credential and reports back through
 * onSaveCredential, which completes the sign-in.
 */
class SignInPresenter(
    private val authRepository: AuthRepository,
    private val session: UserSession,
    private val signUpIntent: Intent,
    private val orders: OrderRepository
) : BasePresenter<SignInView>() {

    private var pendingEmail: String? = null

    /** A credential given means it was already saved, so it isn't saved again. */
    fun signIn(email: String, password: String, credential: Credential?) {
        val emailError = when {
            email.isEmpty() -> R.string.error_empty
            !EmailValidator().isValid(email) -> R.string.error_malformed_email
            else -> null
        }
        val passwordError = if (password.isEmpty()) R.string.error_empty else null
        view?.showFieldErrors(emailError, passwordError)
        if (emailError != null || passwordError != null) return

        pendingEmail = email
        addDisposable(authRepository.signInWithEmail(email, password).flatMap(::startSession).subscribe({
            if (credential == null) view?.saveEmailPasswordCredential(email, password) else view?.onLoginSuccess()
        }, ::onSignInError))
    }

    fun signInWithGoogle(account: GoogleSignInAccount) {
        addDisposable(authRepository.signUpGoogle(account.idToken ?: "").flatMap(::startSession).subscribe({
            view?.onGoogleAccountReceived(account)
        }, ::onSignInError))
    }

    fun signInWithFacebook(token: String) {
        addDisposable(authRepository.signUpFacebook(token).flatMap(::startSession).subscribe({
            view?.onLoginSuccess()
        }, ::onSignInError))
    }

    /** The screen has saved the credential of the account just signed in. */
    fun onSaveCredential() {
        view?.onLoginSuccess()
    }

    fun onRegisterClicked() {
        view?.openDeeplink(signUpIntent)
    }

    fun requestPasswordReset(email: String) {
        addDisposable(authRepository.resetPassword(email).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.success) view?.openEmailApp() else view?.showEmailNotFoundError()
            }, ::onSignInError))
    }

    /** The auth API has no resend call: the user is sent to the mail already sent. */
    fun resendVerificationEmail() {
        view?.openEmailApp()
    }

    fun onPause() = pause()

    private fun startSession(user: User): Observable<User> =
        session.startAccount(user, orders).andThen(Observable.just(user))

    /** 404: no account with that email; 403: the email is not verified yet; else the API's message. */
    private fun onSignInError(error: Throwable) {
        if (error !is HttpException) {
            view?.showError(error.message ?: "")
            return
        }
        when (error.code()) {
            404 -> view?.showEmailNotFoundError()
            403 -> view?.showVerificationDialog(pendingEmail ?: "")
            else -> view?.showError(errorMessage(error))
        }
    }

    private fun errorMessage(error: HttpException): String = try {
        JsonParser.parseString(error.response()?.errorBody()?.string()).asJsonObject.get("error").asString
    } catch (e: RuntimeException) {
        error.message()
    }
}
