/*
 * Pads every grid cell by half the gap on all four sides.
 */
package com.jalledor.android.main.home.modern.shops.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R

/** An even gap around each grid cell. */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Two neighbouring cells meet at the full distance: 16 px gives 8 per side, while an odd
        // 15 px gives 7 per side and so 14 between them.
        val half = view.resources.getDimensionPixelSize(R.dimen.bookshelf_product_item_distance) / 2
        outRect.set(half, half, half, half)
    }
}
