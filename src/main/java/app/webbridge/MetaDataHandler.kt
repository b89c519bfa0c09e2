package app.webbridge

import android.text.TextUtils
import app.bootstrap.TaskDispatcher
import app.ui.common.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalledor.android.data.model.ShareMetaInfo

/**
 * Kind 0 parses share metadata and loads its image for sharing. Any other kind posts the raw
 * string as a LogEvent.
 */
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
                // Empty input yields null info, which is still published and loaded with an empty
                // image URL. Malformed JSON makes Gson throw JsonSyntaxException.
                val info: ShareMetaInfo? = if (TextUtils.isEmpty(raw)) {
                    null
                } else {
                    val type = object : TypeToken<ShareMetaInfo>() {}.type
                    Gson().fromJson<ShareMetaInfo>(raw, type)
                }
                val imageUrl = info?.image ?: ""
                val success = ResultHandler(0, viewModel, info)
                val failure = TaskDispatcher(viewModel, 3)
                val share = viewModel.shareHelper
                // State is published before the image load starts, so observers get the info even
                // if loading fails.
                viewModel.mutableState.setValue(info)
                val context = share.context
                val imageLoader = B1.f_2.e(context.applicationContext)
                val requestBuilder = P1.g_2(context.applicationContext)
                requestBuilder.b = imageUrl
                requestBuilder.l = false
                requestBuilder.p = Q1.d_2()
                requestBuilder.q = null
                requestBuilder.r = null
                requestBuilder.d = 0
                val request = requestBuilder.a()
                // same request again, now delivering the loaded image to the share callbacks
                val targetBuilder = P1.g_2(request, request.a)
                targetBuilder.g = B1.i(failure, share, success, failure)
                targetBuilder.q = null
                targetBuilder.r = null
                targetBuilder.d = 0
                imageLoader.b(targetBuilder.a())
                // The whole raw JSON is logged.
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
