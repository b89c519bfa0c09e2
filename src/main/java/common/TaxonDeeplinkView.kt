package common

import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy

/** The deep-link router: the screen a link leads to, or the error when it can't be followed. */
interface TaxonDeeplinkView {
    fun openHome()
    fun onHome()
    fun onTaxonomy(taxonomy: Taxonomy)
    fun onCategories()
    fun onLevel1Taxon(taxon: Taxon)
    fun onLevel2Taxon(taxon: Taxon)
    fun showError()
    fun showNetworkError()
}
