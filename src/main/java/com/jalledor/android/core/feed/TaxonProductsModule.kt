/*
 * Builds the feed fragment's presenter from the module's taxon, search type and page context, plus
 * the legacy product repository, cart quantities and user session, each looked up through the
 * fragment's context.
 */
package com.jalledor.android.core.feed

import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.search.specific.SearchType
import di.Injector
import di.LegacyData
import session.UserSession

/** Gives a taxon's feed page its presenter, over the product feed and the cart. */
class TaxonProductsModule(
    private val taxon: Taxon?,
    private val searchType: SearchType?,
    private val pageContext: ProductContext.Page?
) : Injector.Module<ViewTaxonProductsFragment> {
    override fun inject(target: ViewTaxonProductsFragment) {
        // Must run while the fragment is attached, since requireContext throws otherwise.
        val context = target.requireContext()
        target.presenter = TaxonProductsPresenter(taxon, searchType, pageContext, LegacyData.productRepository(context),
            LegacyData.cartQuantities(context), UserSession.getInstance(context))
    }
}
