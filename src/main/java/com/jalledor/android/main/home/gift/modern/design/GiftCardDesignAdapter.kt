/*
 * Shows the gift-card designs in a grid. Each setDesigns replaces the whole list and redraws it,
 * and every holder gets the same listener reference.
 */
package com.jalledor.android.main.home.gift.modern.design

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.model.GiftCardsDesign
import java.lang.ref.WeakReference

/** The grid of gift-card designs; a tap tells the listener. */
class GiftCardDesignAdapter(listener: GiftCardDesignListener) : RecyclerView.Adapter<GiftCardDesignHolder>() {

    /**
     * The listener is held weakly, so the adapter by itself does not keep it alive. Holders
     * receive this weak reference rather than the listener.
     */
    private val listener = WeakReference(listener)
    private var designs: List<GiftCardsDesign> = emptyList()

    fun setDesigns(designs: List<GiftCardsDesign>) {
        this.designs = designs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = designs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCardDesignHolder =
        GiftCardDesignHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift_card_design, parent, false), listener)

    override fun onBindViewHolder(holder: GiftCardDesignHolder, position: Int) = holder.bind(designs[position])
}
