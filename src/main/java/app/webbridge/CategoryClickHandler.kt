/*
 * Bound as a function reference to a HomeActivity receiver, it handles a category click. When a
 * path is present, it logs a categoryClickEvent with the name, path and device id, then opens the
 * resolved URL. In every case it hides the shop sheet.
 */
package app.webbridge

import android.os.Bundle
import app.bootstrap.DeviceIdStore
import app.ui.common.AppUtils
import com.jalledor.android.ui.home.HomeActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class CategoryClickHandler : FunctionReferenceImpl, (String?, String?) -> Unit {

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(arity, receiver, owner, name, signature, flags)

    override fun invoke(categoryName: String?, categoryPath: String?) {
        val activity = receiver as HomeActivity
        val flag = HomeActivity.defaultFlag
        // A null path skips both logging and navigation.
        if (categoryPath != null) {
            val analytics = activity.fbAnalytics
            val bundle = Bundle()
            bundle.putString("categoryName", categoryName)
            bundle.putString("categoryPath", categoryPath)
            bundle.putString("device_uuid", DeviceIdStore.getDeviceId())
            analytics.firebaseAnalytics.logEvent("categoryClickEvent", bundle)
            activity.openUrlIfConnected(AppUtils.resolveUrl(categoryPath))
        }
        activity.hideShopSheet()
    }
}
