package com.jalledor.android.main.home

import com.jalledor.android.core.model.content.ImpressionTemplate

/** The home tab's impression list. */
interface HomeContract {

    @JvmSuppressWildcards
    interface View {
        fun showImpressions(impressions: List<ImpressionTemplate>)
        fun showMessage(message: String)
    }

    interface Presenter {
        fun attachView(view: View)
        fun detachView()
        fun pause()
        fun resume()
        fun onImpressionVisible(impression: ImpressionTemplate?)
    }
}
