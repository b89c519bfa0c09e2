package com.jalledor.android.core.model

/**
 * Result of applying a coupon code; error is set when the code was refused.
 */
data class CouponResponse(val success: String?, val error: String?, val successful: Boolean)
