/*
 * Shows a load's placeholder, error or result drawable in an ImageView and, as a lifecycle
 * observer, runs an Animatable drawable only between onStart and onStop. Every drawable change and
 * every lifecycle change ends in updateAnimation, which reads the shared started flag. Targets
 * compare equal by their view.
 */
package image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ImageViewTarget(
    private val view: ImageView
) : DefaultLifecycleObserver, LoadingTarget {

    override fun onLoadStarted(placeholder: Drawable?) = setDrawable(placeholder)

    override fun onLoadFailed(error: Drawable?) = setDrawable(error)

    override fun onSuccess(drawable: Drawable) = setDrawable(drawable)

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    override fun equals(other: Any?) = this === other ||
        (other is ImageViewTarget && view == other.view)

    override fun hashCode() = view.hashCode()

    private fun setDrawable(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        updateAnimation()
    }

    private var started = false

    private fun updateAnimation() {
        val animatable = view.drawable as? Animatable ?: return
        if (started) animatable.start() else animatable.stop()
    }
}
