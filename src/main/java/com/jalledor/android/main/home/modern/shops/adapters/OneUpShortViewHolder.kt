package com.jalledor.android.main.home.modern.shops.adapters

import android.view.View
import com.jalledor.android.main.home.modern.shops.FeaturedShopsActivity
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup

/** The group's one shop across the row; a tap calls onClick with the group. */
class OneUpShortViewHolder(view: View, private val onClick: (FeaturedShopGroup) -> Unit) :
    FeaturedShopsActivity.FeaturedShopViewHolder(view) {

    override fun bind(group: FeaturedShopGroup) {
        group.shops.firstOrNull()?.let { showShop(itemView, it) { onClick(group) } }
    }
}
