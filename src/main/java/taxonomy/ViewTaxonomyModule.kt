package taxonomy

import com.jalledor.android.main.home.modern.viewtaxonomy.ViewTaxonomyActivity
import di.Injector

/** Gives the taxonomy grid its presenter over the session taxonomy. */
class ViewTaxonomyModule : Injector.Module<ViewTaxonomyActivity> {
    override fun inject(target: ViewTaxonomyActivity) {
        target.presenter = ViewTaxonomyPresenter(target.session)
    }
}
