/*
 * Screen listing credits in two sections, active and redeemed, filled by CreditHistoryPresenter.
 * onCreate builds the toolbar and list, attaches the activity as the presenter's view and seeds
 * the adapter with one section per state. The presenter then fills or checks a section through the
 * CreditHistoryView methods, and a credit type tapped in the adapter is passed back to the
 * presenter.
 */
package com.jalledor.android.main.credit

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import coreui.ConfigStrings
import coreui.CoreDimens
import coreui.CoreViewIds
import di.Injector
import javax.inject.Inject
import mainui.MainLayouts
import mainui.MainViewIds
import com.jalledor.android.core.model.credit.CreditState
import models.CreditSection
import modules.CreditModule

class CreditHistoryActivity : BaseActivity(), CreditHistoryView {

  private lateinit var toolbar: Toolbar
  private lateinit var toolbarTitleText: TextView
  private lateinit var toolbar_back: ImageView

  @Inject lateinit var presenter: CreditHistoryPresenter
  lateinit var adapter: CreditHistoryAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initializeToolbar()
    // presenter is lateinit, so it must already be injected here or reading it throws.
    presenter.attachView(this)
    adapter = CreditHistoryAdapter(this, {
      presenter.onCreditTypeClicked(it)
    })
    // View elevation exists only from Lollipop on, so older versions skip flattening the toolbar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      toolbar.elevation = 0f
    }
    // Inside apply, adapter is the RecyclerView's own property, so the activity's adapter is named
    // through the qualified this.
    findViewById<RecyclerView>(MainViewIds.creditHistory)!!.apply {
      layoutManager = LinearLayoutManager(this@CreditHistoryActivity, RecyclerView.VERTICAL, false)
      addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(CoreDimens.listItemSpacing)))
      adapter = this@CreditHistoryActivity.adapter
    }
    adapter.setSections(listOf(
        CreditSection(CreditState.ACTIVE),
        CreditSection(CreditState.REDEEMED)))
  }

  override fun getLayoutId(): Int = MainLayouts.activityCreditHistory

  override fun injectDependencies() {
    Injector.inject(this, CreditModule())
  }

  private fun initializeToolbar() {
    // These views must already be in the content view, since !! throws on a missing one.
    toolbar = findViewById(CoreViewIds.toolbar)!!
    toolbarTitleText = findViewById(CoreViewIds.toolbar_title_text)!!
    toolbar_back  = findViewById(CoreViewIds.toolbar_back)!!

    toolbar_back.setOnClickListener {
      closeActivity(it)
    }

    toolbarTitleText.setText(ConfigStrings.creditHistoryTitle)
  }

  private fun closeActivity(view: View) {
    finish()
  }

  override fun setSectionChecked(type: CreditState, checked: Boolean) = adapter.setChecked(type, checked)
  override fun showRedeemedCredits(section: CreditSection) = adapter.updateSection(
      CreditState.REDEEMED,
      section.items,
      section.total,
      null)

  /**
   * Only the active section gets a formatted amount line; the redeemed section passes null.
   */
  override fun showActiveCredits(section: CreditSection, amount: Float) = adapter.updateSection(
      CreditState.ACTIVE,
      section.items,
      section.total,
      getString(ConfigStrings.creditAmountFormat, amount))
}
