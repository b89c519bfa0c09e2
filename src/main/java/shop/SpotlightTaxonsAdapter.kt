/*
 * Binds each spotlight taxon to a tile with its name and an image loaded by Glide. A tap hands
 * that taxon to the listener given at construction. setItems swaps the whole list and redraws
 * every row.
 */
package shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalledor.android.R
import com.jalledor.android.core.model.SpotlightTaxon

/** The shop's spotlights as image tiles with their names; a tapped tile goes to the listener. */
class SpotlightTaxonsAdapter(
    private val inflater: LayoutInflater,
    private val listener: (SpotlightTaxon) -> Unit
) : RecyclerView.Adapter<SpotlightTaxonsAdapter.Holder>() {

    /**
     * Empty until setItems; the list is kept as given, not copied.
     */
    private var items: List<SpotlightTaxon> = emptyList()

    fun setItems(items: List<SpotlightTaxon>) {
        this.items = items
        // Redraws all rows, since no diff against the old list is made.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflater.inflate(R.layout.item_shop_spotlight_taxon, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val taxon = items[position]
        holder.name.text = taxon.name
        Glide.with(holder.itemView).load(taxon.spotlightImageUrl).into(holder.image)
        // Set again on each bind, so a recycled row reports the taxon it shows now.
        holder.itemView.setOnClickListener { listener(taxon) }
    }

    override fun getItemCount() = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail if the layout lacks either view id.
         */
        val image: ImageView = view.findViewById(R.id.spotlight_taxon_image)!!
        val name: TextView = view.findViewById(R.id.spotlight_taxon_name)!!
    }
}
