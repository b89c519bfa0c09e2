/*
 * Data class for one promo banner; start and expiry times stay as strings, with no parsing here.
 */
package com.jalledor.android.core.model

/**
 * Serializable lets whole instances travel through Java serialization.
 */
data class PromoBanner(
        val id: Int,
        val name: String,
        val destination_id: Int,
        val starts_at: String,
        val expires_at: String,
        val margin_color: String?,
        val url: String?,
        val desktop_image: String,
        val mobile_image: String,
        val seconds_until_expiration: Int,
        val has_timer: Boolean,
        val details: String?,
        val details_link_color: String?
) : java.io.Serializable
