/*
 * Opens FeaturedShopsMainActivity from an http featured link, after first checking that the
 * manifest resolves that link to this activity. The activity hosts a FeaturedShopsFragment in
 * R.id.root under the tag FeaturedShopsFragment. Its list shows the summer page's three rows and
 * hides the banner view. The second test recreates the activity and expects a single such fragment
 * that still holds the same three rows.
 */
package com.jalledor.android.main.home.modern.shops

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.main.home.modern.shops.adapters.GalleryViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.OneUpShortViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.TwoUpRegularViewHolder
import featured.FeaturedShopsFragment
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeaturedShopsMainActivityTest : LegacyHarness() {

    @Test
    fun showsTheFeaturedShopsOfTheLinksPageAndSendsAGuestToTheIntroFromTheCart() {
        val app = RuntimeEnvironment.getApplication()
        browseAsGuest()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:18080/featured/summer")).setPackage(app.packageName)
        // setPackage limits resolution to this app, so the check proves the app's own manifest
        // claims the link.
        assertEquals(FeaturedShopsMainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(FeaturedShopsMainActivity::class.java, link).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("FeaturedShopsFragment")
        assertTrue(fragment is FeaturedShopsFragment && fragment.id == R.id.root)
        val rows = activity.findViewById<RecyclerView>(R.id.featured_shops)!!
        waitFor { rows.adapter!!.itemCount == 3 }
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        // The summer page's rows, and no banners (the page is handed none).
        assertEquals(listOf(TwoUpRegularViewHolder::class, OneUpShortViewHolder::class, GalleryViewHolder::class),
            (0 until 3).map { rows.findViewHolderForAdapterPosition(it)!!::class })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.featured_banners)!!.visibility)

        // As a guest, tapping the cart counter starts IntroActivity.
        activity.findViewById<View>(R.id.cart_counter)!!.performClick()
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRecreatedFeaturedPageKeepsItsPagesRows() {
        browseAsGuest()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:18080/featured/summer"))
        // recreate() destroys the activity and rebuilds it from its saved state, the same path a
        // rotation takes.
        val controller = Robolectric.buildActivity(FeaturedShopsMainActivity::class.java, link).setup().recreate()
        // Only the restored fragment, with the summer page's three rows.
        val rows = controller.get().supportFragmentManager.fragments.filterIsInstance<FeaturedShopsFragment>()
            .map { it.requireView().findViewById<RecyclerView>(R.id.featured_shops)!! }
        // Waits until every found fragment's list has loaded. listOf(3) then fails if there is
        // more than one fragment or if the row count changed.
        waitFor { rows.all { it.adapter!!.itemCount > 0 } }
        assertEquals(listOf(3), rows.map { it.adapter!!.itemCount })
    }
}
