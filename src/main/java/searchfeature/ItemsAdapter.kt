/*
 * Shows search results as paged product tiles that read the cart's line items to display
 * quantities. Tile taps and quantity changes go to the callbacks passed in. The owner pushes new
 * line items through setLineItems or updateProductLineItems.
 */
package searchfeature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.core.R
import com.jalledor.android.core.adapter.view_holder.ProductViewHolder
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product

/** How the result tiles show: the tile kind ProductViewHolder draws (6: variants and promo copy). */
class AdapterExtras(val tileViewType: Int)

/**
 * The tile kind that ItemsAdapter returns for every position.
 */
fun adapterExtras() = AdapterExtras(6)

/** The search result pages as product tiles that show and change what the cart holds of them. */
class ItemsAdapter(
    private val onClick: (Int) -> Unit,
    private val onTooltip: (Boolean, Product, Int, View) -> Unit,
    private val onQuantity: (Int, Int, Product, Int) -> Unit,
    private var lineItems: List<LineItem>,
    private val extras: AdapterExtras
) : PagingDataAdapter<Product, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Every position has the same view type, so one kind of holder is created.
     */
    override fun getItemViewType(position: Int) = extras.tileViewType

    /**
     * Each holder forwards clicks, tooltips and quantity changes to this adapter's callbacks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.product_tile_item, parent, false),
            { onClick(it) }, { show, product, position, anchor -> onTooltip(show, product, position, anchor) },
            { variantId, quantity, product, position -> onQuantity(variantId, quantity, product, position) })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder, which is then left unbound; it can also prompt
        // the paging library to load more.
        getItem(position)?.let { (holder as ProductViewHolder).bindQuickAdd(it, lineItems) }
    }

    /**
     * peek reads the loaded item without prompting a load, and a position outside the list gives
     * null.
     */
    fun getProduct(position: Int): Product? =
        if (position in 0 until itemCount) peek(position) else null

    fun setLineItems(lineItems: List<LineItem>) {
        this.lineItems = lineItems
        // Rebinds every tile so that each one shows the new quantities.
        notifyDataSetChanged()
    }

    fun updateProductLineItems(position: Int, lineItems: List<LineItem>) {
        this.lineItems = lineItems
        // Rebinds only the changed tile; the other tiles pick up the new list when they are next
        // bound.
        notifyItemChanged(position)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Product>() {
            override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.id == newItem.id
            // Contents match only for the same instance, so a new object with the same id is
            // always rebound.
            override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem === newItem
        }
    }
}
