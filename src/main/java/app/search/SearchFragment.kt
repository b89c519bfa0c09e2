/*
 * Shows a search screen with a list of recent search terms and a list of top-search suggestions,
 * and records the terms the user searches. When the fragment attaches, it takes its term storage
 * from the app's component. When its view is created, it loads the stored terms into searchTerms,
 * gives that same list to the recent-terms adapter, and fills suggestions from the view model.
 * Click listeners built in onViewCreated call saveSearchTerm and updateVisibility and change
 * searchTerms, so bind, searchManager and recentSearchAdapter must be set before any of them
 * fires.
 */
package app.search

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.DeviceIdStore
import app.databinding.SearchFragmentBinding
import app.di.AppComponentHolder
import app.scanner.EditorActionListener
import app.ui.common.CommonInputFilter
import com.google.gson.Gson
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Receives the query to run. The close button sends an empty string, and a null callback makes
 * those taps do nothing.
 */
class SearchFragment(val onSearch: ((String?) -> Unit)? = null) : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Filled in from the fragment's component when the fragment attaches. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var searchManager: SearchTermStorage
    internal val viewModel by viewModels<SearchViewModel>()
    lateinit var bind: SearchFragmentBinding
    /**
     * Created on first use and then reused. generatedComponent and the view model factory both go
     * through it.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    lateinit var recentSearchAdapter: SearchAdapter
    /**
     * Enabled from the start and registered against the view lifecycle. While the view exists, the
     * empty handler swallows every back press, and the callback is removed together with the view.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Consumes the back press while the screen is shown.
        }
    }

    /**
     * The same instance goes to the recent-searches adapter in onViewCreated, so listeners that
     * add to, remove from or clear this list change what the adapter shows. Assigning a new list
     * after that would no longer reach the adapter.
     */
    var searchTerms = ArrayList<String>()
    var suggestions = ArrayList<String>()

    /**
     * Moves searchTerm to the front of the stored list and trims the list to the configured limit.
     * It writes only preferences and leaves searchTerms in memory and the adapter unchanged.
     */
    fun saveSearchTerm(searchTerm: String) {
        // Throws NumberFormatException if the remote value is not a plain integer.
        val mostSearchCount = viewModel.remoteConfig.getString("recent_search_count").toInt()

        // Access preferences.
        val editor = DeviceIdStore.prefs.edit()

        // Read in existing search terms.
        val stringSearches = searchManager.loadSearchTerms()
        val searches = stringSearches.toMutableList()

        // Remove all occurrences of the search term, then add the new one in the first position.
        searches.remove(searchTerm)
        // remove drops only the first equal entry, so a term that was stored once ends up at index
        // 0 without a duplicate.
        searches.add(0, searchTerm)

        // If they're at the max, remove the last one.
        if (searches.size > mostSearchCount) {
            // Example: with a limit of 5 and five stored terms, the insert makes six, so the last
            // one is dropped to get back to five. Only one entry is removed per call. removeLast
            // is used on API 35 and later and removeAt(size - 1) otherwise, with the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) searches.removeLast()
            else if (searches.isNotEmpty()) searches.removeAt(searches.size - 1)
        }

        // Turn the Array back to json.
        val updateSearchTerms = Gson().toJson(searches)
        // The clear and delete click handlers write or remove this same key.
        editor.putString("SEARCH_TERMS", updateSearchTerms)
        editor.apply()
    }

    /**
     * Needs bind, so it works only after onCreateView. The divider shows only when both lists have
     * entries; for example, two recent terms and no suggestions hide both the top section and the
     * divider.
     */
    fun updateVisibility() {
        if (searchTerms.isNotEmpty()) {
            bind.recentSearchTitle.visibility = View.VISIBLE
            bind.clearRecentButton.visibility = View.VISIBLE
            bind.recentSearchList.visibility = View.VISIBLE
        } else {
            bind.recentSearchTitle.visibility = View.GONE
            bind.clearRecentButton.visibility = View.GONE
            bind.recentSearchList.visibility = View.GONE
        }

        if (suggestions.isNotEmpty()) {
            bind.topSearchTitle.visibility = View.VISIBLE
            bind.topSearchList.visibility = View.VISIBLE
        } else {
            bind.topSearchTitle.visibility = View.GONE
            bind.topSearchList.visibility = View.GONE
        }

        if (searchTerms.isNotEmpty() && suggestions.isNotEmpty()) {
            bind.divider.visibility = View.VISIBLE
        } else {
            bind.divider.visibility = View.GONE
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Routes viewModels() through the component's factory so that SearchViewModel can receive
     * injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps an instance that is already set when the fragment attaches again.
        if (!::searchManager.isInitialized) {
            // Throws ClassCastException if the generated component does not implement
            // AppComponentHolder.
            searchManager = (generatedComponent() as AppComponentHolder).singletonComponent.searchTermStorage.get() as SearchTermStorage
        }
    }

    /**
     * Sets bind, which updateVisibility and the click listeners use later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        bind = SearchFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.searchInput
            .apply {
                setOnLongClickListener(SearchLongClickListener())
                filters = arrayOf(CommonInputFilter())
                setOnEditorActionListener(EditorActionListener(this@SearchFragment, 1))
            }

        // Set the listener
        bind.closeButton.setOnClickListener(SearchClickListener(this, 0))
        bind.clearRecentButton.setOnClickListener(SearchClickListener(this, 1))

        // Setup the adapter for the search terms.
        searchTerms = ArrayList()
        // Starts from a fresh list each time the view is created, so terms from an earlier view
        // are not doubled, then copies in the stored terms.
        val localSearchTerm = searchManager.loadSearchTerms()
        searchTerms.addAll(localSearchTerm)
        recentSearchAdapter = SearchAdapter(this, recentSearches = searchTerms)

        // Setup the RecyclerView for the search terms.
        bind.recentSearchList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SearchFragment.context, RecyclerView.VERTICAL, false)
            adapter = recentSearchAdapter
        }

        // The method is called a second time below to get the list that is actually used, and the
        // cast requires that list to be an ArrayList. If the result is null or empty, suggestions
        // keeps its previous value, topSearchList gets no adapter, and updateVisibility hides that
        // section unless suggestions already has entries.
        val topSearch = viewModel.fetchTopSearchItems()
        if (!topSearch.isNullOrEmpty()) {
            // Setup the adapter for the most search items.
            suggestions = viewModel.fetchTopSearchItems() as ArrayList<String>
            val mostSearchAdapter = SearchAdapter(this, topSearches = suggestions)

            // Setup the RecyclerView for the most search
            bind.topSearchList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@SearchFragment.context, RecyclerView.HORIZONTAL, false)
                adapter = mostSearchAdapter
            }
        }

        // Runs after both lists are filled, so the visible sections match the loaded data.
        updateVisibility()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }
}
