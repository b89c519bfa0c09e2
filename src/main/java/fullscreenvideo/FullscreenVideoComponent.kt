package fullscreenvideo

import com.jalledor.android.core.model.product.Product
import com.jalledor.android.product.fullscreen.FullscreenVideoActivity
import di.Injector

object FullscreenVideoComponent {
    /** Gives the full-screen video screen its presenter for the video it was started with. */
    class FullscreenVideoModule(
        private val product: Product,
        private val videoUrl: String,
        private val position: Long,
        private val playing: Boolean
    ) : Injector.Module<FullscreenVideoActivity> {
        override fun inject(target: FullscreenVideoActivity) {
            target.presenter = FullscreenVideoPresenter(product, videoUrl, position, playing)
        }
    }
}
