package taxonomy

import com.jalledor.android.core.model.Taxon

/** The taxonomy grid: a taxon picked on it opens. */
interface ViewTaxonomyView {
    fun onTaxonClicked(taxon: Taxon)
}
