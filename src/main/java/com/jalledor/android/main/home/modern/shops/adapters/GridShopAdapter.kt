/*
 * Binds a list of shops into cells that share one layout, each filled by showShop; setShops
 * replaces the list and redraws every cell.
 */
package com.jalledor.android.main.home.modern.shops.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.main.home.modern.shops.model.FeaturedShop

/** A group's shops as grid cells; a tap on a cell calls onShopClick. */
class GridShopAdapter(
    private val layoutInflater: LayoutInflater,
    private val onShopClick: (FeaturedShop) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var shops: List<FeaturedShop> = emptyList()

    fun setShops(shops: List<FeaturedShop>) {
        this.shops = shops
        notifyDataSetChanged()
    }

    override fun getItemCount() = shops.size

    /**
     * One layout for all cells, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.featured_shop_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The tap looks up shops[position] when it fires, so it reads whichever list is current at
        // that moment.
        showShop(holder.itemView, shops[position]) { onShopClick(shops[position]) }
    }
}
