package com.jalledor.android.data.model

/**
 * Model [CarouselElement] to show the Carousel images.
 */
data class CarouselElement(
    val deep_link_url: String?,
    val image_url: String?
)
