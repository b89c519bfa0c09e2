package bundleproduct

import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.product.bundle.BundleProductActivity
import di.Injector
import di.LegacyData

object ProductRequest {
    /** Gives the bundle screen its presenter for the bundle (id or slug) it was opened with. */
    class Params(private val productId: String, private val productContext: ProductContext?) : Injector.Module<BundleProductActivity> {
        override fun inject(target: BundleProductActivity) {
            target.presenter = BundleProductPresenter(productId, productContext, LegacyData.productRepository(target),
                LegacyData.orderRepository(target), LegacyData.cartRepository(target), target.session)
        }
    }
}
