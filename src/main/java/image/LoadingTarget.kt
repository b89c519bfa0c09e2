package image

import android.graphics.drawable.Drawable

/** Receives the drawables of an image load: placeholder, error, result. */
interface LoadingTarget {
    fun onLoadStarted(placeholder: Drawable?)
    fun onLoadFailed(error: Drawable?)
    fun onSuccess(drawable: Drawable)
}
