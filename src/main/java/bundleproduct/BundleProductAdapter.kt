/*
 * Lists the bundle's variants and dims each row unless it has a positive quantity and is in stock.
 * A row tap and the info button go to the BundleAdapterListener. A quantity picker change is first
 * written into the variant, then passed to the VariantSelectListener.
 */
package bundleproduct

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.model.product.TileProductVariant
import com.jalledor.android.core.view.QuantityPicker
import io.reactivex.disposables.Disposable

/** The bundle's items: name, price, quantity; a tap takes an item out of the bundle or back in. */
class BundleProductAdapter(
    private val listener: BundleAdapterListener,
    private val variantSelectListener: VariantSelectListener
) : RecyclerView.Adapter<BundleProductAdapter.ItemHolder>() {

    var variants: List<TileProductVariant> = emptyList()
        private set

    fun updateVariants(variants: List<TileProductVariant>) {
        this.variants = variants
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = variants[position].id.toLong()

    override fun getItemCount() = variants.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bundle_product, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) = holder.bind(variants[position])

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.tv_bundle_item_name)!!
        private val price: TextView = itemView.findViewById(R.id.tv_bundle_item_price)!!
        private val info: ImageView = itemView.findViewById(R.id.iv_bundle_item_info)!!
        val quantityPicker: QuantityPicker = itemView.findViewById(R.id.bundle_item_quantity)!!
        private var quantities: Disposable? = null

        fun bind(item: TileProductVariant) {
            name.text = item.variant.name
            price.text = item.displayPrice
            // Half opacity marks items that were taken out (quantity 0) or are out of stock. The
            // presenter's addToCart also leaves such items out.
            itemView.alpha = if (item.selectedQuantity > 0 && item.variant.in_stock) 1f else 0.5f
            itemView.setOnClickListener { listener.onItemSelected(item.id) }
            info.setOnClickListener { listener.onInfoClicked(item) }
            // A recycled holder still carries the previous item's subscription. Disposing it stops
            // picker updates from writing into the old variant.
            quantities?.dispose()
            // The range runs from minQuantity (0 when null) to maxQuantity, or to defaultQuantity
            // when there is no max. For example, min null, max null and default 2 give 0, 1, 2.
            quantityPicker.setAvailableValues(((item.minQuantity ?: 0)..(item.maxQuantity ?: item.defaultQuantity)).toList())
            quantityPicker.setQuantity(item.selectedQuantity)
            // The first emission after subscribing is skipped, so only later picker changes reach
            // the variant and the listener.
            quantities = quantityPicker.selectNumberUpdate.skip(1).subscribe { quantity ->
                item.selectedQuantity = quantity
                variantSelectListener.onQuantityChanged(item, quantity)
            }
        }
    }
}
