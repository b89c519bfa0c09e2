/*
 * Shows an order's line items in a RecyclerView, one inflated item_order_line row per item. The
 * rows come from the constructor's list or from the last list passed to setItems. Each bind fills
 * the name from the item's variant, the quantity through a string resource, and the formatted
 * total. The first asset url, if there is one, is loaded through the given Glide request manager.
 */
package va

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jalledor.android.R
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.util.AssetUtils
import com.jalledor.android.core.util.PriceFormatter

/** The items of an order as rows (image, name, quantity, price); mode names the screen it lists for ("ORDER_HISTORY"). */
class JalledorCartAdapter(
    private val context: Context,
    private val mode: String,
    items: List<LineItem>?,
    private val imageLoader: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list at construction becomes an empty one, so getItemCount returns 0 instead of
     * failing.
     */
    private var rows: List<LineItem> = items ?: emptyList()

    /**
     * Replaces every row at once and redraws them all, because no per-item difference is worked
     * out.
     */
    fun setItems(rows: List<LineItem>) {
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_line, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.order_line_name)!!.text = row.variant?.name
        // A missing quantity is shown as 0 instead of an empty slot in the formatted string.
        view.findViewById<TextView>(R.id.order_line_quantity)!!.text = context.getString(R.string.order_line_quantity, row.quantity ?: 0)
        view.findViewById<TextView>(R.id.order_line_price)!!.text = PriceFormatter.format(row.total)
        val image = view.findViewById<ImageView>(R.id.order_line_image)!!
        val url = AssetUtils.firstAssetUrl(row.variant?.assets)
        // RecyclerView reuses holders. Clearing the drawable when there is no url keeps a recycled
        // row from showing the image of the item it held before. The next line then hides the
        // image view.
        if (url != null) imageLoader.load(url).into(image) else image.setImageDrawable(null)
        image.visibility = if (url != null) View.VISIBLE else View.GONE
    }
}
