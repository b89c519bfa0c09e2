package com.jalledor.android.main.home.di

import com.jalledor.android.core.data.implementations.ImpressionsRepository
import com.jalledor.android.main.home.HomeImpressionsPresenter
import com.jalledor.android.main.home.impressions.HomeImpressionsFragment
import di.Injector
import di.LegacyApi

/** Gives the home tab's impression list its presenter, over the content API at the tab's endpoint. */
class HomeProductsModule(private val endpoint: String) : Injector.Module<HomeImpressionsFragment> {
    override fun inject(target: HomeImpressionsFragment) {
        target.presenter = HomeImpressionsPresenter(ImpressionsRepository(LegacyApi.restClient(target.requireContext())), endpoint)
    }
}
