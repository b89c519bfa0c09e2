/*
 * Draws one card per top-level taxon and refills each card's sub-taxon container with inflated
 * rows on every bind. Taps call ViewTaxonomyActivity.selectTaxon with the card's current adapter
 * position. For a sub-taxon row, its index within the card is passed too; for the card itself it
 * is null.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.main.home.modern.viewtaxonomy.ViewTaxonomyActivity

/**
 * The taxonomy as cards: a top-level taxon with up to maxSubTaxons of its sub-taxons. A tap on the
 * card picks the taxon, a tap on a sub-taxon picks that one.
 */
class TaxonomyAdapter(
    private val listener: ViewTaxonomyActivity,
    private val taxonomyName: String?,
    private val maxSubTaxons: Int
) : RecyclerView.Adapter<TaxonomyAdapter.CardHolder>() {

    private var taxons: List<Taxon> = emptyList()

    fun setTaxons(taxons: List<Taxon>?) {
        // A null list becomes empty, giving zero cards.
        this.taxons = taxons.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = taxons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.taxonomy_card_item, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val taxon = taxons[position]
        holder.name.text = taxon.name
        // Null parts are skipped: taxonomy "Shoes" and taxon "Boots" read "Shoes Boots", and a
        // null taxonomy name reads "Boots".
        holder.name.contentDescription = listOfNotNull(taxonomyName, taxon.name).joinToString(" ")
        holder.itemView.setOnClickListener { listener.selectTaxon(taxon, holder.bindingAdapterPosition, null) }
        // A recycled holder still has the previous taxon's rows, which would otherwise be appended
        // to.
        holder.subTaxons.removeAllViews()
        // Five sub-taxons with maxSubTaxons 3 show the first three, indexed 0 to 2. A null list
        // shows none, and a negative maximum makes take throw.
        taxon.taxons.orEmpty().take(maxSubTaxons).forEachIndexed { index, sub ->
            val row = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.taxonomy_sub_taxon_item, holder.subTaxons, false) as TextView
            row.text = sub.name
            // The index counts only the sub-taxons shown on this card.
            row.setOnClickListener { listener.selectTaxon(sub, holder.bindingAdapterPosition, index) }
            holder.subTaxons.addView(row)
        }
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.taxonomy_card_name)!!
        val subTaxons: LinearLayout = view.findViewById(R.id.taxonomy_card_sub_taxons)!!
    }
}
