// Pending web-home test (package com.jalledor.android.ui.home): ran green against scratch shapes of the
// lead's DI (HarnessBase: app.di.ServiceFactoryOwner/AppComponent built by hand, storelocator.HarnessHooks,
// app.di.HarnessApp); move to src/test/java once the shell compiles and point HarnessBase at the real DI.
package com.jalledor.android.ui.home

import android.view.View
import org.robolectric.RobolectricTestRunner
import com.jalledor.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = app.di.HarnessApp::class)
class HomeActivityTest {
    private val bar = (0..4).joinToString(",", "[", "]") {
        """{"title":"T$it","active":true,"iconUrl":"","url":"/p$it","inApp":true}"""
    }

    @Before
    fun setUp() {
        HarnessBase.setUp(mapOf("app_base_url" to "http://localhost:8080", "app_bottom_bar_items" to bar))
    }

    @Test
    fun homeBuildsTheBarAndLoadsTheFirstTab() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.binding.bottomNavigation.visibility)
        assertEquals("T2", activity.binding.bottomNavigation.menu.findItem(R.id.item_search).title)
        assertEquals("http://localhost:8080/p0", shadowOf(activity.binding.webView).lastLoadedUrl)
    }
}
