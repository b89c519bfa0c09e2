package app.ui.common

import android.widget.ImageView
import coil.load

/** Requested image sizes, in pixels on the longer side. */
enum class ImageSize(val pixels: Int) {
    SMALL(150),
    MEDIUM(400),
    LARGE(800),
}

/** Loads an image url at the given size through the image loader. */
fun ImageView.loadImage(url: String?, imageSize: ImageSize) {
    load(url) { size(imageSize.pixels) }
}

fun ImageView.loadImage(resId: Int) {
    load(resId)
}
