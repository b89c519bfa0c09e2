/*
 * Runs the start screen twice in one test. The first run routes to onboarding and the second to
 * the home, so the first launch leaves state behind that changes the route. The home is then built
 * from that second intent and checked for its bottom bar, its Search item and the root page load
 * in the WebView.
 */
package com.jalledor.android.ui.home

import android.view.View
import com.jalledor.android.R
import com.jalledor.android.ui.onboarding.OnboardingActivity
import com.jalledor.android.ui.splash.StartScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : HarnessBase() {

    @Test
    fun secondStartOpensHomeWithTheBarAndFirstTab() {
        val first = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        // Idling runs the posted navigation, so nextStartedActivity is set when it is read.
        ShadowLooper.idleMainLooper()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        val second = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(second).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        // Built from the recorded intent, the home sees the same extras the start screen passed.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, home.binding.bottomNavigation.visibility)
        assertEquals("Search", home.binding.bottomNavigation.menu.findItem(R.id.item_search).title)
        // The last load is the backend root on port 18080.
        assertEquals("http://localhost:18080/", shadowOf(home.binding.webView).lastLoadedUrl)
    }
}
