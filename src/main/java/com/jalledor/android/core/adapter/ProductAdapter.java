/*
 * Keeps its own copy of the products, plus the cart lines every tile reads; adapter position p
 * maps to products[p - 1]. The header count is setTotalCount's value when set, else the list size.
 * Quick adds from ProductViewHolder arrive through the lambda in onCreateViewHolder, which turns
 * the tile's position into the two positions AddToCartListener takes.
 */
package com.jalledor.android.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledor.android.core.R;
import com.jalledor.android.core.adapter.view_holder.ProductResultsViewHolder;
import com.jalledor.android.core.adapter.view_holder.ProductViewHolder;
import com.jalledor.android.core.model.LineItem;
import com.jalledor.android.core.model.product.Product;
import com.jalledor.android.core.view.listener.PositionClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The product grid: a header row with the result count (position 0), then one tile per product.
 * Tiles show what the cart holds of them and report quick adds with their adapter position
 * (topPosition) and their place in the product list (position).
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AddToCartListener {
        void onAddToCart(int topPosition, int position, Product product, int quantity);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PRODUCT = 1;

    private final List<Product> products;
    private final PositionClickListener positionListener;
    private final VariantShowListener variantListener;
    private final AddToCartListener addToCartListener;
    private List<LineItem> lineItems;
    private Integer totalCount;

    public ProductAdapter(List<Product> products, PositionClickListener positionListener,
                          VariantShowListener variantListener, AddToCartListener addToCartListener,
                          List<LineItem> lineItems) {
        // Copied, so later changes to the caller's list do not show here; setProducts and
        // addProducts change only this copy.
        this.products = new ArrayList<>(products);
        this.positionListener = positionListener;
        this.variantListener = variantListener;
        this.addToCartListener = addToCartListener;
        this.lineItems = lineItems;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_PRODUCT;
    }

    @Override
    public long getItemId(int position) {
        Product product = getProduct(position);
        // The header and products without an id get NO_ID.
        return product == null || product.getId() == null ? RecyclerView.NO_ID : product.getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new ProductResultsViewHolder(inflater.inflate(R.layout.product_results_header, parent, false));
        }
        // The holder reports an adapter position: a tile at 3 calls onAddToCart(3, 2, product,
        // quantity). variantId is not passed on.
        return new ProductViewHolder(inflater.inflate(R.layout.product_tile_item, parent, false),
                positionListener, variantListener,
                (variantId, quantity, product, position) ->
                        addToCartListener.onAddToCart(position, position - 1, product, quantity));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductResultsViewHolder) {
            ((ProductResultsViewHolder) holder).bind(totalCount != null ? totalCount : products.size());
        } else {
            ((ProductViewHolder) holder).bindQuickAdd(products.get(position - 1), lineItems);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no header either; 20 products give 21 rows.
        return products.isEmpty() ? 0 : products.size() + 1;
    }

    public boolean isEmpty() {
        return products.isEmpty();
    }

    public void setTotalCount(Integer totalCount) {
        // Nothing is notified, so the header shows the new count only at its next bind.
        this.totalCount = totalCount;
    }

    public void setProducts(List<Product> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    public void addProducts(List<Product> products) {
        // Counted before adding. With 20 products the count is 21, and adding 10 inserts rows 21
        // to 30. From empty, adding 5 inserts rows 0 to 5, the header included.
        int start = getItemCount();
        this.products.addAll(products);
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    /** The product at this adapter position, null for the header. */
    public Product getProduct(int position) {
        // Positions at or below 0, or past the last product, give null instead of throwing.
        return position <= 0 || position > products.size() ? null : products.get(position - 1);
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
        notifyDataSetChanged();
    }

    /** New cart contents, redrawing only the tile at this adapter position. */
    public void setLineItemsAt(Integer position, List<LineItem> lineItems) {
        this.lineItems = lineItems;
        // position is an adapter position and must not be null, since notifyItemChanged unboxes
        // it.
        notifyItemChanged(position);
    }
}
