package taxonomy

import base.BasePresenter
import session.UserSession

/** The taxonomy grid: a pick is the index of a top-level taxon of the session taxonomy and, optionally, of one of its sub-taxons. */
class ViewTaxonomyPresenter(private val session: UserSession) : BasePresenter<ViewTaxonomyView>() {

    fun select(top: Int?, bottom: Int?) {
        val taxon = top?.let { session.taxonomy?.root?.taxons?.getOrNull(it) } ?: return
        view?.onTaxonClicked(bottom?.let { taxon.taxons?.getOrNull(it) } ?: taxon)
    }
}
