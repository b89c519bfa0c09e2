/*
 * Binds a banner row's products into shelf cells. setProducts swaps the list and redraws every
 * cell, and each bind sets the cell's name, image and tap target again.
 */
package com.jalledor.android.main.home.modern.shops.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalledor.android.R
import com.jalledor.android.core.model.product.Product

/** The product shelf under a banner; a tap on a product calls onProductClick. */
class BannerShelfAdapter(
    private val layoutInflater: LayoutInflater,
    private val onProductClick: (Product) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var products: List<Product> = emptyList()

    fun setProducts(products: List<Product>) {
        this.products = products
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    /**
     * Every cell uses the same layout, so viewType is ignored; the holder is an empty anonymous
     * subclass because RecyclerView.ViewHolder is abstract.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.featured_shelf_product_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]
        holder.itemView.findViewById<TextView>(R.id.featured_product_name)!!.text = product.name
        // The !! calls throw if the layout lacks these ids. A new Glide load into the same
        // ImageView replaces the request left from the cell's previous product.
        Glide.with(holder.itemView).load(product.displayImage).into(holder.itemView.findViewById<ImageView>(R.id.featured_product_image)!!)
        holder.itemView.setOnClickListener { onProductClick(product) }
    }
}
