/*
 * Enumerates product sort orders whose raw strings equal the constant names, with $UNKNOWN as the
 * fallback for unrecognised values.
 */
package com.jalledor.android.core.data.api.graphql.merchandising.type;

public enum ProductSortOption {
  AVAILABLE_ON_DESC("AVAILABLE_ON_DESC"),

  BEST_SELLERS("BEST_SELLERS"),

  HOMEPAGE_POSITION("HOMEPAGE_POSITION"),

  NEW_ARRIVALS("NEW_ARRIVALS"),

  PRICE_ASC("PRICE_ASC"),

  PRICE_DESC("PRICE_DESC"),

  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ProductSortOption(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Scans values() in order; a null or unmatched string such as "PRICE" returns $UNKNOWN instead
   * of throwing as valueOf would.
   */
  public static ProductSortOption safeValueOf(String rawValue) {
    for (ProductSortOption enumValue : ProductSortOption.values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
