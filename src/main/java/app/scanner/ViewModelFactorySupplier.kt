/*
 * Supplies a ViewModel factory: the default factory of the owner from ownerSupplier when it has
 * one, and otherwise the fragment's own default factory.
 */
package app.scanner

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplier(
    private val fragment: ScannerFragment,
    private val ownerSupplier: Lazy<*>,
    private val selector: Int
) : () -> Any {
    // Every selector value yields the same factory.
    override fun invoke(): Any {
        // Reading the lazy value creates the owner on first use; a value that is not a
        // ViewModelStoreOwner makes the cast throw.
        val owner = ownerSupplier.value as ViewModelStoreOwner
        val defaultProvider = (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        return defaultProvider ?: fragment.defaultViewModelProviderFactory
    }
}
