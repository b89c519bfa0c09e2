/*
 * Mutable data holder for two nullable options, defaulting to 0 and false.
 */
package com.jalledor.android.data.entity

data class Request(
        var limit: Int? = 0,
        var onlyNotHidden: Boolean? = false
)
