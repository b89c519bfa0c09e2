/*
 * Wraps ProductAdapter and puts one banner row at position 0. Every other position, item type, id
 * and product is shifted down by one before it is passed to the superclass. Quick add picks the
 * selected variant, or the master when none is selected, and passes its id on. setBannerUrl stores
 * the URL and rebinds only row 0.
 */
package spotlight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalledor.android.R
import com.jalledor.android.core.adapter.ProductAdapter
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.util.ProductUtils
import session.UserSession

/**
 * The spotlight grid: its banner first, then the product list of ProductAdapter (count header and
 * tiles) one position further down. Quick add reports the product's selected variant.
 */
class SpotlightScreenAdapter(
    products: List<Product>,
    onProductClick: (Int) -> Unit,
    onVariantShow: (Boolean, Product, Int, View) -> Unit,
    onQuickAdd: (Int, Int, Product, Int) -> Unit,
    lineItems: List<LineItem>,
    session: UserSession
) : ProductAdapter(products, { onProductClick(it) }, { show, product, position, anchor -> onVariantShow(show, product, position, anchor) },
    { topPosition, _, product, quantity ->
        val variant = ProductUtils.getSelectedVariant(product.variants) ?: product.master
        // The position given first by ProductAdapter's callback is passed on as the tile position.
        onQuickAdd(variant.id, quantity, product, topPosition)
    }, lineItems) {

    // Null until setBannerUrl runs; the banner row then binds nothing.
    private var bannerUrl: String? = null
    // Written only through setSpotlightId.
    var spotlightId: Int? = null
        private set

    fun setSpotlightId(id: Int) {
        spotlightId = id
    }

    fun setBannerUrl(url: String) {
        bannerUrl = url
        // Rebinds only the banner row.
        notifyItemChanged(0)
    }

    // One more row than the product list, for the banner.
    override fun getItemCount() = super.getItemCount() + 1

    // Example: adapter position 3 asks the superclass for position 2.
    override fun getItemViewType(position: Int) = if (position == 0) BANNER else super.getItemViewType(position - 1)

    // A fixed id keeps the banner row apart from product ids.
    override fun getItemId(position: Int) = if (position == 0) BANNER_ID else super.getItemId(position - 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == BANNER) {
            // An empty holder, because binding works on itemView directly.
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_spotlight_banner, parent, false)) {}
        } else {
            super.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            // Casts the row root, so item_spotlight_banner must have an ImageView as its root.
            bannerUrl?.let { Glide.with(holder.itemView).load(it).into(holder.itemView as ImageView) }
        } else {
            super.onBindViewHolder(holder, position - 1)
        }
    }

    // Position 0, the banner, asks the superclass for position -1.
    override fun getProduct(position: Int): Product? = super.getProduct(position - 1)

    private companion object {
        const val BANNER = 100
        const val BANNER_ID = -2L
    }
}
