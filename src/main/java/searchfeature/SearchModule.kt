/*
 * Builds the search screen's presenter from the legacy product and order repositories, the cart
 * quantity helper, and the app's single user session.
 */
package searchfeature

import com.jalledor.android.core.search.SearchActivity
import di.Injector
import di.LegacyData
import session.UserSession

/** The search screen's presenter, over the legacy repositories. */
class SearchModule : Injector.Module<SearchActivity> {
    override fun inject(target: SearchActivity) {
        // The session comes from UserSession.getInstance, so the presenter shares the state the
        // other screens use.
        target.presenter = SearchPresenter(LegacyData.productRepository(target), LegacyData.orderRepository(target),
            LegacyData.cartQuantities(target), UserSession.getInstance(target))
    }
}
