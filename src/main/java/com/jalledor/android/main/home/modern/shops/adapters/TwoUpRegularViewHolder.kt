package com.jalledor.android.main.home.modern.shops.adapters

import android.view.View
import android.view.ViewGroup
import com.jalledor.android.main.home.modern.shops.FeaturedShopsActivity
import com.jalledor.android.main.home.modern.shops.model.FeaturedShop
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup

/** The group's first two shops side by side; a tap on one calls onClick. */
class TwoUpRegularViewHolder(view: View, private val onClick: (FeaturedShop) -> Unit) :
    FeaturedShopsActivity.FeaturedShopViewHolder(view) {

    override fun bind(group: FeaturedShopGroup) {
        showShops(itemView as ViewGroup, group.shops.take(2), onClick)
    }
}
