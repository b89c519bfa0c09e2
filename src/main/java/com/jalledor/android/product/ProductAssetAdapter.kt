/*
 * Chooses a holder per asset. VideoAsset items get a ProductVideoViewHolder wired to the play and
 * video-ready listeners, and every other asset gets a ProductImageViewHolder wired to the click
 * and image-transition listeners; binding passes the asset to the holder's bind.
 */
package com.jalledor.android.product

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestListener
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder
import com.jalledor.android.core.model.assets.MediaAsset
import com.jalledor.android.core.model.assets.VideoAsset
import com.jalledor.android.core.view.listener.PositionClickListener

/** The product page's asset pager: an image or a video cell per asset of the selected variant. */
class ProductAssetAdapter(
    private val positionClickListener: PositionClickListener,
    private val transitionListener: RequestListener<Drawable>,
    private val playClickListener: PlayClickListener,
    private val videoViewReadyListener: VideoViewReadyListener
) : RecyclerView.Adapter<BindableViewHolder<MediaAsset>>() {

    /**
     * Readable from outside; replaced only through setItems.
     */
    var items: List<MediaAsset> = emptyList()
        private set

    fun setItems(items: List<MediaAsset>) {
        this.items = items
    }

    /**
     * An image followed by a video gives view types 0 and 1.
     */
    override fun getItemViewType(position: Int) = if (items[position] is VideoAsset) VIDEO else IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<MediaAsset> {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than VIDEO falls through to the image holder.
        return if (viewType == VIDEO) {
            ProductVideoViewHolder(inflater.inflate(R.layout.item_product_video, parent, false), playClickListener, videoViewReadyListener)
        } else {
            ProductImageViewHolder(inflater.inflate(R.layout.item_product_asset_image, parent, false), positionClickListener, transitionListener)
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder<MediaAsset>, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private companion object {
        const val IMAGE = 0
        const val VIDEO = 1
    }
}
