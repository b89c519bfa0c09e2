package splashmvp

import com.jalledor.android.core.model.user.User

/** The start screen, as its presenter reports to it. */
interface SplashView {
    /** The signed-in user as loaded now, or null (nobody signed in, or the load failed). */
    fun onUserLoaded(user: User?)
}
