/*
 * Runs the same lookups against the fragment's host activity, so view models are shared with it,
 * but in a different order: 0 store, 1 extras, otherwise factory.
 */
package app.onboarding

class OnboardingViewModelOwner(
    private val fragment: OnboardingFragment2,
    private val caseId: Int
) : () -> Any {

    override fun invoke(): Any = when (caseId) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
