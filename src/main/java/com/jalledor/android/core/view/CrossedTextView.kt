/*
 * A text view subclass that keeps a Paint in step with its text colour and strokes one straight
 * line over the text after the normal drawing.
 */
package com.jalledor.android.core.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that draws a diagonal line across its text.
 */
class CrossedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private lateinit var paint: Paint

    init {
        initPaint()
    }

    /**
     * The stroke is 1.5 dp wide, for example 3 px at density 2.
     */
    private fun initPaint() {
        paint = Paint()
        paint.apply {
            color = currentTextColor
            strokeWidth = 1.5f * Resources.getSystem().displayMetrics.density
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The line runs from the left edge, a quarter of the height above the bottom, to the right
        // edge, a quarter below the top. For height 40 and width 100 it goes from (0, 30) to (100,
        // 10), and height / 4 is floored by integer division.
        if (visibility == View.VISIBLE && text.isNotBlank() && text.isNotEmpty()) {
            canvas.drawLine(
                (0).toFloat(),
                height.toFloat() - (height / 4),
                width.toFloat(),
                (height / 4).toFloat(),
                paint
            )
        }
    }

    /**
     * Keeps the line colour matching the text whenever the colour is changed through this setter.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        paint.color = color
    }
}
