/*
 * Groups four nullable strings, title, description, image and url, with no defaults.
 */
package com.jalledor.android.data.model

data class ShareMetaInfo(
    val title: String?,
    val description: String?,
    val image: String?,
    val url: String?
)
