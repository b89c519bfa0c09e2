/*
 * Shows one image from a product's media list and reports a tap as the holder's adapter position.
 * bind acts only on an ImageAsset; any other MediaAsset leaves the view as it was. The result of
 * the main load goes to the supplied transitionListener.
 */
package com.jalledor.android.product

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder
import com.jalledor.android.core.model.assets.ImageAsset
import com.jalledor.android.core.model.assets.MediaAsset
import com.jalledor.android.core.view.SquareImageView
import com.jalledor.android.core.view.listener.PositionClickListener

class ProductImageViewHolder(
        itemView: View,
        onPositionClickListener: PositionClickListener,
        private val transitionListener: RequestListener<Drawable>
) : BindableViewHolder<MediaAsset>(itemView) {
    @BindView(R.id.product_image)
    internal lateinit var productImage: SquareImageView

    init {
        itemView.setOnClickListener { onPositionClickListener.onPositionClicked(adapterPosition) }
    }

    override fun bind(mediaAsset: MediaAsset) {
        if (mediaAsset is ImageAsset) {

            // The image URL doubles as the transition name, so a shared-element transition can
            // match this view by that same URL.
            ViewCompat.setTransitionName(productImage, mediaAsset.sourceUrl)

            // Using the drawable already on screen as placeholder keeps a recycled view showing
            // its last image instead of going blank; DATA caches the original downloaded bytes.
            val options = RequestOptions()
                    .dontAnimate()
                    .dontTransform()
                    .placeholder(productImage.drawable)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)

            // The thumbnail request loads the same URL without the placeholder, and the listener
            // is attached only to the main request, not to the thumbnail.
            val request = Glide.with(itemView.context)
                    .load(mediaAsset.sourceUrl)
                    .apply(options)
                    .thumbnail(Glide.with(itemView.context).load(mediaAsset.sourceUrl).apply(RequestOptions()
                            .dontAnimate()
                            .dontTransform()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                    ))
                    .listener(transitionListener)
            request.into(productImage)
        }
    }
}
