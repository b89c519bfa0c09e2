package limits

/**
 * Which product limit an add to cart would exceed.
 */
enum class QuantityLimit {
    PER_ORDER,
    PER_CUSTOMER
}
