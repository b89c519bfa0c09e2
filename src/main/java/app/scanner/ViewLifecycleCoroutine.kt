/*
 * Starts PreviewLayoutCoroutine each time the fragment's view reaches RESUMED, cancels it when the
 * view drops below RESUMED, and suspends until the view lifecycle is destroyed.
 */
package app.scanner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleCoroutine(
    private val fragment: ScannerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val owner = this.fragment.viewLifecycleOwner
        val state = Lifecycle.State.RESUMED
        val block = PreviewLayoutCoroutine(this.fragment)
        owner.repeatOnLifecycle(state, block)
    }
}
