/*
 * Shows the children of the session taxonomy's root in a two-column vertical staggered grid and
 * opens ViewTaxonLevel2Activity for a tapped taxon. The presenter is attached in onCreate and
 * detached in onDestroy. Selection by position is forwarded to it through selectTaxon.
 */
package com.jalledor.android.main.home.modern.viewtaxonomy

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.jalledor.android.core.R
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.main.taxon.ViewTaxonLevel2Activity

import util.ActivityUtils

import taxonomy.ViewTaxonomyModule
import taxonomy.ViewTaxonomyPresenter
import taxonomy.ViewTaxonomyView

import di.Injector

import adapter.TaxonomyAdapter

import base.BaseActivity

import javax.inject.Inject

@SuppressLint("Registered")
class ViewTaxonomyActivity : BaseActivity(), ViewTaxonomyView {

  @field:Inject
  lateinit var presenter: ViewTaxonomyPresenter

  lateinit var recyclerView: RecyclerView

  private var selectedTaxon: Taxon? = null
  private var selectedSubTaxon: Taxon? = null

  override fun injectDependencies() {
    Injector.inject(this, ViewTaxonomyModule())
  }

  override fun getLayoutId() = R.layout.view_taxonomy

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    presenter.attachView(this)

    recyclerView = findViewById(R.id.cards_list)!!

    // This throws if the session has no taxonomy loaded, so the taxonomy must be set before start
    // is called.
    val taxonomy = session.taxonomy!!
    val adapter = TaxonomyAdapter(this, taxonomy.name, 3)
    adapter.setTaxons(taxonomy.root.taxons) // parent taxon, this is all subtaxon
    recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    recyclerView.adapter = adapter
  }

  /**
   * Records the tapped taxon and sends it under CATEGORY_TAXON_KEY. The sub-taxon extra is added
   * only when one is selected and its id differs from the tapped taxon's id, so a taxon is never
   * passed as its own sub-taxon.
   */
  override fun onTaxonClicked(taxon: Taxon) {
    selectedTaxon = taxon

    val intent = ActivityUtils.createIntent(applicationContext, ViewTaxonLevel2Activity::class.java)
    intent.putExtra(
        "CATEGORY_TAXON_KEY",
        taxon
    )

    if (selectedSubTaxon != null && taxon.id != selectedSubTaxon!!.id) {
      intent.putExtra(
          "CATEGORY_SUB_TAXON_KEY",
          selectedSubTaxon
      )
    }

    startActivity(intent)
  }

  /**
   * Stores the taxon and passes the optional top and bottom values to the presenter unchanged.
   */
  fun selectTaxon(taxon: Taxon, top: Int?, bottom: Int?) {
    selectedTaxon = taxon
    presenter.select(top, bottom)
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
  }

  override fun onPause() {
    super.onPause()
    presenter.pause()
  }

  override fun onDestroy() {
    presenter.detachView()
    super.onDestroy()
  }

  companion object {

    /**
     * Launches the screen with a plain intent that carries no extras.
     */
    fun start(context: Context) {
      context.startActivity(ActivityUtils.createIntent(context, ViewTaxonomyActivity::class.java))
    }
  }
}
