// Pending web-home test (package com.jalledor.android.ui.home): ran green against scratch shapes of the
// lead's DI (HarnessBase: app.di.ServiceFactoryOwner/AppComponent built by hand, storelocator.HarnessHooks,
// app.di.HarnessApp); move to src/test/java once the shell compiles and point HarnessBase at the real DI.
package com.jalledor.android.ui.home

import android.content.Intent
import android.view.View
import app.category.CategoryFragment
import app.search.SearchFragment
import app.webbridge.JsMessageHandler
import app.webbridge.UrlChangeEvent
import com.jalledor.android.R
import com.jalledor.android.data.model.Category
import com.jalledor.android.data.model.CustomFields
import com.jalledor.android.data.model.MainCategories
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = app.di.HarnessApp::class)
class HomeJobsTest {
    private val bar = (0..4).joinToString(",", "[", "]") {
        """{"title":"T$it","active":true,"iconUrl":"","url":"/p$it","inApp":true}"""
    }

    @Before
    fun setUp() {
        HarnessBase.setUp(mapOf("app_base_url" to "http://localhost:8080", "app_bottom_bar_items" to bar,
            "top_search_keywords" to "[\"socks\",\"toys\"]", "recent_search_count" to "5"))
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    @Test
    fun cartMessageBadgesTheCart() {
        val activity = home()
        JsMessageHandler(activity.viewModel, 0)("postMessage", "cart:3")
        ShadowLooper.idleMainLooper()
        assertEquals(3, activity.binding.bottomNavigation.getBadge(R.id.item_cart)!!.number)
    }

    @Test
    fun sendDataOpensThePaymentSheet() {
        val activity = home()
        JsMessageHandler(activity.viewModel, 0)("sendData", "{}")
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("payment_sheet_tag") != null)
        assertEquals(0.5f, activity.binding.bottomNavigation.alpha)
    }

    @Test
    fun productUrlShowsShare() {
        val activity = home()
        activity.viewModel.postEvent(UrlChangeEvent("http://localhost:8080/products/shoe"))
        assertEquals(View.VISIBLE, activity.binding.shareButton.visibility)
    }

    @Test
    fun searchTermLoadsItsPage() {
        val activity = home()
        activity.binding.zipcode.performClick()
        ShadowLooper.idleMainLooper()
        val search = activity.supportFragmentManager.findFragmentByTag("search_screen_tag") as SearchFragment
        assertEquals(2, search.bind.topSearchList.adapter!!.itemCount)
        search.onSearch!!("socks")
        ShadowLooper.idleMainLooper()
        assertEquals("http://localhost:8080/search?q=socks", shadowOf(activity.binding.webView).lastLoadedUrl)
    }

    @Test
    fun shopSheetListsCategoriesAndOpensOne() {
        app.di.HarnessData.categories = { MainCategories(listOf(Category(name = "Toys", path = "/toys", customFields = CustomFields(isPublished = true)))) }
        val activity = home()
        activity.binding.bottomNavigation.selectedItemId = R.id.item_drops
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("shop_sheet_tag") as CategoryFragment
        assertEquals(1, sheet.bind.categoryList.adapter!!.itemCount)
        sheet.clickListener!!("Toys", "/toys")
        ShadowLooper.idleMainLooper()
        assertEquals("http://localhost:8080/toys", shadowOf(activity.binding.webView).lastLoadedUrl)
    }

    @Test
    fun scannerIconOpensScanner() {
        val activity = home()
        activity.binding.ivScanner.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.jalledor.android.ui.scanner.ScannerActivity", next.component!!.className)
    }

    @Test
    fun emptySearchTermOnlyClosesSearch() {
        val activity = home()
        activity.binding.zipcode.performClick()
        ShadowLooper.idleMainLooper()
        val search = activity.supportFragmentManager.findFragmentByTag("search_screen_tag") as SearchFragment
        search.bind.closeButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("search_screen_tag"))
        assertEquals("http://localhost:8080/p0", shadowOf(activity.binding.webView).lastLoadedUrl)
    }

    @Test
    fun emptyCategoryAnswerListsNothing() {
        app.di.HarnessData.categories = { MainCategories(emptyList()) }
        val activity = home()
        activity.binding.bottomNavigation.selectedItemId = R.id.item_drops
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("shop_sheet_tag") as CategoryFragment
        assertEquals(null, sheet.bind.categoryList.adapter)
        assertEquals(View.GONE, sheet.bind.progressBar.visibility)
    }

    @Test
    fun checkoutPageShowsCloseButtonAndDeepLinkLoads() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("deep_link", "http://localhost:8080/products/x?utm_source=push")
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val webView = activity.binding.webView
        assertEquals("http://localhost:8080/products/x?utm_source=push", shadowOf(webView).lastLoadedUrl)
        (shadowOf(webView).webViewClient).doUpdateVisitedHistory(webView, "http://localhost:8080/checkout", false)
        assertEquals(View.VISIBLE, activity.binding.doneButton.visibility)
        assertEquals(View.GONE, activity.binding.shareButton.visibility)
    }
}
