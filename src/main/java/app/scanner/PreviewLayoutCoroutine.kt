/*
 * While it runs, keeps a LayoutListener on the camera preview's global layout events and removes
 * it when cancelled. A listener is created and stored on the fragment only if none is present. If
 * the preview is already laid out with no pending layout and the view is at least RESUMED, the
 * overlay bounds update at once; otherwise a LayoutChangeListener waits for the next layout.
 */
package app.scanner

import androidx.lifecycle.Lifecycle
import app.platform.compat.LayoutChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

class PreviewLayoutCoroutine(
    private val fragment: ScannerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (this.fragment.layoutListener == null) {
            val listener = LayoutListener(this.fragment)
            this.fragment.layoutListener = listener

            val previewView = this.fragment.binding!!.cameraPreview
            previewView.getViewTreeObserver().addOnGlobalLayoutListener(listener)

            val previewView2 = this.fragment.binding!!.cameraPreview
            if (previewView2.isLaidOut() && !previewView2.isLayoutRequested()) {
                val started = this.fragment.viewLifecycleOwner.lifecycle.currentState
                if (started.compareTo(Lifecycle.State.RESUMED) >= 0) {
                    this.fragment.updateOverlayBounds()
                }
            } else {
                previewView2.addOnLayoutChangeListener(
                    LayoutChangeListener(this.fragment, 1)
                )
            }
        }

        // Keep the listener attached until the coroutine is cancelled.
        try {
            awaitCancellation()
        } finally {
            val listenerToRemove = this.fragment.layoutListener
            if (listenerToRemove != null) {
                val viewTreeObserver = this.fragment.binding!!.cameraPreview.getViewTreeObserver()
                // Removing a listener from an observer that is no longer alive throws, so removal
                // is skipped in that case.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(listenerToRemove)
                }
            }
            // Cleared in every case, so the next run installs a fresh listener.
            this.fragment.layoutListener = null
        }
    }
}
