/*
 * Holds one pick made on a product tile. Its three fields are final and set only by the
 * constructor.
 */
package com.jalledor.android.core.adapter;

import com.jalledor.android.core.model.product.Product;

import java.util.Objects;

/** A quantity picked on a product tile; equal when variant and quantity are. */
public class QuantityChange {
    private final Integer variantId;
    private final Integer quantity;
    private final Product product;

    public QuantityChange(Integer variantId, Integer quantity, Product product) {
        this.variantId = variantId;
        this.quantity = quantity;
        this.product = product;
    }

    public Integer getVariantId() {
        return variantId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Product getProduct() {
        return product;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuantityChange)) return false;
        QuantityChange that = (QuantityChange) o;
        // product is ignored, so two picks of the same variant and quantity are equal even with
        // different Product objects. Objects.equals makes two null ids equal.
        return Objects.equals(variantId, that.variantId) && Objects.equals(quantity, that.quantity);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash(variantId, quantity);
    }
}
