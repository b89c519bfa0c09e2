// Kind 0 and the default branch of LayoutChangeListener: Material bottom-navigation badge internals
// that nothing in the app constructs. Moved here unchanged and left out of the build.
package app.platform.compat;

import app.badge.BadgeDrawable;
import app.navigation.BottomNavigationItem;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

final class LayoutChangeListenerLibraryCopies {
    static void onLayoutChange(Object target, int kind) {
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
            default: {
                ((BottomAppBar.Behavior) target).getClass();
                throw null;
            }
        }
    }
}
