package app.scanner

/**
 * The scanner's dialog types; showPermissionDialog picks the texts by ordinal and shows the dialog
 * under the tag.
 */
enum class UrlChangeEvent(val tag: String) {
    PRODUCT_NOT_FOUND("ProductNotFoundDialog"),
    SCAN_FAILURE("ScanFailureDialog"),
    LOCATION("LocationDialog"),
}
