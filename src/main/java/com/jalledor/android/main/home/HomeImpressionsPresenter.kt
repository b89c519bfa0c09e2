package com.jalledor.android.main.home

import analytics.Tracker
import base.BasePresenter
import com.jalledor.android.core.data.ImpressionsRepository
import com.jalledor.android.core.model.content.ImpressionTemplate

/** Loads the impressions at the tab's endpoint when the list is shown, and records the one in view when scrolling stops. */
class HomeImpressionsPresenter(
    private val impressionsRepository: ImpressionsRepository,
    private val endpoint: String
) : BasePresenter<HomeContract.View>(), HomeContract.Presenter {

    override fun attachView(view: HomeContract.View) {
        super.attachView(view)
        addDisposable(impressionsRepository.getAppHomeImpressions(endpoint)
            .subscribe({ response -> this.view?.showImpressions(response.results.orEmpty().filter { it.template != null }) },
                { error -> this.view?.showMessage(error.message.orEmpty()) }))
    }

    override fun onImpressionVisible(impression: ImpressionTemplate?) {
        impression?.template?.let { Tracker.trackEvent("impression", "viewed", it.name.lowercase()) }
    }
}
