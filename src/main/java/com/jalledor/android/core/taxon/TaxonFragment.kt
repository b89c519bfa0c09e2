/*
 * Shows one taxon's products in a two-column grid whose first row spans both columns, loading page
 * 1 from the product repository once the view exists. It then listens to TaxonProductsQuery for
 * that taxon and reloads with each emitted sort order and filters. The SerialDisposable keeps only
 * the latest load alive. Arguments come from newInstance. setFilterVisible and setSortVisible must
 * be called before the view is created to have any effect.
 */
package com.jalledor.android.core.taxon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.adapter.ProductAdapter
import com.jalledor.android.core.feed.TaxonProductsQuery
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.search.specific.SearchType
import di.LegacyData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import navigation.Navigator
import util.ProductSort

/**
 * The products of one taxon (all of them for a null taxon), within the brand or theme of the search
 * type, in a two-column grid under a count header; a tapped product opens its page. Its own sort and
 * filter buttons show unless the host hides them (the host then sorts and filters, asking the page
 * for the taxon's products in another order or with filters through TaxonProductsQuery).
 */
class TaxonFragment : Fragment() {

    /**
     * Read only in onViewCreated, so a change after the view exists neither hides nor shows the
     * button.
     */
    private var filterVisible = true
    private var sortVisible = true
    private val disposables = CompositeDisposable()
    /**
     * Setting a new load disposes the previous one, so an older answer cannot replace newer
     * products.
     */
    private val loadRequest = SerialDisposable()
    lateinit var adapter: ProductAdapter

    fun setFilterVisible(visible: Boolean) {
        filterVisible = visible
    }

    fun setSortVisible(visible: Boolean) {
        sortVisible = visible
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_taxon, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Arguments are stored as Serializable; a null taxon id stays null and is passed on as no
        // taxon.
        val taxonId = args.getSerializable(TAXON_ID) as Int?
        val searchType = args.getSerializable(SEARCH_TYPE) as SearchType?
        val page = args.getSerializable(PAGE) as ProductContext.Page?
        view.findViewById<View>(R.id.taxon_sort)!!.visibility = if (sortVisible) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.taxon_filter)!!.visibility = if (filterVisible) View.VISIBLE else View.GONE
        // Only taps are handled; the two four-argument callbacks do nothing, so tiles here leave
        // the cart alone.
        adapter = ProductAdapter(emptyList(), { position ->
            adapter.getProduct(position)?.let {
                // The context carries the source page, the product's own position and the taxon
                // id, with no search id.
                Navigator.openProduct(requireActivity(), it.id.toString(), it.tileType, ProductContext(page, it.position, null, taxonId))
            }
        }, { _, _, _, _ -> }, { _, _, _, _ -> }, emptyList())
        val grid = GridLayoutManager(context, 2)
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Position 0 is the count header and spans both columns; every other item takes one
            // column.
            override fun getSpanSize(position: Int) = if (position == 0) 2 else 1
        }
        view.findViewById<RecyclerView>(R.id.taxon_products)!!.apply {
            layoutManager = grid
            adapter = this@TaxonFragment.adapter
        }
        // The first load passes no sort order and no filters.
        load(taxonId, searchType, null, null)
        disposables.add(TaxonProductsQuery.forTaxon(taxonId).subscribe { load(taxonId, searchType, it.sortOrder, it.filters) })
    }

    private fun load(taxonId: Int?, searchType: SearchType?, sortOrder: ProductSort.SortOrder?, filters: List<FilterOption>?) {
        // The brand id is sent only for BRAND search types and the theme id only for THEME;
        // merchant types and a null type send neither.
        loadRequest.set(LegacyData.productRepository(requireContext())
            .getProducts(1, taxonId, sortOrder, null, filters, false,
                searchType?.id?.takeIf { searchType.kind == SearchType.Kind.BRAND },
                searchType?.id?.takeIf { searchType.kind == SearchType.Kind.THEME }, null)
            .subscribe({ response ->
                adapter.setTotalCount(response.total_count)
                // Errors are swallowed, so the previous products stay on screen.
                adapter.setProducts(response.products)
            }, {}))
    }

    override fun onDestroyView() {
        disposables.clear()
        // Setting null disposes the pending load, so it cannot touch the adapter after the view is
        // gone.
        loadRequest.set(null)
        super.onDestroyView()
    }

    companion object {
        private const val TAXON_ID = "taxon_id"
        private const val SEARCH_TYPE = "search_type"
        private const val PAGE = "page"

        /**
         * Puts the three arguments, any of which may be null, into the Bundle that onViewCreated
         * reads.
         */
        fun newInstance(taxonId: Int?, searchType: SearchType?, page: ProductContext.Page?) =
            TaxonFragment().apply { arguments = bundleOf(TAXON_ID to taxonId, SEARCH_TYPE to searchType, PAGE to page) }
    }
}
