/*
 * Injection gives the featured-shops activity a new presenter that needs no dependencies.
 */
package featured

import com.jalledor.android.main.home.modern.shops.FeaturedShopsMainActivity
import di.Injector

class FeaturedShopsModule : Injector.Module<FeaturedShopsMainActivity> {
    override fun inject(target: FeaturedShopsMainActivity) {
        target.presenter = FeaturedShopsPresenter()
    }
}
