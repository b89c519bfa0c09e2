/*
 * Theme reuses Brand's six fields and passes each constructor argument to Brand in the same order.
 */
package com.jalledor.android.core.model

class Theme(
    bannerImageUrl: String?,
    squareImageUrl: String?,
    message: String?,
    name: String?,
    id: Int?,
    taxons: List<Taxon>
) : Brand(bannerImageUrl, squareImageUrl, message, name, id, taxons)
