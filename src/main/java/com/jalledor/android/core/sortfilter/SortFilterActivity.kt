/*
 * Shows a list of sort and filter groups, lets the user clear the selections, and saves the
 * choices for later screens. onCreate inflates the binding, then initViews creates the adapter,
 * fills filterData from the JSON stored under "FILTER_DATA" or from a built-in "sort by" group,
 * and wires the buttons. The same FilterState list is handed to the adapter, changed in place by
 * the clear button, and serialized whole when results are shown, so the next launch restores the
 * saved selections.
 */
package com.jalledor.android.core.sortfilter

import adapter.SortFilterAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.google.gson.Gson
import di.Injector
import com.jalledor.android.core.model.sortfilter.SortFilterItem
import com.jalledor.android.core.model.sortfilter.SortFilterModel
import common.AppSettings
import databinding.ActivitySortFilterBinding
import res.LayoutRes
import sortfiltermvp.SortFilterModule
import sortfiltermvp.SortFilterPresenter
import util.ActivityUtils

class SortFilterActivity : BaseActivity() {

    /**
     * Gson serializes and restores this wrapper, and its single filters list is the state that
     * loading, clearing and saving all share.
     */
    open class FilterState {
        val filters: ArrayList<SortFilterModel> = arrayListOf()
    }

    companion object {
        fun launch(context: Context) {
            val intent = ActivityUtils.createIntent(context, SortFilterActivity::class.java)
            context.startActivity(intent)
        }
    }


    lateinit var presenter: SortFilterPresenter
    private lateinit var binding: ActivitySortFilterBinding
    private lateinit var sortFilterAdapter: SortFilterAdapter
    /**
     * Each activity instance starts with a fresh, empty state, so loadFilters can append the saved
     * groups without clearing first.
     */
    private var filterData = FilterState()

    private fun initViews() {

        binding.clearButton.visibility = View.GONE

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // The adapter must exist before loadFilters runs, because loadFilters passes the list to
        // it; calling loadFilters earlier would throw on the uninitialized lateinit field.
        sortFilterAdapter = SortFilterAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = sortFilterAdapter

        loadFilters()
        setupClickListeners()
    }

    private fun loadFilters() {

        // Any non-empty saved JSON wins over the defaults; a null or empty string falls through to
        // the built-in group.
        if (AppSettings.getString("FILTER_DATA").isNullOrEmpty() == false) {
            val dataModel = Gson().fromJson(AppSettings.getString("FILTER_DATA"), FilterState::class.java)
            filterData.filters.addAll(dataModel.filters)
        } else {

            filterData.filters.clear()

            // Each item carries a key in its data field next to its display label, for example
            // "BEST_SELLERS" for the second row.
            val defaultItems = listOf(
                SortFilterItem(
                    null,
                    "",
                    true,
                    "featured"
                ).apply { data = "HOMEPAGE_POSITION" },
                SortFilterItem(
                    null,
                    "",
                    false,
                    "best sellers"
                ).apply { data = "BEST_SELLERS" },
                SortFilterItem(
                    null,
                    "",
                    false,
                    "new arrivals"
                ).apply { data = "NEW_ARRIVALS" }
            ) as MutableList<SortFilterItem>

            filterData.filters.add(
                SortFilterModel(
                    "sort by",
                    defaultItems,
                    false
                )
            )
        }
        sortFilterAdapter.setFilters(filterData.filters)

    }

    private fun resetFilters() {
        // Walks every item in every group. It deselects the item, copies the base priceFrom and
        // priceTo back into the working price fields, and deselects all of its sub-items, so a
        // cleared item keeps no edited price range.
        filterData.filters.forEach { model ->
            model.sortFilterItem.forEach { item ->
                item.selected = false
                item.priceFromData = item.priceFrom
                item.priceToData = item.priceTo
                item.sortFilterSubItem.forEach { subItem ->
                    subItem.selected = false
                }
            }
        }
    }

    fun updateButtonVisibility() {
        // Only top-level item selection counts here, so a group whose only selections are
        // sub-items leaves the clear button hidden.
        val hasSelectedFilters = filterData.filters.any {
            it.sortFilterItem.any { item ->
                item.selected == true
            }
        }

        if (hasSelectedFilters) {
            binding.clearButton.visibility = View.VISIBLE
        } else {
            binding.clearButton.visibility = View.GONE
        }
    }

    fun setupClickListeners() {

        // This runs after loadFilters, so the clear button starts out matching the restored or
        // default selections.
        updateButtonVisibility()

        binding.clearButton.setOnClickListener {
            resetFilters()
            updateButtonVisibility()
            // The models were changed in place, so every row is rebound to show the reset state.
            sortFilterAdapter.notifyDataSetChanged()
        }

        binding.showResultsButton.setOnClickListener {
            // The whole state is stored, current selections included, and loadFilters reads it
            // back on the next launch; the two flags are written before the screen is left.
            val json = Gson().toJson(filterData)
            AppSettings.putString("FILTER_DATA", json)
            AppSettings.putString("FILTER_IS_SHOW_RESULT_CLICKED", "true")
            AppSettings.putBoolean("FILTER_DATA_PERSIST", true)
            onBackPressed()
        }

    }

    override fun getLayoutId(): Int {
        return LayoutRes.activitySortFilter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so it must be assigned before this point or attachView throws.
        // binding is inflated before initViews because every view access goes through it.
        presenter.attachView(this)
        binding = ActivitySortFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun injectDependencies() {
        Injector.inject(this, SortFilterModule())
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

}
