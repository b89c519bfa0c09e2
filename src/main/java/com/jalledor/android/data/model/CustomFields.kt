/*
 * Holds page flags and an optional text color, and exposes that color as a '#'-prefixed six- or
 * eight-digit hex string, or null.
 */
package com.jalledor.android.data.model

import java.util.regex.Pattern

data class CustomFields(
    val isFeaturedPage: Boolean? = false,
    val isPublished: Boolean? = false,
    val isInfoPage: Boolean? = false,
    val isHidden: Boolean? = false,
    val hasCategoryHashLink: Boolean? = false,
    val customTextColor: String? = null
) {
    /**
     * Example: " ff0000 " becomes "#ff0000", while "#FFF" gives null because three-digit shorthand
     * is not accepted.
     */
    val setCustomTextColor: String?
        get() {
            val color = customTextColor?.trim()
            if (color.isNullOrBlank()) return null

            val hexPattern = Pattern.compile("^#?([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})$")

            return if (hexPattern.matcher(color).matches()) {
                if (color.startsWith("#")) color else "#$color"
            } else {
                null  // Invalid input
            }
        }

}
