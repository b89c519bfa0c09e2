package com.jalledor.android.core.util;

import com.jalledor.android.core.adapter.VariantType;
import com.jalledor.android.core.model.Image;
import com.jalledor.android.core.model.LineItem;
import com.jalledor.android.core.model.OptionValue;
import com.jalledor.android.core.model.Variant;
import com.jalledor.android.core.model.product.Product;

import java.util.ArrayList;
import java.util.List;

/** Rules of the product tiles: stock, variants, bundles and what the cart holds of them. */
public final class ProductUtils {

    private static final String BUNDLE_TILE = "bundle";

    private ProductUtils() {
    }

    /** The variants that can be bought, in their order, as a new list. */
    public static List<Variant> filterAvailableVariants(List<Variant> variants) {
        return new ArrayList<>(VariantUtils.inStockVariants(variants));
    }

    public static List<Variant> getVariantList(List<Variant> variants) {
        return filterAvailableVariants(variants);
    }

    public static void setSelectedVariant(List<Variant> variants, Variant variant) {
        VariantUtils.selectVariant(variants, variant);
    }

    /** The position of the selected variant, or -1 when none is selected. */
    public static int getSelectedVariantPosition(List<Variant> variants) {
        for (int i = 0; i < variants.size(); i++) {
            if (variants.get(i).isSelected()) return i;
        }
        return -1;
    }

    /** The selected variant, or the first when none is selected. */
    public static Variant getSelectedVariant(List<Variant> variants) {
        int position = getSelectedVariantPosition(variants);
        return variants.isEmpty() ? null : variants.get(position == -1 ? 0 : position);
    }

    /**
     * COLOR when every variant differs by colour alone, SIZE when all differ by one other option,
     * MIXED otherwise.
     */
    public static VariantType getVariantType(List<Variant> variants) {
        String optionType = null;
        for (Variant variant : variants) {
            List<OptionValue> values = variant.getOption_values();
            if (values == null || values.size() != 1) return VariantType.MIXED;
            OptionValue value = values.get(0);
            String name = value.getOptionType() != null ? value.getOptionType().getName() : value.getOption_type_presentation();
            if (optionType != null && !optionType.equalsIgnoreCase(String.valueOf(name))) return VariantType.MIXED;
            optionType = String.valueOf(name);
        }
        return "color".equalsIgnoreCase(optionType) ? VariantType.COLOR : VariantType.SIZE;
    }

    /** The variant's first image, or null when it has none. */
    public static String getVariantImage(Variant variant) {
        List<Image> images = variant.getImages();
        return images == null || images.isEmpty() ? null : images.get(0).getUrl();
    }

    public static boolean isBundle(Product product) {
        return BUNDLE_TILE.equals(product.getTileType());
    }

    public static boolean isSoldOut(Product product) {
        return !product.isInStock();
    }

    public static boolean isVariantSoldOut(Variant variant) {
        return variant == null || !variant.getIn_stock();
    }

    public static boolean isInCart(List<LineItem> lineItems, Variant variant) {
        return findLineItem(lineItems, variant) != null;
    }

    /** The quantity of this variant in the cart, 0 when it is not there. */
    public static int getCartQuantity(List<LineItem> lineItems, Variant variant) {
        LineItem lineItem = findLineItem(lineItems, variant);
        return lineItem == null || lineItem.getQuantity() == null ? 0 : lineItem.getQuantity();
    }

    private static LineItem findLineItem(List<LineItem> lineItems, Variant variant) {
        if (lineItems == null || variant == null || variant.getId() == null) return null;
        for (LineItem lineItem : lineItems) {
            if (variant.getId().equals(lineItem.getVariant_id())) return lineItem;
        }
        return null;
    }
}
