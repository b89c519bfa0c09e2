/*
 * Returns, by selector, the host activity's ViewModel store (0), creation extras (1) or default
 * factory (2), and otherwise the fragment itself.
 */
package app.scanner

class ActivityProviderSupplier(
    private val fragment: ScannerFragment,
    private val selector: Int
) : () -> Any {
    override fun invoke(): Any = when (selector) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
