package ha

import base.BasePresenter
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonParser
import com.jalledor.android.R
import com.jalledor.android.core.data.AuthRepository
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.model.user.User
import com.jalledor.android.core.model.user.UserRequestBuilder
import io.reactivex.Observable
import login.EmailValidator
import retrofit2.HttpException
import session.UserSession

/**
 * Signs up by email (with the chosen gender), Google or Facebook against the auth API; the new
 * account's token goes into the session, and a guest's open order is merged into it. After an
 * email or Google sign-up the screen saves the credential and reports back through
 * onCredentialSaved, which completes the sign-up.
 */
class SignUpPresenter(
    private val authRepository: AuthRepository,
    private val session: UserSession,
    private val orders: OrderRepository
) : BasePresenter<SignUpView>() {

    fun signUp(email: String, password: String, passwordConfirmation: String, gender: String) {
        val emailError = when {
            email.isEmpty() -> R.string.error_empty
            !EmailValidator().isValid(email) -> R.string.error_malformed_email
            else -> null
        }
        val passwordError = if (password.isEmpty()) R.string.error_empty else null
        val confirmError = if (passwordConfirmation != password) R.string.error_password_mismatch else null
        view?.showInputErrors(emailError, passwordError, confirmError)
        if (emailError != null || passwordError != null || confirmError != null) return

        val request = UserRequestBuilder().setEmail(email).setPassword(password)
            .setPasswordConfirmation(passwordConfirmation).setGender(gender).build()
        addDisposable(authRepository.signUpWithEmail(request).flatMap(::startSession).subscribe({
            view?.savePasswordCredential(email, password)
        }, ::onSignUpError))
    }

    fun signUpWithGoogle(account: GoogleSignInAccount) {
        addDisposable(authRepository.signUpGoogle(account.idToken ?: "").flatMap(::startSession).subscribe({
            view?.saveGoogleCredential(account)
        }, ::onSignUpError))
    }

    fun signUpWithFacebook(token: String) {
        addDisposable(authRepository.signUpFacebook(token).flatMap(::startSession).subscribe({
            view?.onSignUpComplete()
        }, ::onSignUpError))
    }

    /** The screen has saved the credential of the account just made. */
    fun onCredentialSaved() {
        view?.onSignUpComplete()
    }

    private fun startSession(user: User): Observable<User> =
        session.startAccount(user, orders).andThen(Observable.just(user))

    private fun onSignUpError(error: Throwable) {
        view?.showError(if (error is HttpException) errorMessage(error) else error.message ?: "")
    }

    private fun errorMessage(error: HttpException): String = try {
        JsonParser.parseString(error.response()?.errorBody()?.string()).asJsonObject.get("error").asString
    } catch (e: RuntimeException) {
        error.message()
    }
}
