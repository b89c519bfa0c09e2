package com.jalledor.android.product

import android.widget.VideoView

/** A video asset's player was bound at this adapter position. */
fun interface VideoViewReadyListener {
    fun onVideoViewReady(position: Int, videoView: VideoView)
}
