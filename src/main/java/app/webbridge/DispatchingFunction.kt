/*
 * Dispatches one single-argument function reference by kind. Kind 0 closes the search screen on a
 * HomeActivity and runs the query, and kind 1 tells a HomeViewModel whether a URL's host is on its
 * allow list. Any other kind pushes a set of changed table ids to the callbacks held by its
 * receiver. Each kind casts the argument and the receiver to the types it expects, so a mismatched
 * pairing throws ClassCastException.
 */
package app.webbridge

import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import app.ui.common.AppUtils
import com.jalledor.android.ui.home.HomeActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class DispatchingFunction : FunctionReferenceImpl, (Any?) -> Any? {

    private val kind: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        rawKind: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        kind = rawKind
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val queryText = arg as String?
                val activity = receiver as HomeActivity
                val flag = HomeActivity.defaultFlag
                val fm = activity.supportFragmentManager
                // Nothing happens unless the search fragment is showing; the bottom navigation is
                // shown again before the fragment is closed.
                if (AppUtils.isFragmentVisible(fm, SEARCH_FRAGMENT_TAG)) {
                    activity.binding.bottomNavigation.visibility = View.VISIBLE
                    AppUtils.closeFragment(true, SEARCH_FRAGMENT_TAG, activity.supportFragmentManager)
                    // An empty or null query only closes the screen. Otherwise the query is
                    // URL-encoded, e.g. "red shoes" becomes /search?q=red%20shoes.
                    if (!TextUtils.isEmpty(queryText)) {
                        activity.binding.searchText.text = queryText
                        activity.openUrlIfConnected(AppUtils.baseUrl + "/search?q=" + Uri.encode(queryText))
                    }
                }
                return Unit
            }
            1 -> {
                val url = arg as String?
                val viewModel = receiver as HomeViewModel
                if (url != null) {
                    val host = Uri.parse(url)?.host
                    if (host != null) {
                        // "*.domain" entries accept the domain itself and any of its subdomains
                        return viewModel.allowedHosts.any { pattern ->
                            if (pattern.startsWith("*.")) {
                                val domain = pattern.removePrefix("*.")
                                // Example: with pattern "*.example.com", hosts "example.com" and
                                // "shop.example.com" match, but "badexample.com" does not, because
                                // a dot must come before the domain.
                                host == domain || host.endsWith(".$domain")
                            } else {
                                host == pattern
                            }
                        }
                    }
                }
                // A null URL, or one whose host cannot be read, is rejected.
                return false
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val tableIds = arg as Set<Int>
                val tracker = receiver as W0.j_2
                val lock = tracker.e
                lock.lock()
                // Values are copied while the lock is held and iterated after it is released, so
                // the calls below run without holding it.
                val callbackList = try {
                    tracker.d.values.toList()
                } finally {
                    lock.unlock()
                }
                for (entry in callbackList) {
                    val cb = entry as W0.w_2
                    val ids = cb.b
                    var matched: Collection<String> = emptySet()
                    // No ids gives no match, and one id takes cb.d whole if that id changed. With
                    // several ids, each changed id adds the element of cb.c at the same index,
                    // e.g. ids [4, 7] with tableIds {7} gives {cb.c[1]}.
                    if (ids.size != 0) {
                        if (ids.size != 1) {
                            matched = buildSet {
                                ids.forEachIndexed { i, id ->
                                    if (tableIds.contains(id)) {
                                        add(cb.c[i])
                                    }
                                }
                            }
                        } else if (tableIds.contains(ids[0])) {
                            matched = cb.d
                        }
                    }
                    if (matched.isNotEmpty()) {
                        val proxy = cb.a.O as W0.q_2
                        if (proxy.e.get()) {
                            continue
                        }
                        // hand the invalidated table names to the multi-instance service
                        try {
                            // A RemoteException from one entry is swallowed, so the loop still
                            // reaches the remaining entries.
                            proxy.g?.d(proxy.f, matched.toTypedArray())
                        } catch (e: RemoteException) {
                            // ignored
                        }
                    }
                }
                return Unit
            }
        }
    }

    companion object {
        private const val SEARCH_FRAGMENT_TAG = "search_screen_tag"
    }
}
