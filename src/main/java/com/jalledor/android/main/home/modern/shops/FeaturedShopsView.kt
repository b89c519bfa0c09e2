/*
 * FeaturedShopsPresenter drives this contract: after each load it calls showFeaturedShops or
 * showError, and for a tapped shop it calls the one open method that matches the shop's link type.
 */
package com.jalledor.android.main.home.modern.shops

import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup

/** The featured shops page: its rows, and the screens a tap on a row opens. */
interface FeaturedShopsView {
    /**
     * Gets a fresh mutable copy of the loaded rows.
     */
    fun showFeaturedShops(featuredShopGroups: MutableList<FeaturedShopGroup>)
    fun showError()
    fun openShopLink(shopLink: String)
    fun openThemeLink(themeLink: String)
    fun openCategories()
    fun openSpotlightTaxon(spotlightTaxonPermalink: String)
    fun openBrand(brandLink: String)
    fun openTaxonLevel1(taxon: Taxon)
    fun openTaxonLevel2(taxon: Taxon)
    fun openTaxonomy(taxonomy: Taxonomy)
    fun openProduct(product: Product)
}
