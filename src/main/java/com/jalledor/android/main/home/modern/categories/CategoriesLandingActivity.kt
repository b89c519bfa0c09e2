package com.jalledor.android.main.home.modern.categories

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import app.R
import base.BaseActivity
import categories.CategoriesModule
import categories.CategoriesPresenter
import com.jalledor.android.core.view.LinearLayoutManagerWithSmoothScroller
import com.jalledor.android.core.view.RecyclerViewEmptySupport
import com.jalledor.android.main.adapter.CategoriesExpandableRecyclerViewAdapter
import com.jalledor.android.main.taxon.level1.ViewTaxonLevel1Activity
import di.Injector
import javax.inject.Inject
import navigation.Navigator
import util.ActivityUtils

/**
 * Screen listing the root categories
 */
@SuppressLint("Registered")
class CategoriesLandingActivity : BaseActivity() {
  /**
   * INJECTED
   */
  @Inject
  lateinit var presenter: CategoriesPresenter

  /**
   * UI REFERENCES
   */
  lateinit var recyclerView: RecyclerViewEmptySupport

  /**
   * MEMBERS
   */
  private var categoriesAdapter: CategoriesExpandableRecyclerViewAdapter? = null

  /**
   * ANDROID LIFECYCLE
   */

  override fun getLayoutId(): Int = R.layout.activity_categories_landing

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    presenter.attachView(this)

    recyclerView = findViewById(R.id.categories_recycler_view)!!
    recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(this)

    // Taxonomy comes from the session. If it, its root or the taxon list is null, no adapter is
    // set, the list stays empty and categoriesAdapter stays null.
    val taxons = session.taxonomy?.root?.taxons
    if (taxons != null) {
      categoriesAdapter =
        CategoriesExpandableRecyclerViewAdapter(taxons, { onTaxonClicked(this, it) }, { onTaxonActionClicked(this, it) })
      recyclerView.adapter = categoriesAdapter
    }
  }

  override fun onDestroy() {
    presenter.detachView()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    presenter.pause()
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    setupToolbar(R.id.actionBar)
  }

  /**
   * DEPENDENCY INJECTION
   */
  override fun injectDependencies() {
    Injector.inject(this, CategoriesModule())
  }


  /*
   * STATIC METHODS
   */
  companion object {
    fun start(context: Context) {
      context.startActivity(ActivityUtils.createIntent(context, CategoriesLandingActivity::class.java))
    }

    @JvmStatic
    private fun onTaxonClicked(activity: CategoriesLandingActivity, position: Int) {
      // Non-null here, because this callback is only handed to the adapter, which exists only when
      // taxons were found.
      val categoriesAdapter = activity.categoriesAdapter!!
      // Guards getTaxon against an empty adapter. The taxon it returns must be non-null.
      if (categoriesAdapter.getTaxonCount() > 0) {
        val taxon = categoriesAdapter.getTaxon(position)

        // Level 1 taxons have their own screen, every other level opens the level 2 screen
        if (taxon!!.level == null || taxon.level!! != 1) {
          Navigator.openTaxonLevel2(activity, taxon)
        } else {
          ViewTaxonLevel1Activity.start(activity, taxon)
        }
      }
    }

    @JvmStatic
    private fun onTaxonActionClicked(activity: CategoriesLandingActivity, position: Int) {
      // The action button scrolls the list to that row instead of opening a screen.
      activity.recyclerView.smoothScrollToPosition(position)
    }
  }
}
