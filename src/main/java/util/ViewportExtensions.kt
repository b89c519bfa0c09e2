package util

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

/** Whether any part of this view (inside the scroll view) shows on screen. */
fun NestedScrollView.isInViewport(view: View): Boolean {
    val bounds = Rect()
    getHitRect(bounds)
    return view.getLocalVisibleRect(bounds)
}
