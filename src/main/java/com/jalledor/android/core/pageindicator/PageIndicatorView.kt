/*
 * Draws one dot per page, centred in the view, with the selected dot dark grey and the rest light
 * grey. setViewPager copies the pager's page count and current item, then follows page selections
 * through a listener. Setting count or the selection invalidates the view so the dots redraw.
 */
package com.jalledor.android.core.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A row of dots, one per page of a ViewPager; the selected page's dot is filled. */
class PageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Radius in pixels: 4 dp scaled by screen density, so each dot slot is four radii (8 dp) wide.
     */
    private val radius = 4 * resources.displayMetrics.density

    var count = 0
        set(value) { field = value; invalidate() }

    var selection = 0
        private set

    fun setViewPager(pager: ViewPager) {
        // A pager without an adapter gives zero dots; the count is read once here, so later
        // adapter changes need count set again.
        count = pager.adapter?.count ?: 0
        setSelection(pager.currentItem)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = setSelection(position)
        })
    }

    fun setSelection(position: Int) {
        selection = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for count slots of four radii each and one dot diameter of height; e.g. 3 pages at
        // density 2 give radius 8, width 96, height 16.
        setMeasuredDimension(resolveSize((count * 4 * radius).toInt(), widthMeasureSpec),
            resolveSize((2 * radius).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Left edge of the centred row plus half a slot, i.e. the first dot's centre; e.g. width
        // 200, 3 dots of radius 8: (200-96)/2+16 = 68.
        val start = (width - count * 4 * radius) / 2 + 2 * radius
        for (i in 0 until count) {
            paint.color = if (i == selection) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(start + i * 4 * radius, height / 2f, radius, paint)
        }
    }
}
