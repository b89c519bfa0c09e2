package com.jalledor.android.product

/** The play button of a video asset was tapped. */
fun interface PlayClickListener {
    fun onPlayClick()
}
