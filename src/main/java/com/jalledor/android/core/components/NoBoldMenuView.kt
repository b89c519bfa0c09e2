/*
 * Menu view that overrides item creation so each bar item is a NoBoldItemView.
 */
package com.jalledor.android.core.components

import android.content.Context
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarItemView

internal class NoBoldMenuView(context: Context): BottomNavigationMenuView(context) {

    override fun createNavigationBarItemView(context: Context): NavigationBarItemView {
        return NoBoldItemView(context)
    }
}
