/*
 * Reports a quick add from a product tile: variant, quantity, product and tile position.
 */
package com.jalledor.android.core.adapter;

import com.jalledor.android.core.model.product.Product;

public interface QuickAddListener {
    void onQuickAddClicked(Integer variantId, Integer quantity, Product product, int position);
}
