/*
 * Holds process-wide mutable state and small helpers used across screens: remembered navigation
 * and checkout values, URL resolution against baseUrl, text formatting, fragment transactions, and
 * starting maps, scanner and home activities. As an object, each field has a single instance that
 * any caller reads and writes, so a value set on one screen stays until it is overwritten.
 * resolveUrl depends on baseUrl having been assigned first, and menu icons load asynchronously
 * through Coil.
 */
package app.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.platform.compat.PlatformHelpers
import app.webbridge.MetaDataHandler
import coil.imageLoader
import coil.request.ImageRequest
import com.jalledor.android.R
import com.jalledor.android.ui.home.HomeActivity
import com.jalledor.android.ui.scanner.ScannerActivity
import java.util.regex.Pattern

object AppUtils {
   // ---------------------------------------------------------------------------
    // DATA STATE
    // ---------------------------------------------------------------------------

    var lastPath = ""
    var lastSource = ""
    var lastEvent = ""
    var lastMessage = ""
    var lastScreen = ""
    /**
     * Read by resolveUrl on every call, so relative URLs resolve against whatever value is here at
     * that moment; assign it before resolving.
     */
    var baseUrl = ""
    var lastQuery = ""
    var lastCategory = ""
    var lastStore = ""
    var lastTitle = ""
    var lastReferrer = ""
    var defaultState = "none"
    /** Checkout's values: order number and session id, cart price, session zipcode and DC. */
    var lastUrl = ""
    var lastId = ""
    var sessionZipCode = ""
    var sessionDC = ""
    /** Set when the terms page is opened from onboarding. */
    var isFromTAndC = false

    // ---------------------------------------------------------------------------
    // LOGGING
    // ---------------------------------------------------------------------------

    fun logCaller(msg: String?) {
        val trace = Thread.currentThread().stackTrace

        // Picks the first stack frame that is neither AppUtils itself nor a java.lang.Thread frame
        // and that has a file name and a positive line number, which skips frames without source
        // info.
        val frame =
            trace.firstOrNull { e ->
                e.className != AppUtils::class.java.name &&
                !e.className.contains("java.lang.Thread") &&
                !e.fileName.isNullOrBlank() &&
                e.lineNumber > 0
            }

        // The caller location and the message check are computed but not used further.
        val caller = frame?.let { "${it.fileName}:${it.lineNumber}" }

        if (msg != null) {
            msg.isBlank()
        }
    }

    @JvmStatic
    fun logMessage(message: String) {
        logCaller(null)
    }

    fun logMessageWithLevel(level: Int, message: String) {
        logCaller(null)
    }

    @JvmStatic
    fun log(message: String) = logMessage(message)

    // ---------------------------------------------------------------------------
    // URL HELPERS
    // ---------------------------------------------------------------------------

    fun resolveUrl(url: String): String {
        val base = baseUrl
        // Absolute http or https URLs with at least one character after the scheme are returned
        // unchanged.
        val absolute = Pattern.compile("^(http://|https://).+").matcher(url).matches()
        if (absolute) return url

        // A URL that already starts with baseUrl, alone or followed by a slash and a path, is also
        // kept as is.
        val inDomain =
            Pattern.compile("^$base(/.+)?$").matcher(url).matches()
        if (inDomain) return url

        // All leading slashes are stripped before joining, so with baseUrl B both "/cart" and
        // "//cart" become "B/cart" and no double slash appears.
        val trimmed = url.replaceFirst("^/+".toRegex(), "")
        return "$base/$trimmed"
    }

    // ---------------------------------------------------------------------------
    // SIMPLE UI HELPERS
    // ---------------------------------------------------------------------------

    fun orDash(value: String?): String = if (value.isNullOrEmpty()) "_" else value

    /** A missing value becomes an empty string. */
    fun safeString(value: String?): String = value ?: ""

    /**
     * The span covers the text from index 0 to its length with no flags, so every character is
     * underlined.
     */
    fun underline(text: String): SpannableString {
        return SpannableString(text).apply {
            setSpan(UnderlineSpan(), 0, text.length, 0)
        }
    }

    // ---------------------------------------------------------------------------
    // NAVIGATION HELPERS
    // ---------------------------------------------------------------------------

    fun replaceFragment(
        remove: Boolean = false,
        tag: String,
        fragmentManager: FragmentManager,
        enterAnim: Int? = null,
        exitAnim: Int? = null,
        fragment: Fragment? = null,
        containerId: Int? = R.id.fragmentContainer
    ) {
        val tx = fragmentManager.beginTransaction()

        // Custom animations apply only when both enter and exit are given; the pop animations are
        // set to 0, meaning none.
        if (enterAnim != null && exitAnim != null) {
            tx.setCustomAnimations(enterAnim, exitAnim, 0, 0)
        }

        // With remove set, fragment and containerId are ignored and the tagged fragment is removed
        // if found; if none is found, the empty transaction is still committed. Otherwise both
        // must be non-null, or the !! throws NullPointerException.
        if (remove) {
            val existing = fragmentManager.findFragmentByTag(tag)
            if (existing != null) tx.remove(existing)
        } else {
            tx.replace(containerId!!, fragment!!, tag)
        }

        // Commits even after the host has saved its state, so this change can be lost if that
        // state is later restored.
        tx.commitAllowingStateLoss()
    }

    fun isFragmentVisible(fragmentManager: FragmentManager, tag: String): Boolean {
        val f = fragmentManager.findFragmentByTag(tag)
        // True only when a fragment with this tag exists, is added, and is visible; a hidden or
        // detached one counts as not visible.
        return f != null && f.isAdded && f.isVisible
    }

    // ---------------------------------------------------------------------------
    // OPEN EXTERNAL APPS
    // ---------------------------------------------------------------------------

    fun openMaps(context: Context, geoUri: Uri, csLogger: MetaDataHandler) {
        // Any exception from starting the view intent, such as no app handling the geo URI, is
        // caught and only logged through csLogger, so the caller gets no signal.
        try {
            csLogger("external: opening maps: $geoUri")
            val intent = Intent(Intent.ACTION_VIEW, geoUri)
            context.startActivity(intent)
        } catch (e: Exception) {
            csLogger("external: no handler for maps; swallowed: $geoUri")
        }
    }

    fun startScanner(context: Context) {
        context.startActivity(Intent(context, ScannerActivity::class.java))
    }

    /** "Start shopping" from onboarding opens the web home. */
    fun navigateToInventoryScreen(context: Context) {
        context.startActivity(Intent(context, HomeActivity::class.java))
    }

    // ---------------------------------------------------------------------------
    // MENU ITEM HELPER
    // ---------------------------------------------------------------------------

    fun showMenuTooltip(
        activity: HomeActivity,
        item: MenuItem,
        text: String,
        colorResId: Int
    ) {
        // The MenuItem icon tint methods exist from API 26, so older versions skip clearing the
        // tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlatformHelpers.clearIconTintList(item)
            PlatformHelpers.clearIconTintMode(item)
        }

        // The bar icon is loaded from its URL; the local drawable shows while loading and on
        // error.
        val request = ImageRequest.Builder(activity)
            .data(text)
            .placeholder(colorResId)
            .error(colorResId)
            .target(
                onStart = { item.icon = it },
                onError = { item.icon = it },
                onSuccess = { item.icon = it },
            )
            .build()
        // The request runs asynchronously: item.icon changes later, first to the placeholder, then
        // to the loaded image or the error drawable.
        activity.imageLoader.enqueue(request)
    }
}
