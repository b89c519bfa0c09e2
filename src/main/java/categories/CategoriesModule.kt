/*
 * Injects a new CategoriesPresenter, which holds no data of its own, into the categories landing
 * activity.
 */
package categories

import com.jalledor.android.main.home.modern.categories.CategoriesLandingActivity
import di.Injector

/** Gives the categories list its presenter. */
class CategoriesModule : Injector.Module<CategoriesLandingActivity> {
    override fun inject(target: CategoriesLandingActivity) {
        target.presenter = CategoriesPresenter()
    }
}
