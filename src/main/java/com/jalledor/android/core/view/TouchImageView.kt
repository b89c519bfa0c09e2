/*
 * Zooms the whole view with a pinch by setting scaleX and scaleY together, keeping the running
 * zoom between 1 and 4. Each touch goes to the gesture detector first.
 */
package com.jalledor.android.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image that zooms with a pinch, between its fitted size and four times that. */
class TouchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var zoom = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Multiplies each step's factor into the running zoom; e.g. 3.5 times 1.5 is capped at
            // 4.
            zoom = (zoom * detector.scaleFactor).coerceIn(1f, 4f)
            scaleX = zoom
            scaleY = zoom
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // During a pinch the event is consumed; otherwise the normal touch handling runs.
        return scaleDetector.isInProgress || super.onTouchEvent(event)
    }
}
