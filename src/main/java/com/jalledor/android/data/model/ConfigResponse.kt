/*
 * Holds a payment configuration: method id, active flag and two eprotect settings that default to
 * empty.
 */
package com.jalledor.android.data.model

data class ConfigResponse(
    val payment_method_id: Int,
    val eprotect_android_pay_page_id: String = "",
    val eprotect_report_group: String = "",
    val active: Boolean
)
