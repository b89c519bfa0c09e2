/*
 * Injection only sets a new presenter. The activity still has to attach itself before close
 * requests reach it.
 */
package imagepreview

import com.jalledor.android.product.preview.ProductImagePreviewActivity
import di.Injector

object ProductImagePreviewComponent {
    /** Gives the image preview screen its presenter. */
    class ProductImagePreviewModule : Injector.Module<ProductImagePreviewActivity> {
        override fun inject(target: ProductImagePreviewActivity) {
            target.presenter = ProductImagePreviewPresenter()
        }
    }
}
