package com.jalledor.android.main.home.modern.shops.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.main.home.modern.shops.FeaturedShopsActivity
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup

/** A banner (the group's shop) over a shelf of the group's products; a tap on the banner calls onClick. */
class BannerShelfViewHolder(view: View, private val onClick: (FeaturedShopGroup) -> Unit) :
    FeaturedShopsActivity.FeaturedShopViewHolder(view) {

    override fun bind(group: FeaturedShopGroup) {
        group.shops.firstOrNull()?.let { showShop(itemView.findViewById(R.id.featured_banner)!!, it) { onClick(group) } }
        (itemView.findViewById<RecyclerView>(R.id.bannerShelfRecyclerView)!!.adapter as BannerShelfAdapter).setProducts(group.products)
    }
}
