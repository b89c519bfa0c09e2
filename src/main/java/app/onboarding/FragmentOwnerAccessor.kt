/*
 * Returns the host activity's view-model store for index 0, its default creation extras for 1, and
 * otherwise its default factory.
 */
package app.onboarding

class FragmentOwnerAccessor(
    val fragment: OnboardingFragment3,
    val index: Int,
) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
