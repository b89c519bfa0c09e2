package app.checkout

/**
 * Supplies the activity's view model store, creation extras or factory, or the fragment
 * itself, chosen by [index].
 */
@Suppress("unused")
class ActivityOwnerSupplier : () -> Any {
    @JvmField val index: Int
    @JvmField val fragment: CheckoutFragment

    constructor(fragment: CheckoutFragment, index: Int) : super() {
        this.index = index
        this.fragment = fragment
    }

    /**
     * requireActivity throws when the fragment is not attached, so indexes 0 to 2 must only be
     * used while attached. Any other index returns the fragment.
     */
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
