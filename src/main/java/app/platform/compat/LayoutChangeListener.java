/*
 * Runs a one-shot action after the next layout pass of the view it is attached to, chosen by a
 * kind fixed at construction; any kind other than 1 or 2 does nothing and stays registered.
 */
package app.platform.compat;

import app.scanner.ShowRecyclerAction;
import app.scanner.ScannerFragment;

import android.view.View;
import androidx.lifecycle.Lifecycle;
/**
 * Layout-change listener whose action depends on {@code kind}: 1 and 2 remove themselves and then
 * run their target once. Kind 0 (a bottom-navigation badge) stays in LayoutChangeListenerLibraryCopies.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        switch (kind) {
            case 1: {
                // Removing the listener before the lifecycle check means a fragment below RESUMED
                // loses its overlay update for good instead of retrying on a later layout.
                view.removeOnLayoutChangeListener(this);
                ScannerFragment fragment = (ScannerFragment) target;
                if (fragment.getViewLifecycleOwner().getLifecycle()
                        .getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) return;
                fragment.updateOverlayBounds();
                return;
            }
            case 2: {
                view.removeOnLayoutChangeListener(this);
                ((ShowRecyclerAction) target).invoke();
                return;
            }
        }
    }
}
