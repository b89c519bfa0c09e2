/*
 * Forwards each double tap's x and y to the GestureCallback and returns true, marking the event
 * consumed.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import touch.GestureCallback

class DoubleTapListener(private val callback: GestureCallback) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        callback.onDoubleTap(e.x, e.y)
        return true
    }
}
