package com.jalledor.android.core.model

import java.io.Serializable

import k9.c_2

/**
 * Serializable, so any added property must also be serializable.
 */
data class SpotlightTaxon(
        val name: String,
        val url: String,
        @c_2("spotlight_image_url") val spotlightImageUrl: String
) : Serializable
