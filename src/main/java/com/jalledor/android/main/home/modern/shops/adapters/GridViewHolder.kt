/*
 * Hands a grid row's shops to the GridShopAdapter set on the row's RecyclerView.
 */
package com.jalledor.android.main.home.modern.shops.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.main.home.modern.shops.FeaturedShopsActivity
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup

/** The group's shops in the two-column grid. */
class GridViewHolder(view: View) : FeaturedShopsActivity.FeaturedShopViewHolder(view) {

    /**
     * Throws if that RecyclerView's adapter is not a GridShopAdapter.
     */
    override fun bind(group: FeaturedShopGroup) {
        (itemView.findViewById<RecyclerView>(R.id.gridRecyclerView)!!.adapter as GridShopAdapter).setShops(group.shops)
    }
}
