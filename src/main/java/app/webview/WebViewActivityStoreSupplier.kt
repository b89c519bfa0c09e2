/*
 * Wraps the activity's ViewModel plumbing as a no-argument function: index 0 yields the default
 * factory, 1 the ViewModelStore, and any other index the default creation extras.
 */
package app.webview

import function.NoArgFunction

import com.jalledor.android.ui.webview.WebViewActivity

import kotlin.jvm.internal.Lambda

class WebViewActivityStoreSupplier(val activity: WebViewActivity, val index: Int) : Lambda<Any>(0), NoArgFunction {
    override fun invoke(): Any = when (index) {
        0 -> activity.getDefaultViewModelProviderFactory()
        1 -> activity.getViewModelStore()
        else -> activity.getDefaultViewModelCreationExtras()
    }
}
