/*
 * Routes taps on home's bottom navigation bar. Four items pass their title and the remote-config
 * entry at the same bar position to the activity. The shop item logs the click and swaps in the
 * category sheet, which calls back into the activity's openCategory when a category is chosen.
 */
package navigation

import android.view.MenuItem
import android.view.View
import app.category.CategoryFragment
import app.ui.common.AppUtils
import com.google.android.material.navigation.NavigationBarView
import com.jalledor.android.R
import com.jalledor.android.data.model.remoteconfig.BottomMenuModel
import com.jalledor.android.ui.home.HomeActivity

/**
 * Home's bottom navigation: the first, third, fourth and fifth items open their bar entry; the
 * second shows the shop sheet. Kind 4 is the only kind.
 */
class BottomMenuSelectionListener(
    private val kind: Int,
    private val activity: HomeActivity,
    private val items: List<BottomMenuModel>,
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var handled = true
        val title = item.title.toString()
        when (item.itemId) {
            // The list is read by bar position and slot 1 is skipped, so it needs at least five
            // entries or a cart tap throws IndexOutOfBoundsException.
            R.id.item_jalledor -> activity.handleBottomMenuItemClick(title, items[0])
            R.id.item_drops -> {
                activity.fbAnalytics.trackClick(title, "none")
                val fragmentManager = activity.supportFragmentManager
                // Animate only when the sheet is not already on screen.
                val shown = AppUtils.isFragmentVisible(fragmentManager, "shop_sheet_tag")
                AppUtils.replaceFragment(
                    tag = "shop_sheet_tag",
                    fragmentManager = fragmentManager,
                    enterAnim = if (shown) null else R.anim.slide_in_bottom,
                    exitAnim = if (shown) null else R.anim.slide_out_bottom,
                    fragment = CategoryFragment(activity::openCategory),
                )
                // The container is made visible on every tap, even when the sheet was already on
                // screen.
                activity.binding.bottomSheetShop.visibility = View.VISIBLE
            }
            R.id.item_search -> activity.handleBottomMenuItemClick(title, items[2])
            R.id.item_favorite -> activity.handleBottomMenuItemClick(title, items[3])
            R.id.item_cart -> activity.handleBottomMenuItemClick(title, items[4])
            else -> handled = false
        }
        // Returning false for an unknown id tells the bar not to select that item.
        return handled
    }
}
