/*
 * Returns the activity's view model factory, store or creation extras by caseId, with any id other
 * than 0 or 1 giving the extras.
 */
package app.onboarding

import com.jalledor.android.ui.onboarding.OnboardingActivity

class OnboardingViewModelAccessor(
    private val activity: OnboardingActivity,
    private val caseId: Int
) : () -> Any {

    override fun invoke(): Any = when (caseId) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
