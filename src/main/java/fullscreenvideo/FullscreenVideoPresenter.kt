package fullscreenvideo

import com.jalledor.android.core.model.product.Product

/** Starts the video where the product page left it, paused if it was paused there. */
class FullscreenVideoPresenter(
    val product: Product,
    private val videoUrl: String,
    private val startPosition: Long,
    private val startPlaying: Boolean
) {
    private var view: FullscreenVideoView? = null

    fun attachView(view: FullscreenVideoView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun onPlayerReady() {
        view?.playVideo(videoUrl, startPosition)
        if (!startPlaying) view?.pause()
    }
}
