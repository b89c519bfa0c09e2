/*
 * Builds its own four-column grid and GridShopAdapter once per holder, so binding a recycled
 * holder only swaps in the new group's shops.
 */
package com.jalledor.android.main.home.modern.shops.adapters

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.main.home.modern.shops.FeaturedShopsActivity
import com.jalledor.android.main.home.modern.shops.model.FeaturedShop
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup

/** The group's shops as small icons, four to a line; a tap on one calls onClick. */
class IconGridViewHolder(view: View, onClick: (FeaturedShop) -> Unit) : FeaturedShopsActivity.FeaturedShopViewHolder(view) {

    /**
     * Shared with the RecyclerView in init; bind updates this same instance.
     */
    private val adapter = GridShopAdapter(LayoutInflater.from(view.context), onClick)

    init {
        view.findViewById<RecyclerView>(R.id.iconGridRecyclerView)!!.let {
            // Four columns: six shops fill one line of four and a second line of two.
            it.layoutManager = GridLayoutManager(view.context, 4)
            it.adapter = adapter
        }
    }

    override fun bind(group: FeaturedShopGroup) {
        adapter.setShops(group.shops)
    }
}
