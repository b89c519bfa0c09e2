package utils

import android.widget.ImageView
import com.jalledor.android.R

/** Images the older screens share. */
object ImageUtils {

    /** Shows the brand logo. */
    fun setupLogo(imageView: ImageView) {
        imageView.setImageResource(R.drawable.brand_logo)
    }

    /** The screen's background picture behind its content. */
    @JvmStatic
    fun loadBackground(imageView: ImageView) {
        imageView.setImageResource(R.drawable.placeholder)
    }
}
