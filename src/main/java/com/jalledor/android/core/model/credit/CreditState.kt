/*
 * Lists store credit states, each paired with its lowercase string value.
 */
package com.jalledor.android.core.model.credit

enum class CreditState(val stringValue: String) {
    ACTIVE("active"),
    REDEEMED("redeemed"),
}
