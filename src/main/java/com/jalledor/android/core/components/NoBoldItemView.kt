/*
 * Bottom navigation item view that keeps the large label's typeface when its active text
 * appearance changes.
 */
package com.jalledor.android.core.components

import android.content.Context
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.jalledor.android.R

internal class NoBoldItemView(context: Context): BottomNavigationItemView(context) {

    // Restore the label's previous typeface so the active item is not rendered bold
    override fun setTextAppearanceActive(textAppearanceRes: Int) {
        // The typeface is read before the superclass applies the new appearance, since that call
        // can replace it. If the label view or its typeface is missing, nothing is restored
        // afterwards.
        val existingFont = findViewById<TextView>(R.id.navigation_bar_item_large_label_view)?.typeface
        super.setTextAppearanceActive(textAppearanceRes)
        // run binds the saved typeface to this, so the label is looked up again and given back its
        // earlier typeface.
        existingFont?.run { findViewById<TextView>(R.id.navigation_bar_item_large_label_view)?.typeface =  this }

    }
}
