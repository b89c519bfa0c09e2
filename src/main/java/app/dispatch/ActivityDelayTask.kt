package app.dispatch

import com.jalledor.android.ui.onboarding.OnboardingActivity

/**
 * A task posted with a delay on the main thread; [kind] picks what it does with [target]. The
 * Application's task (posted 3 s after start, kind 0) has no work of its own.
 */
class ActivityDelayTask(private val target: Any, private val kind: Int = 0) : Runnable {
    override fun run() {
        when (kind) {
            // After the e-mail step: onboarding is done.
            20 -> (target as OnboardingActivity).navigateToHome()
        }
    }
}
