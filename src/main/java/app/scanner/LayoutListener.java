/*
 * On each global layout pass, asks the scanner fragment to recompute its overlay bounds, but only
 * while the fragment's view lifecycle is at least RESUMED. Layout passes before resume or after
 * pause are ignored.
 */
package app.scanner;

import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScannerFragment fragment;

    public LayoutListener(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        ScannerFragment fragment = this.fragment;
        if (fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            fragment.updateOverlayBounds();
        }
    }
}
