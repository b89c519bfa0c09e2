package login

import android.app.Activity
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/** The social sign-ins of the account screen: signing out ends the Facebook and the Google session. */
class LoginHelper {

    private var googleSignInClient: GoogleSignInClient? = null

    fun attach(activity: Activity) {
        googleSignInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN)
    }

    fun signOut() {
        LoginManager.getInstance().logOut()
        googleSignInClient?.signOut()
    }
}
