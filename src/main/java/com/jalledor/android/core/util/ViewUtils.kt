package com.jalledor.android.core.util

import android.view.View

/** Sizing of views whose layout gives no fixed height; link paths. */
object ViewUtils {

    /** Gives the view a height of its width times the ratio, once it is laid out. */
    @JvmStatic
    fun setHeightRatio(view: View, ratio: Float) {
        view.post {
            view.layoutParams.height = (view.width * ratio).toInt()
            view.requestLayout()
        }
    }

    /** A path of at least one segment, none of them blank. */
    @JvmStatic
    fun isValidPath(segments: List<String>): Boolean = segments.isNotEmpty() && segments.none { it.isBlank() }
}
