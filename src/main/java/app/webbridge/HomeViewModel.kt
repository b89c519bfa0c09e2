package app.webbridge

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bootstrap.RemoteConfigManager
import app.dialog.HomeUiState
import app.dialog.PageType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalledor.android.data.model.ShareMetaInfo
import com.jalledor.android.data.model.remoteconfig.OnboardingModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the web home and of the web view screens: events for the screen, page messages, share
 * metadata and the cart count shared by every page.
 */
class HomeViewModel(val remoteConfig: RemoteConfigManager, context: Context) : ViewModel() {

    val webViewHelper = WebViewHelper(CookieManager.getInstance())
    val cookieHelper = CookieHelper(webViewHelper.cookieManager)
    val shareHelper = ShareHelper(context.applicationContext)
    val cartHelper = CartCounter
    val cartCounter = CartCounter

    /** Set once the delayed push prompt is posted, so a re-created screen does not post it again. */
    var isLocationPromptShown = false

    private val mutableEvents = MutableLiveData<ViewEvent>()
    val events: LiveData<ViewEvent> = mutableEvents

    /** Raw "sendData" messages of the page; each one asks for the payment sheet. */
    val pendingEvents = MutableLiveData<String>()

    val mutableState = MutableLiveData<ShareMetaInfo?>()
    val state: LiveData<ShareMetaInfo?> = mutableState

    /** Hosts that stay in the web view: the base URL's host and its subdomains. */
    val allowedHosts: List<String>
        get() = listOfNotNull(Uri.parse(remoteConfig.getConfigValue("app_base_url")).host).map { "*.$it" }

    /**
     * Delivered at once on the main thread, so none of several events in a row is lost; from other
     * threads the event is posted to the main thread.
     */
    fun postEvent(event: ViewEvent) {
        if (Looper.myLooper() == Looper.getMainLooper()) mutableEvents.value = event
        else mutableEvents.postValue(event)
    }

    /** The onboarding's location step, when shown, also drives the location flow on Home. */
    fun isLocationOptInVisible(): Boolean {
        val elements = remoteConfig.getConfigValue("onboarding_elements")
        if (TextUtils.isEmpty(elements)) return false
        val model = Gson().fromJson<OnboardingModel?>(elements, object : TypeToken<OnboardingModel>() {}.type)
        return model?.onBoarding?.locOptIn?.isVisible == true
    }

    /** "*.domain" entries accept the domain itself and any of its subdomains. */
    fun isAllowedHost(url: String?): Boolean {
        val host = url?.let { Uri.parse(it).host } ?: return false
        return allowedHosts.any { pattern ->
            if (pattern.startsWith("*.")) {
                val domain = pattern.removePrefix("*.")
                host == domain || host.endsWith(".$domain")
            } else {
                host == pattern
            }
        }
    }

    fun configureWebView(webView: WebView) {
        webView.settings.run {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
            userAgentString = "${userAgentString.orEmpty().replace("is_5b_mobile_app", "").trim()} is_5b_mobile_app"
            postEvent(LogEvent(userAgentString))
        }
    }

    class WebViewHelper(val cookieManager: CookieManager?)

    class CookieHelper(private val cookieManager: CookieManager?) {
        /** Sets the named cookies that have a value in [values] for [url]. */
        fun setCookies(url: String, values: Map<String, String>, names: List<String>) {
            for (name in names) {
                val value = values[name] ?: continue
                cookieManager?.setCookie(url, "$name=$value")
            }
            cookieManager?.flush()
        }
    }

    class ShareHelper(val context: Context) {
        /** Writes the image to the share cache and gives its content Uri for other apps. */
        fun cacheImage(bitmap: Bitmap): Uri {
            val dir = File(context.cacheDir, "share").apply { mkdirs() }
            val file = File(dir, "share_image.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        }
    }
}

/** The cart count of the pages, shared by Home and the web view screens. */
object CartCounter {
    private val mutableState = MutableStateFlow(HomeUiState(0, PageType.HOME))
    val state: StateFlow<HomeUiState> = mutableState

    fun updateCartCount(count: Int, pageType: PageType) {
        mutableState.value = HomeUiState(count, pageType)
    }
}
