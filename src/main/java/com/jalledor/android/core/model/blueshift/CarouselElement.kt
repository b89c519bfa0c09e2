/*
 * One carousel entry, pairing a nullable deep link URL with a nullable image URL.
 */
package com.jalledor.android.core.model.blueshift

data class CarouselElement(
    val deep_link_url: String?,
    val image_url: String?

)
