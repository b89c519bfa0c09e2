/*
 * Shows each ProductEntity's name and price in the platform's two-line list item, using text1 and
 * text2.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductEntity

/** The previously scanned products, newest first: name and price per row. */
class ScanResultAdapter : RecyclerView.Adapter<ScanResultAdapter.ItemHolder>() {
    /**
     * Assigning this list does not notify the adapter, so the caller must call a notify method
     * after replacing it.
     */
    var items: List<ProductEntity> = emptyList()

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(android.R.id.text1)!!
        val price: TextView = view.findViewById<TextView>(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.itemName
        holder.price.text = item.price
    }

    override fun getItemCount(): Int = items.size
}
