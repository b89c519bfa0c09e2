package com.jalledor.android.main.navigation.deeplink.taxon

import android.content.Intent
import android.net.Uri
import com.jalledor.android.core.model.Taxon
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** Browsing links: a department opens its page, a link to nothing the store has opens home. */
@RunWith(RobolectricTestRunner::class)
class TaxonDeeplinkHandlerActivityTest : LegacyHarness() {

    @Before
    fun signIn() {
        UserSession.getInstance(RuntimeEnvironment.getApplication()).sessionToken = "token"
    }

    private fun follow(link: String): Pair<TaxonDeeplinkHandlerActivity, Intent?> {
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
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownLinksOpenHome() {
        for (link in listOf("https://shop.example/categories/no-such-thing", "https://shop.example/about")) {
            val (activity, opened) = follow(link)
            assertEquals("com.jalledor.android.main.home.ModernHomeActivity", opened!!.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }
}
