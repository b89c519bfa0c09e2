package com.jalledor.android.core.model

/** How an order is paid. */
enum class PaymentType {
    CREDIT_CARD,
    PAYPAL,
    GOOGLE_PAY
}
