package login

import android.util.Patterns

/** Checks the form of an e-mail address before it is sent to the server. */
class EmailValidator {

    fun isValid(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
