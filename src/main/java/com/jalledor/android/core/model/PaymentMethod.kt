/*
 * Data class for one payment method; equality compares all four fields.
 */
package com.jalledor.android.core.model

data class PaymentMethod(
        val payment_method_id: Int,

        val eprotect_android_pay_page_id: String,

        val eprotect_report_group: String,

        val active: Boolean
)
