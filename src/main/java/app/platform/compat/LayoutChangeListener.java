package app.platform.compat;

import app.badge.BadgeDrawable;
import app.navigation.BottomNavigationItem;
import app.scanner.ShowRecyclerAction;
import app.scanner.ScannerFragment;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Layout-change listener whose action depends on {@code kind}: 0 updates the item's badge bounds,
 * 1 and 2 remove themselves and then run their target once.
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
            case 0: {
                NavigationItem item = (BottomNavigationItem) target;
                View anchor = item.anchorView;
                // While the anchor is hidden, the badge keeps its previous bounds.
                if (anchor.getVisibility() != View.VISIBLE) return;
                BadgeDrawable badge = item.badgeDrawable;
                if (badge == null) return;
                // getDrawingRect gives the anchor's own coordinates, scroll offset included.
                android.graphics.Rect rect = new android.graphics.Rect();
                anchor.getDrawingRect(rect);
                badge.setBounds(rect);
                badge.updateBadgeCoordinates(anchor, null);
                return;
            }
            case 1: {
                // The listener is removed before any check, so it fires at most once even when it
                // returns early.
                view.removeOnLayoutChangeListener(this);
                ScannerFragment fragment = (ScannerFragment) target;
                // Returns without updating while the view lifecycle is below RESUMED, and the
                // removed listener will not retry.
                if (fragment.getViewLifecycleOwner().getLifecycle()
                        .b().compareTo(androidx.lifecycle.p_2.RESUMED) < 0) return;
                fragment.updateOverlayBounds();
                return;
            }
            case 2: {
                // This is a one-shot listener: it removes itself before invoking the action.
                view.removeOnLayoutChangeListener(this);
                ((ShowRecyclerAction) target).invoke();
                return;
            }
            default: {
                ((BottomAppBar.Behavior) target).getClass();
                throw null;
            }
        }
    }
}
