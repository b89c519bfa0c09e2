package deeplink

import android.net.Uri
import base.BasePresenter
import com.jalledor.android.core.data.TaxonRepository
import com.jalledor.android.core.model.Taxonomy
import common.TaxonDeeplinkView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import session.UserSession
import java.io.IOException

/**
 * Follows a browsing link: /categories opens the categories, /taxonomy the taxonomy (both with the
 * taxonomy loaded into the session), /categories/<path> the taxon with that permalink (a level-1
 * taxon on its department page, any other level on the category page). A link to nothing the
 * store has, or to no page of these, opens home.
 */
class TaxonDeeplinkPresenter(
    private val taxonRepository: TaxonRepository,
    private val session: UserSession
) : BasePresenter<TaxonDeeplinkView>() {

    fun onDeepLink(uri: Uri) {
        // In an app link (jalledor://categories/tech) the host is the first part of the path.
        val segments = if (uri.scheme == "http" || uri.scheme == "https") uri.pathSegments else listOfNotNull(uri.host) + uri.pathSegments
        when {
            segments.firstOrNull() == "categories" && segments.size == 1 -> loadTaxonomy { view?.onCategories() }
            segments.firstOrNull() == "categories" -> loadTaxon(segments.joinToString("/"))
            segments.firstOrNull() == "taxonomy" -> loadTaxonomy { view?.onTaxonomy(it) }
            else -> view?.onHome()
        }
    }

    private fun loadTaxon(permalink: String) {
        addDisposable(taxonRepository.getPermalinkTaxon(permalink)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ taxon ->
                if (taxon.level == 1) view?.onLevel1Taxon(taxon) else view?.onLevel2Taxon(taxon)
            }, ::onError))
    }

    private fun loadTaxonomy(then: (Taxonomy) -> Unit) {
        addDisposable(taxonRepository.getTaxonomies()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val taxonomy = response.taxonomies.firstOrNull()
                if (taxonomy == null) {
                    view?.onHome()
                } else {
                    session.taxonomy = taxonomy
                    then(taxonomy)
                }
            }, ::onError))
    }

    private fun onError(error: Throwable) {
        when {
            error is HttpException && error.code() == 404 -> view?.onHome()
            error is IOException -> view?.showNetworkError()
            else -> view?.showError()
        }
    }
}
