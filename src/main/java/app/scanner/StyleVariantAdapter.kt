package app.scanner

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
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

/**
 * A circle with a 1 dp outline, black for the selected image and light grey for the others. It
 * reads the view's size, so it must run after layout.
 */
private fun ShapeableImageView.show(selected: Boolean) {
  val strokeWidth = 1.0f * Resources.getSystem().displayMetrics.density
  // Half the shorter side minus half the stroke keeps the outline inside the view.
  val radius = minOf(width, height) / 2.0f - strokeWidth / 2.0f
  shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(radius).build()
  this.strokeWidth = strokeWidth
  strokeColor = ColorStateList.valueOf(if (selected) -16777216 else -3355444)
  scaleType = ImageView.ScaleType.CENTER_CROP
}
