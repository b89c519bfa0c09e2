/*
 * Turns a list of orders into rows, picks each row's layout from the order's id, and reports taps
 * back as row positions. The view type is the layout resource itself, so onCreateViewHolder
 * inflates it directly. Only ordinary order rows get a holder that binds data.
 */
package orderhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.main.order.history.OrderHistoryViewHolder
import listeners.OnItemClickListener

/**
 * The order rows; the placeholder entries (id -987: InstaCart info, id -988: contact support) get
 * rows of their own. A tap on any row reports its position.
 */
class OrderHistoryAdapter(items: List<Order>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Order> = items
        set(value) {
            // Replacing the list redraws every row, so updateItems needs no extra notify call.
            field = value
            notifyDataSetChanged()
        }

    fun updateItems(items: List<Order>) {
        this.items = items
    }

    fun getItem(position: Int): Order = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * The placeholder ids map to their own layouts; any other id, such as 42, gets
     * item_order_history.
     */
    override fun getItemViewType(position: Int): Int = when (items[position].id) {
        INSTA_CART -> R.layout.item_order_history_instacart
        CONTACT -> R.layout.item_order_history_contact
        else -> R.layout.item_order_history
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        if (viewType == R.layout.item_order_history) return OrderHistoryViewHolder(view) { listener.onItemClick(it) }
        // Placeholder rows have no data to bind, so this plain holder only reports its current
        // position when tapped.
        return object : RecyclerView.ViewHolder(view) {}.also { holder ->
            view.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderHistoryViewHolder) holder.bind(items[position])
    }

    private companion object {
        const val INSTA_CART = -987
        const val CONTACT = -988
    }
}
