package com.jalledor.android.core.adapter;

import android.view.View;

import com.jalledor.android.core.model.product.Product;

/** Opens (show true) or closes the variant tooltip of the product at this position. */
public interface VariantShowListener {
    void onVariantShow(boolean show, Product product, int position, View anchor);
}
