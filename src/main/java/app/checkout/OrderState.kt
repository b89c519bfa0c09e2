package app.checkout

/**
 * The checkout stage shown in the status text. The handler branches on the ordinal, so the order
 * matters.
 */
enum class OrderState {
    INITIALIZING,
    PROCESSING,
    FINALIZING,
}
