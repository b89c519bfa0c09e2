package com.jalledor.android.main.home.modern.shops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jalledor.android.R
import com.jalledor.android.main.home.modern.shops.model.FeaturedShop

/** Shows the shop in a cell of the featured rows (its image and name); a tap calls onClick. */
internal fun showShop(cell: View, shop: FeaturedShop, onClick: () -> Unit) {
    cell.findViewById<TextView>(R.id.featured_shop_name)!!.text = shop.name
    Glide.with(cell).load(shop.imageUrl).into(cell.findViewById<ImageView>(R.id.featured_shop_image)!!)
    cell.setOnClickListener { onClick() }
}

/** Fills the row with one equal-width cell per shop. */
internal fun showShops(row: ViewGroup, shops: List<FeaturedShop>, onClick: (FeaturedShop) -> Unit) {
    row.removeAllViews()
    for (shop in shops) {
        val cell = LayoutInflater.from(row.context).inflate(R.layout.featured_shop_item, row, false)
        showShop(cell, shop) { onClick(shop) }
        row.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }
}
