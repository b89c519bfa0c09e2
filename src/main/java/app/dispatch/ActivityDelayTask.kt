package app.dispatch

import com.jalledor.android.ui.onboarding.OnboardingActivity

/** A task posted with a delay; [kind] picks what it does with [target]. */
class ActivityDelayTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // After the e-mail step: onboarding is done.
            20 -> (target as OnboardingActivity).navigateToHome()
        }
    }
}
