package app.onboarding

import android.widget.Toast

/** The toast the e-mail step showed last, so the next one can replace it. */
object ListFactory {
    var currentToast: Toast? = null
}
