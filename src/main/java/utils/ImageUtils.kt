package utils

import android.widget.ImageView
import com.jalledor.android.R

/** Images the older screens share. */
object ImageUtils {

    /** The screen's background picture behind its content. */
    @JvmStatic
    fun loadBackground(imageView: ImageView) {
        imageView.setImageResource(R.drawable.placeholder)
    }
}
