package app.scanner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.common.ImageSize
import app.ui.common.loadImage

/**
 * Items are strings passed to loadImage; ItemDiffCallback decides which rows change on submitList.
 */
internal class StyleVariantAdapter : ListAdapter<String, ImageViewHolder>(ItemDiffCallback()) {


  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ImageViewHolder = ImageViewHolder(
    ScannerProductImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
  )

  override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
    val isFirst = position == 0
    val item = getItem(position)
    holder.binding.itemImageView.apply {
      loadImage(item, imageSize = ImageSize.SMALL)
      // Posted so show runs after the view is attached; only position 0 passes true.
      post { show(isFirst) }
    }
  }

}
