/*
 * Nullable title and deep link URL for one action listed in BSModelResponse.
 */
package com.jalledor.android.data.model

data class Action(
    val deep_link_url: String?,
    val title: String?
)
