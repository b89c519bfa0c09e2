/*
 * Holds a nullable title and description pair, both defaulting to empty strings.
 */
package com.jalledor.android.data.model.remoteconfig

data class BlueshiftModel(
    var title: String? = "",
    var description: String? = ""
)
