package com.jalledor.android.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import di.LegacyApi
import legacy.LegacyHarness
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import session.UserSession

/** The account screens' tests: the data set's account signed in as the sign-in screen does it. */
abstract class AccountHarness : LegacyHarness() {
    val app get() = RuntimeEnvironment.getApplication()
    val session: UserSession get() = UserSession.getInstance(app)

    fun signIn(email: String = "ana@example.com", password: String = "sunflower1") {
        val user = LegacyApi.restClient(app).signInEmail(email, password).blockingFirst()
        session.sessionToken = user.token
        session.isGuest = false
        session.updateUser(user)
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
