package com.jalledor.android.main.home

import com.jalledor.android.core.model.content.ContentTab
import com.jalledor.android.main.home.products.HomeProductsFragment
import di.Injector
import di.LegacyData
import session.UserSession

/** The home tab fragments' modules. */
object HomeModules {

    /** Gives a home tab's product grid its presenter, over the product feed and the cart. */
    class HomeProductsModule(private val parameters: Map<ContentTab.ParameterKey, Any?>) : Injector.Module<HomeProductsFragment> {
        override fun inject(target: HomeProductsFragment) {
            val context = target.requireContext()
            target.presenter = HomeProductsPresenter(parameters, LegacyData.productRepository(context),
                LegacyData.cartQuantities(context), UserSession.getInstance(context))
        }
    }
}
