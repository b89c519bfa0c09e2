/*
 * Binds each cart line to a row and sends row taps to the listener. Removal is a single call with
 * quantity 0. The "+1" path takes two steps: the tapped row's position is stored, the listener
 * gets the incremented quantity, and the chosen quantity comes back through updateQuantity, which
 * looks up the stored position. Both setItems and setEditable rebind every row.
 */
package adapter

import analytics.Tracker
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.util.PriceFormatter

/**
 * The cart's line rows: name, price and quantity. In edit mode each row has a remove and a "+1"
 * button; the new quantity goes to the listener, which hands it back through updateQuantity.
 */
class HollarCartAdapter(
    private val context: Context,
    items: List<LineItem>,
    private val listName: String,
    private val listener: Listener,
    private val tracker: Tracker
) : RecyclerView.Adapter<HollarCartAdapter.LineViewHolder>() {

    interface Listener {
        fun onQuantityPicked(quantity: Int?)
        fun onItemActionRequested(cartItemId: String, quantity: Int)
        fun onItemQuantitySet(quantity: Int?, productId: Int?)
    }

    /**
     * pickedPosition indexes into this list, so updateQuantity reads it against whichever list is
     * current when it runs.
     */
    private var items: List<LineItem> = items
    private var editable = false
    /**
     * Starts at NO_POSITION (-1), which fails updateQuantity's range check until a "+1" tap sets
     * it.
     */
    private var pickedPosition = RecyclerView.NO_POSITION

    fun setItems(items: List<LineItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Same as setItems, so both names replace the list and rebind everything.
     */
    fun updateItems(items: List<LineItem>) = setItems(items)

    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    fun itemCount(): Int = items.size

    /** The quantity picked for the row whose "+1" was tapped; the order is the one it belongs to. */
    fun updateQuantity(quantity: Int, order: Order?) {
        // Nothing is forwarded without an order or when the stored position is outside the current
        // list, for example -1 before any tap, or 3 after the list shrank to three items.
        if (order == null || pickedPosition !in items.indices) return
        // The line item's id goes out in the productId slot.
        listener.onItemQuantitySet(quantity, items[pickedPosition].id)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder =
        LineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_line, parent, false))

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.variant?.name
        holder.price.text = PriceFormatter.format(item.total)
        holder.quantity.text = item.quantity?.toString()
        // A GONE view takes no taps, so outside edit mode the listeners set below cannot fire.
        holder.remove.visibility = if (editable) View.VISIBLE else View.GONE
        holder.add.visibility = if (editable) View.VISIBLE else View.GONE
        // Listeners are set again on every bind, replacing those of the holder's previous item, so
        // each one captures the item shown now.
        holder.remove.setOnClickListener {
            tracker.trackEvent(listName, "remove_item", item.variant?.name)
            listener.onItemActionRequested(item.id.toString(), 0)
        }
        holder.add.setOnClickListener {
            // The position is read at tap time, so it follows moves since binding. It can be
            // NO_POSITION, which updateQuantity then ignores.
            pickedPosition = holder.bindingAdapterPosition
            // Proposes one more than the current quantity: 2 becomes 3, and a null quantity
            // becomes 1.
            listener.onQuantityPicked((item.quantity ?: 0) + 1)
        }
    }

    class LineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws if item_cart_line lacks any of these ids.
         */
        val name: TextView = itemView.findViewById(R.id.cart_line_name)!!
        val price: TextView = itemView.findViewById(R.id.cart_line_price)!!
        val quantity: TextView = itemView.findViewById(R.id.cart_line_quantity)!!
        val remove: TextView = itemView.findViewById(R.id.cart_line_remove)!!
        val add: TextView = itemView.findViewById(R.id.cart_line_add)!!
    }
}
