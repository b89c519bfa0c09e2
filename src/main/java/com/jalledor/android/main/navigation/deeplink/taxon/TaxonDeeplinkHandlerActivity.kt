package com.jalledor.android.main.navigation.deeplink.taxon

import analytics.Tracker
import android.content.Intent
import android.os.Bundle
import app.R
import base.BaseActivity
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy
import common.TaxonDeeplinkView
import deeplink.TaxonDeeplinkPresenter
import di.Injector
import javax.inject.Inject
import navigation.Navigator
import routing.TaxonDeeplinkComponent

/**
 * Routes an incoming deep link to the matching screen, then finishes itself so it does not stay in
 * the back stack.
 */
class TaxonDeeplinkHandlerActivity : BaseActivity(), TaxonDeeplinkView {
    private var notTaskRoot : Boolean = false
    @Inject lateinit var presenter: TaxonDeeplinkPresenter


    override fun getLayoutId(): Int = R.layout.activity_taxon_deeplink

    override fun openHome() {
        session.selectedTab = 1
        val intent = Navigator.mainIntent(this)
        startActivity(intent)
        finish()
    }

    override fun showError() {
        if (notTaskRoot) {
            super.showError()
        }
    }

    override fun onHome() {
        openHome()
    }

    override fun onTaxonomy(taxonomy: Taxonomy) {
        Navigator.openTaxonomy(this)
        finish()
    }

    override fun showNetworkError() {
        if (notTaskRoot) {
            super.showNetworkError()
        }
    }

    override fun onCategories() {
        Navigator.openCategories(this)
        finish()
    }

    override fun onLevel2Taxon(taxon: Taxon) {
        Navigator.openTaxonLevel2(this, taxon)
        finish()
    }

    override fun onLevel1Taxon(taxon: Taxon) {
        Navigator.openTaxonLevel1(this, taxon)
        finish()
    }

    override fun injectDependencies() {
        Injector.inject(this, TaxonDeeplinkComponent.TaxonDeeplinkModule())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        allowAnimation = false
        super.onCreate(savedInstanceState)
        // Error dialogs are shown only when this was opened on top of another activity in the
        // task. As the task root, errors are not shown.
        notTaskRoot = !isTaskRoot
        // Leaves a flow of 3 untouched. Any other value becomes 2, and openHome later sets it to
        // 1.
        if (session.selectedTab != 3) {
            session.selectedTab = 2
        }
        presenter.attachView(this)
        // The launch intent goes through the same path as later intents, after the presenter is
        // attached.
        onNewIntent(intent)

        if(intent.extras != null) {
            // A SOURCE extra equal to "APP" counts as an app open. Any other or missing SOURCE
            // counts as a web open. No extras at all tracks nothing.
            if(intent.extras!!.getString("SOURCE").equals("APP")) {
                Tracker.trackAppOpen()
            }else {
                Tracker.trackWebOpen()
            }
        }
    }

    override fun onDestroy() {
        presenter.detachView()

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without a data URI are ignored. A non-null dataString implies data is non-null.
        if (intent.dataString != null) {
            val data = intent.data
            presenter.onDeepLink(data!!)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }
}
