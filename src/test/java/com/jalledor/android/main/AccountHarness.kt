package com.jalledor.android.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.auth.presentation.signin.SignInActivity
import com.jalledor.android.core.intro.IntroActivity
import legacy.LegacyHarness
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.CoreViewIds
import session.UserSession

/** The account screens' tests: the data set's account signed in on the sign-in screen. */
abstract class AccountHarness : LegacyHarness() {
    val app get() = RuntimeEnvironment.getApplication()
    val session: UserSession get() = UserSession.getInstance(app)

    /** Signs in on the sign-in screen that the intro's sign-in button opens; home, which it opens next, is left to the test. */
    fun signIn(email: String = "ana@example.com", password: String = "sunflower1") {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        intro.findViewById<View>(CoreViewIds.signInButton!!)!!.performClick()
        val screen = Robolectric.buildActivity(SignInActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.email_input_container)!!.findViewById<EditText>(R.id.editText)!!.setText(email)
        screen.findViewById<View>(R.id.password_input_container)!!.findViewById<EditText>(R.id.editText)!!.setText(password)
        screen.findViewById<View>(R.id.signInButton)!!.performClick()
        waitFor { screen.isFinishing }
        shadowOf(screen).nextStartedActivity
    }

    /** Starts the screen the intent names (as the caller started it), through its lifecycle. */
    fun <T : Activity> launch(screen: Class<T>, intent: Intent = Intent(app, screen)): T =
        Robolectric.buildActivity(screen, intent.setClassName(app, screen.name)).setup().get()

    /** The texts shown in the list's rows, once it is laid out. */
    fun RecyclerView.texts(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).flatMap { texts(getChildAt(it)) }
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
