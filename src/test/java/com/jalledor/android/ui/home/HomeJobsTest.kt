/*
 * Exercises the home screen's features against the local backend. These cover messages from the
 * page through the JavaScript bridge, URL change events, search, the bottom bar, the shop sheet,
 * the scanner, static and checkout pages, and deep links. Each test builds the home with home()
 * and idles the main looper after each action, so posted work lands before the checks. One test
 * swaps the shared backend for a MockWebServer on the same port to feed an empty category answer.
 */
package com.jalledor.android.ui.home

import android.view.View
import android.view.inputmethod.EditorInfo
import app.category.CategoryFragment
import app.search.SearchFragment
import app.webbridge.UrlChangeEvent
import app.webbridge.WebMessageBridge
import com.jalledor.android.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : HarnessBase() {

    /**
     * setup() plus one idle, so the home's first posted work has run before a test acts.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * The object registered on the WebView under the name Android; calls on it take the same path
     * into the activity that the page's script would.
     */
    private fun HomeActivity.bridge() = shadowOf(binding.webView).getJavascriptInterface("Android") as WebMessageBridge

    @Test
    fun cartMessageBadgesTheCart() {
        val activity = home()
        activity.bridge().postMessage("cart:3")
        ShadowLooper.idleMainLooper()
        // The message cart:3 puts 3 on the cart item's badge.
        assertEquals(3, activity.binding.bottomNavigation.getBadge(R.id.item_cart)!!.number)
    }

    @Test
    fun sendDataOpensThePaymentSheet() {
        val activity = home()
        activity.bridge().sendData("{}")
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("payment_sheet_tag"))
        // Sending {} shows the payment sheet and dims the bottom bar to half opacity.
        assertEquals(0.5f, activity.binding.bottomNavigation.alpha)
    }

    @Test
    fun productUrlShowsShare() {
        val activity = home()
        // Posting the event directly skips any page load; a products path is enough to show the
        // share button.
        activity.viewModel.postEvent(UrlChangeEvent("http://localhost:18080/products/shoe"))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.binding.shareButton.visibility)
    }

    private fun openSearch(activity: HomeActivity): SearchFragment {
        // Clicking the zipcode view opens the search screen, which the test then finds by its tag.
        activity.binding.zipcode.performClick()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag("search_screen_tag") as SearchFragment
    }

    private fun search(search: SearchFragment, term: String) {
        search.bind.searchInput.setText(term)
        // Types the term and fires the search IME action, as the keyboard's search key would.
        search.bind.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun searchTermLoadsItsPage() {
        val activity = home()
        val search = openSearch(activity)
        // Three top searches are listed before anything is typed.
        assertEquals(3, search.bind.topSearchList.adapter!!.itemCount)
        search(search, "socks")
        // A search closes the search screen, loads the search page with the term as q, and stores
        // the term in the app config.
        assertNull(activity.supportFragmentManager.findFragmentByTag("search_screen_tag"))
        assertEquals("http://localhost:18080/search?q=socks", shadowOf(activity.binding.webView).lastLoadedUrl)
        assertEquals(listOf("socks"), activity.appConfig.loadSearchTerms())
    }

    @Test
    fun aTappedBarItemShowsSelected() {
        val activity = home()
        activity.binding.bottomNavigation.findViewById<View>(R.id.item_search)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.item_search, activity.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun searchTermIsEncodedInItsPageUrl() {
        val activity = home()
        search(openSearch(activity), "socks & toys")
        // The space becomes %20 and the ampersand %26, so the & stays inside the q value instead
        // of starting a new parameter.
        assertEquals("http://localhost:18080/search?q=socks%20%26%20toys", shadowOf(activity.binding.webView).lastLoadedUrl)
    }

    @Test
    fun emptySearchTermOnlyClosesSearch() {
        val activity = home()
        val search = openSearch(activity)
        search(search, "")
        assertNull(activity.supportFragmentManager.findFragmentByTag("search_screen_tag"))
        // The last load is still the root, so an empty term loads no page.
        assertEquals("http://localhost:18080/", shadowOf(activity.binding.webView).lastLoadedUrl)
    }

    private fun openShop(activity: HomeActivity): CategoryFragment {
        // Selecting the drops item opens the shop sheet.
        activity.binding.bottomNavigation.selectedItemId = R.id.item_drops
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("shop_sheet_tag") as CategoryFragment
        // the answer comes on a background thread
        for (i in 1..100) {
            if (sheet.bind.progressBar.visibility != View.VISIBLE) break
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        return sheet
    }

    @Test
    fun shopSheetListsCategoriesAndOpensOne() {
        val activity = home()
        val sheet = openShop(activity)
        val list = sheet.bind.categoryList
        // Exact 1080×1920 specs give the list a size so it creates its rows; without them
        // getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Tapping the first category shows its subtitle, which then opens that category.
        list.getChildAt(0).findViewById<View>(R.id.itemLayout)!!.performClick()
        assertEquals(View.VISIBLE, sheet.bind.subtitleText.visibility)
        sheet.bind.subtitleText.performClick()
        ShadowLooper.idleMainLooper()
        val url = shadowOf(activity.binding.webView).lastLoadedUrl
        // The URL must be a backend page other than the root; the message shows the actual URL on
        // failure.
        assertTrue(url, url.startsWith("http://localhost:18080/") && url != "http://localhost:18080/")
        // Opening a category hides the shop bottom sheet.
        assertEquals(View.GONE, activity.binding.bottomSheetShop.visibility)
    }

    @Test
    fun emptyCategoryAnswerListsNothing() {
        // The shared backend is shut down and nulled first, which frees port 18080 and stops
        // stopBackend from shutting it down a second time.
        backend!!.shutdown()
        backend = null
        // the backend answers with a version and no categories
        val answer = object : Dispatcher() {
            // Every request gets the same body: a version and an empty items list.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"version":"dae2cee","items":[]}""")
        }
        // onFreePort retries the bind while the port is busy; use closes the mock server when the
        // block ends, even on failure.
        onFreePort { MockWebServer().apply { dispatcher = answer; start(18080) } }.use {
            val sheet = openShop(home())
            // With no items the list gets no adapter, yet the progress bar still hides.
            assertNull(sheet.bind.categoryList.adapter)
            assertEquals(View.GONE, sheet.bind.progressBar.visibility)
        }
    }

    @Test
    fun scannerIconOpensScanner() {
        val activity = home()
        activity.binding.ivScanner.performClick()
        assertEquals("com.jalledor.android.ui.scanner.ScannerActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun doneOnAStaticPageGoesBack() {
        val activity = home()
        val webView = activity.binding.webView
        // the home page's link to a static page, as the WebView records it
        shadowOf(webView).pushEntryToHistory("http://localhost:18080/")
        shadowOf(webView).pushEntryToHistory("http://localhost:18080/terms-of-use")
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, "http://localhost:18080/terms-of-use", false)
        ShadowLooper.idleMainLooper()
        // On that page the done button shows the done string.
        assertEquals(activity.getString(R.string.done), activity.binding.doneButton.text.toString())
        activity.binding.doneButton.performClick()
        // Done calls goBack on the WebView exactly once.
        assertEquals(1, shadowOf(webView).goBackInvocations)
    }

    @Test
    fun deepLinkLoadsAndCheckoutPageShowsClose() {
        // The deep_link extra is loaded as given, query string included.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("deep_link", "http://localhost:18080/products/x?utm_source=push")
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val webView = activity.binding.webView
        assertEquals("http://localhost:18080/products/x?utm_source=push", shadowOf(webView).lastLoadedUrl)
        // A checkout URL shows the done button and hides share.
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, "http://localhost:18080/checkout", false)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.binding.doneButton.visibility)
        assertEquals(View.GONE, activity.binding.shareButton.visibility)
    }
}
