/*
 * Handles the two kinds of report the fragment's EmailTextWatcher gets from it: the instance with
 * action 1 receives a validity flag and the one with action 0 receives the entered address. The
 * flag branch adds to the fragment's emailOptInCount on each true value. The address branch logs
 * that count, resets it, stores the address and pushes the e-mail screen tag, so each logged count
 * covers the valid reports since the last submission.
 */
package app.onboarding

import android.view.View
import android.widget.Toast
import com.jalledor.android.R

/**
 * Callbacks for the e-mail field of [OnboardingFragment]: action 0 handles an entered address,
 * any other action shows or hides the opt-in message depending on the given flag.
 */
class OnboardingCallback(
    private val fragment: OnboardingFragment,
    private val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val email = p1 as String?
                val msgToDisplay =
                    fragment.onboardingModel?.onBoarding?.emailOptIn?.message
                        ?: fragment.getString(R.string.email_not_validate_message)
                // Cancels the toast still on screen, kept in the shared ListFactory.currentToast,
                // so quick repeated submissions replace the message instead of queueing more
                // toasts.
                ListFactory.currentToast?.cancel()
                val t = Toast.makeText(fragment.requireContext(), msgToDisplay, Toast.LENGTH_SHORT)
                ListFactory.currentToast = t
                t.show()
                fragment.fbAnalytics.logOptInOut(
                    "email_opt_in_out",
                    fragment.bind.titleText.text.toString(),
                    fragment.bind.titleText.text
                        .toString(),
                    fragment.bind.startShoppingText.text
                        .toString(),
                    fragment.emailOptInCount
                )
                // Reset after logging, so the next submission reports only the valid flags seen
                // after this one.
                fragment.emailOptInCount = 0
                fragment.secureSharedPref.putValue("secure_email", email.toString())
                fragment.viewModel.pushScreen.setValue(
                    OnboardingCtaData(
                        "email_screen_tag",
                        email
                    )
                )
            }
            else -> {
                // p1 must be a non-null Boolean, or the cast throws.
                val isValid = p1 as Boolean
                if (isValid) {
                    // Three true reports before a submission, for example, make the next log send
                    // 3.
                    fragment.emailOptInCount++
                    fragment.bind.optInMessage.setVisibility(View.VISIBLE)
                } else {
                    fragment.bind.optInMessage.setVisibility(View.GONE)
                }
            }
        }
    }
}
