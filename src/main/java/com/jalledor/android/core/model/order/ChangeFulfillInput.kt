/*
 * Mutable data class holding a line id, variant number, channel name and order token.
 */
package com.jalledor.android.core.model.order

data class ChangeFulfillInput(
        var line_id: Int,
        var variant: Int,
        var selected_channel: String,
        var order_token: String
)
