package com.jalledor.android.core.adapter;

/**
 * How a product's variants differ: all by colour (shown as swatches), all by one other option
 * (shown as labels), or by several options (MIXED, no swatches on the tile).
 */
public enum VariantType {
    COLOR,
    SIZE,
    MIXED
}
