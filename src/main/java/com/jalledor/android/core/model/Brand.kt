/*
 * Holds a brand's display fields and is left open so Theme can subclass it.
 */
package com.jalledor.android.core.model

open class Brand(
    val bannerImageUrl: String?,
    val squareImageUrl: String?,
    val message: String?,
    val name: String?,
    val id: Int?,
    val taxons: List<Taxon>
)
