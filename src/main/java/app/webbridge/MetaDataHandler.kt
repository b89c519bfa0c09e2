/*
 * Turns a page's share metadata into a share action. Kind 0 parses the JSON into ShareMetaInfo,
 * publishes it and loads its image with Coil. Once the image is cached, it passes the cached
 * result to a ResultHandler that opens the share sheet. Any other kind just posts the raw string
 * as a LogEvent.
 */
package app.webbridge

import android.text.TextUtils
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import app.ui.common.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalledor.android.data.model.ShareMetaInfo

class MetaDataHandler : (String) -> Unit {

    private val viewModel: HomeViewModel
    private val kind: Int

    constructor(webViewModel: HomeViewModel, rawKind: Int) {
        viewModel = webViewModel
        kind = rawKind
    }

    override fun invoke(raw: String) {
        when (kind) {
            0 -> {
                // Empty input gives null info. Malformed JSON is not caught, so the Gson exception
                // reaches the caller.
                val info: ShareMetaInfo? = if (TextUtils.isEmpty(raw)) {
                    null
                } else {
                    val type = object : TypeToken<ShareMetaInfo>() {}.type
                    Gson().fromJson<ShareMetaInfo>(raw, type)
                }
                val imageUrl = info?.image ?: ""
                val success = ResultHandler(0, viewModel, info)
                val share = viewModel.shareHelper
                // postValue is used because JavascriptInterface calls arrive on a WebView
                // background thread.
                viewModel.mutableState.postValue(info)
                val context = share.context
                // The loaded image is saved to the cache and shared through its content Uri.
                val request = ImageRequest.Builder(context.applicationContext)
                    .data(imageUrl)
                    .allowHardware(false)
                    .target(
                        onSuccess = { drawable -> success(share.cacheImage(drawable.toBitmap())) },
                        onError = { viewModel.postEvent(LogEvent("Share image not loaded: $imageUrl")) },
                    )
                    .build()
                // The request runs asynchronously. allowHardware(false) above keeps the decoded
                // bitmap readable for toBitmap and caching.
                context.applicationContext.imageLoader.enqueue(request)
                AppUtils.logMessage("MetaData: $raw")
                return
            }

            else -> {
                viewModel.postEvent(LogEvent(raw))
                return
            }
        }
    }
}
