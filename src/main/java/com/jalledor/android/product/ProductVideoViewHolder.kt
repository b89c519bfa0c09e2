/*
 * Binds one video page of a product's media list: it hands the VideoView and adapter position to
 * the ready listener, shows the play button and, when a thumbnail URL exists, loads it as the
 * VideoView background. Tapping play hides the button and thumbnail and notifies the optional play
 * listener. thumbnailTarget keeps the pending thumbnail load between bind and play so either step
 * can cancel it.
 */
package com.jalledor.android.product

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder
import com.jalledor.android.core.model.assets.MediaAsset
import com.jalledor.android.core.model.assets.VideoAsset

class ProductVideoViewHolder(
        itemView: View,
        private val playClickListener: PlayClickListener?,
        private val videoViewReadyListener: VideoViewReadyListener
) : BindableViewHolder<MediaAsset>(itemView) {

    @BindView(R.id.play_video)
    lateinit var playVideo: ImageView

    @BindView(R.id.video_view)
    lateinit var videoView: VideoView

    private var thumbnailTarget: SimpleTarget<Bitmap>? = null

    override fun bind(mediaAsset: MediaAsset) {
        if (mediaAsset is VideoAsset) {

            videoViewReadyListener.onVideoViewReady(adapterPosition, videoView)

            // Add thumbnail
            videoView.background = null
            playVideo.visibility = View.VISIBLE
            // Clearing the earlier target stops a late bitmap from a previous bind landing on this
            // recycled view.
            thumbnailTarget?.let { target -> Glide.with(itemView.context).clear(target) }
            thumbnailTarget = null
            // TextUtils.isEmpty is true for null as well as for an empty string, so both skip the
            // thumbnail.
            if (!TextUtils.isEmpty(mediaAsset.thumbnailUrl)) {
                thumbnailTarget = Glide.with(itemView.context)
                        .asBitmap()
                        .load(mediaAsset.thumbnailUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                videoView.background = BitmapDrawable(itemView.resources, resource)
                                videoView.suspend()
                            }
                        })
            }

            playClickListener?.let {
                playVideo.setOnClickListener {
                    // The thumbnail is removed and its load cancelled first, so a bitmap arriving
                    // later cannot cover the playing video.
                    playVideo.visibility = View.GONE
                    videoView.background = null
                    thumbnailTarget?.let { target -> Glide.with(itemView.context).clear(target) }
                    thumbnailTarget = null
                    playClickListener.onPlayClick()
                }
            }
        }
    }
}
