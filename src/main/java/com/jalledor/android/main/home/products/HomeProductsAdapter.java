package com.jalledor.android.main.home.products;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledor.android.core.R;
import com.jalledor.android.core.adapter.ProductAdapter;
import com.jalledor.android.core.adapter.VariantShowListener;
import com.jalledor.android.core.adapter.view_holder.ProductViewHolder;
import com.jalledor.android.core.model.LineItem;
import com.jalledor.android.core.model.product.Product;
import com.jalledor.android.core.view.listener.PositionClickListener;

import java.util.Collections;
import java.util.List;

/**
 * The home tab's product tiles, one per product of the paged list: showing a tile near the end
 * loads the next page. Tiles show what the cart holds of them; a quick add reports the tile's
 * adapter position, which is also its place in the list.
 */
public class HomeProductsAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    private final PositionClickListener clickListener;
    private final VariantShowListener variantListener;
    private final ProductAdapter.AddToCartListener actionListener;
    private List<Product> products;
    private List<LineItem> lineItems = Collections.emptyList();

    private final PagedList.Callback pageCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }
    };

    public HomeProductsAdapter(PositionClickListener clickListener, VariantShowListener variantListener,
                               ProductAdapter.AddToCartListener actionListener, List<Product> products) {
        this.clickListener = clickListener;
        this.variantListener = variantListener;
        this.actionListener = actionListener;
        this.products = products;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_tile_item, parent, false),
                clickListener, variantListener,
                (variantId, quantity, product, position) -> actionListener.onAddToCart(position, position, product, quantity));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        if (products instanceof PagedList) ((PagedList<Product>) products).loadAround(position);
        holder.bindQuickAdd(products.get(position), lineItems);
    }

    @Override
    public long getItemId(int position) {
        Product product = products.get(position);
        return product == null || product.getId() == null ? RecyclerView.NO_ID : product.getId();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /** Shows this paged list in place of the one before; pages it loads later are added as they come. */
    public void setProducts(PagedList<Product> products) {
        if (this.products instanceof PagedList) ((PagedList<Product>) this.products).removeWeakCallback(pageCallback);
        this.products = products;
        products.addWeakCallback(pageCallback);
        notifyDataSetChanged();
    }

    public Product getProduct(int position) {
        return products.get(position);
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
        notifyDataSetChanged();
    }

    /** New cart contents, redrawing only the tile at this position. */
    public void updateLineItem(Integer position, List<LineItem> lineItems) {
        this.lineItems = lineItems;
        notifyItemChanged(position);
    }
}
