package login

import android.util.Log
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/** Facebook login result handler of the sign-in and sign-up screens; a cancel or error is logged. */
abstract class LoginCallback : FacebookCallback<LoginResult> {

    override fun onCancel() {
        Log.i(TAG, "Facebook login cancelled")
    }

    override fun onError(error: FacebookException) {
        Log.w(TAG, "Facebook login failed", error)
    }

    private companion object {
        const val TAG = "LoginCallback"
    }
}
