package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalledor.android.core.feed.ViewTaxonProductsFragment
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.product.ProductContext

/** One product feed page per taxon, titled with the taxon's name. */
class CategoryAdapter(
    fragmentManager: FragmentManager,
    private val taxons: List<Taxon>,
    private val page: ProductContext.Page
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = ViewTaxonProductsFragment.newInstance(taxons[position], null, page)

    override fun getCount(): Int = taxons.size

    override fun getPageTitle(position: Int): CharSequence? = taxons[position].name

    /** The taxon id of the page at this position; null outside the pages. */
    fun getTaxonId(position: Int): Int? = taxons.getOrNull(position)?.id
}
