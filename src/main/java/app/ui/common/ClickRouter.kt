/*
 * Routes a click to one of five behaviors chosen by kind, with target and payload cast to the
 * types that branch expects: an onboarding callback, a price-scanner product redirect, or one of
 * three category callbacks taken from a CategoryAdapter. If target or payload has the wrong type
 * for the given kind, the cast throws ClassCastException when the view is clicked, not when the
 * router is constructed.
 */
package app.ui.common

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.bootstrap.DeviceIdStore
import app.category.CategoryAdapter
import app.category.CategoryClickHandler
import app.category.CategoryResultHandler
import app.onboarding.OnboardingCallback
import app.product.model.ProductUiModel
import app.scanner.ProductDetailDialogFragment
import app.webbridge.JsMessageHandler
import com.jalledor.android.data.model.Category
import com.jalledor.android.data.model.LevelThreeCategory
import com.jalledor.android.data.model.SubCategory
import kotlinx.coroutines.launch

class ClickRouter(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as OnboardingCallback).invoke(payload as String)
            1 -> {
                val product = target as ProductUiModel
                AppUtils.logMessage("Product title/image clicked for PDP redirect: " + product.slug)
                val fragment = payload as ProductDetailDialogFragment
                val viewModel = fragment.viewModel
                AppUtils.logMessage("trackPriceScannerPDPRedirect  $product")
                val analytics = viewModel.analytics
                // The analytics event carries the device id and the product's sku, store, price,
                // name and slug under fixed keys.
                val bundle = Bundle()
                bundle.putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
                bundle.putString("sku", product.sku)
                bundle.putString("storeNumber", product.storeNumber)
                bundle.putString("price", product.price)
                bundle.putString("itemName", product.itemName)
                val slug = product.slug
                bundle.putString("slug", slug)
                analytics.firebaseAnalytics.logEvent("priceScan_to_pdp_click", bundle)

                val utmParams = mapOf(
                    "utm_source" to "android_app",
                    "utm_medium" to "app_redirect",
                    "utm_campaign" to "priceScan_toPDP",
                )
                // UTM parameters are appended in the map's order; for slug "p/123" the URL becomes
                // "p/123?utm_source=android_app&utm_medium=app_redirect&utm_campaign=priceScan_toPDP".
                val builder = slug?.let { Uri.parse(it) }?.buildUpon()
                for ((key, value) in utmParams) {
                    builder?.appendQueryParameter(key, value)
                }
                // Nothing is emitted when there is no slug to build on.
                val pdpUrl = builder?.build()?.toString() ?: return

                val redirectViewModel = fragment.viewModel
                // emit is a suspend call, so it runs in the view model's scope; the URL reaches
                // whoever collects scanEvents.
                redirectViewModel.viewModelScope.launch {
                    redirectViewModel.scanEvents.emit(pdpUrl)
                }
            }
            2 -> {
                // Only department or featured categories forward their subcategories, name and
                // path; other types and a null category do nothing.
                val category = target as Category?
                if (category != null && (category.type == "department" || category.type == "featured")) {
                    val callback = (payload as CategoryAdapter).callback as CategoryClickHandler?
                    callback?.invoke(category.subCategories, category.name, category.path)
                }
            }
            3 -> {
                // A null callback skips the call, but a null category still invokes the callback
                // with a null name and path.
                val callback = (target as CategoryAdapter).callback as JsMessageHandler?
                if (callback != null) {
                    val category = payload as LevelThreeCategory?
                    callback.invoke(category?.name, category?.path)
                }
            }
            else -> {
                // Any other kind is treated as a subcategory and forwarded only when it has a
                // non-null subcategory list.
                val category = target as SubCategory?
                val subCategories = category?.subCategories
                val name = category?.name
                val path = category?.path
                if (subCategories != null) {
                    val callback = (payload as CategoryAdapter).callback as CategoryResultHandler?
                    callback?.invoke(subCategories, name, path)
                }
            }
        }
    }
}
