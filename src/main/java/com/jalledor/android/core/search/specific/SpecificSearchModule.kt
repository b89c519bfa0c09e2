/*
 * Builds the specific search screen's presenter for its search type when the activity is injected,
 * taking the product repository and cart quantities from LegacyData and the session from
 * UserSession.
 */
package com.jalledor.android.core.search.specific

import di.Injector
import di.LegacyData
import session.UserSession

object SpecificSearchModule {

    /** The specific search screen's presenter for one search type. */
    class Dependencies(private val searchType: SearchType) : Injector.Module<SpecificSearchActivity> {
        override fun inject(target: SpecificSearchActivity) {
            target.presenter = SpecificSearchPresenter(searchType, LegacyData.productRepository(target),
                LegacyData.cartQuantities(target), UserSession.getInstance(target))
        }
    }
}
