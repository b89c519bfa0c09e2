/*
 * Feeds TaxonDeeplinkHandlerActivity a link and reads the activity it starts. A department link
 * starts the level-1 taxon page with its Taxon, and the router finishes. Links that match nothing
 * fall back to the home activity, again finishing the router. When signed in, the department
 * page's location row starts ModernWebViewActivity, which must load the backend's stores page.
 */
package com.jalledor.android.main.navigation.deeplink.taxon

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.jalledor.android.R
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.main.home.modern.webview.ModernWebViewActivity
import com.jalledor.android.main.taxon.level1.ViewTaxonLevel1Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Browsing links: a department opens its page (whose store choice opens the store locator), a link to nothing the store has opens home. */
@RunWith(RobolectricTestRunner::class)
class TaxonDeeplinkHandlerActivityTest : AccountHarness() {

    /**
     * Browses as a guest only when nobody is signed in, so a test that signed in keeps its
     * session. It then waits until the router has started something and returns the router
     * together with that intent.
     */
    private fun follow(link: String): Pair<TaxonDeeplinkHandlerActivity, Intent?> {
        if (!session.isLoggedIn) browseAsGuest()
        val activity = Robolectric.buildActivity(TaxonDeeplinkHandlerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun departmentLinkOpensItsPage() {
        val (activity, opened) = follow("jalledor://categories/tech")
        assertEquals("com.jalledor.android.main.taxon.level1.ViewTaxonLevel1Activity", opened!!.component!!.className)
        assertEquals("Tech", (opened.getSerializableExtra("TAXON_KEY") as Taxon).name)
        // The router finishes itself after forwarding, so it does not stay behind the opened page.
        assertTrue(activity.isFinishing)
    }

    /** Signed in, the linked department's store choice opens the store locator page of the stand-in. */
    @Test
    fun departmentLinksStoreChoiceOpensTheStoreLocatorPage() {
        signIn()
        // Builds the level-1 page from the intent the router produced, so the page sees exactly
        // the extras the link carried.
        val page = Robolectric.buildActivity(ViewTaxonLevel1Activity::class.java, follow("jalledor://categories/tech").second).setup().get()
        page.findViewById<View>(R.id.location_layout)!!.performClick()
        // Internet capability is given to the active network before the web activity is built, as
        // in the web view test.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val web = Robolectric.buildActivity(ModernWebViewActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEquals(backend.url().resolve("stores").toString(), shadowOf(web.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
    }

    @Test
    fun unknownLinksOpenHome() {
        // Both an unmatched category path and a non-category path must end on the home activity.
        for (link in listOf("https://shop.example/categories/no-such-thing", "https://shop.example/about")) {
            val (activity, opened) = follow(link)
            assertEquals("com.jalledor.android.main.home.ModernHomeActivity", opened!!.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }
}
