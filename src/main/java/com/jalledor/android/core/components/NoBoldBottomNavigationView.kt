/*
 * Bottom navigation bar that swaps in NoBoldMenuView, whose item views put the label's earlier
 * typeface back after the active text appearance is applied.
 */
package com.jalledor.android.core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarMenuView

class NoBoldBottomNavigationView(context: Context, attrs: AttributeSet?): BottomNavigationView(context, attrs) {

    override fun createNavigationBarMenuView(context: Context): NavigationBarMenuView {
        return NoBoldMenuView(context)
    }
}
