/*
 * Cuts TabLayout's three callbacks down to one abstract hook: selections go to onSelected, and
 * unselect and reselect do nothing.
 */
package widget

import com.google.android.material.tabs.TabLayout

/** Hears only tab selections. */
abstract class SimpleTabSelectedListener : TabLayout.OnTabSelectedListener {

    abstract fun onSelected(tab: TabLayout.Tab)

    override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab)

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
