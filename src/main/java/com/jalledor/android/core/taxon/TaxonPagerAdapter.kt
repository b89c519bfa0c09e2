/*
 * Feeds a ViewPager one TaxonFragment per taxon, titled with the taxon's name. setTaxons replaces
 * the list, and because getItemPosition returns POSITION_NONE, every page is rebuilt from the new
 * taxons. setSearchType only affects fragments created afterwards.
 */
package com.jalledor.android.core.taxon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.search.specific.SearchType

/** One tab per taxon, each a TaxonFragment of the taxon's products (within the search type's brand or theme). */
open class TaxonPagerAdapter(
    fragmentManager: FragmentManager,
    private var taxons: ArrayList<Taxon>,
    private val page: ProductContext.Page?
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var searchType: SearchType? = null

    fun setSearchType(searchType: SearchType?) {
        this.searchType = searchType
    }

    fun setTaxons(taxons: List<Taxon>) {
        this.taxons = ArrayList(taxons)
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position gives null instead of throwing.
     */
    fun getTaxonId(position: Int): Int? = taxons.getOrNull(position)?.id

    override fun getPageTitle(position: Int): CharSequence? = taxons[position].name

    override fun getItem(position: Int): Fragment = TaxonFragment.newInstance(taxons[position].id, searchType, page)

    override fun getCount() = taxons.size

    /**
     * Makes notifyDataSetChanged drop every existing fragment rather than keep pages at old
     * positions.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
