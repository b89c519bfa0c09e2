package featured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import banner.PromoBannerConfig
import com.google.android.material.floatingactionbutton.FloatingActionButton
import resources.R

/** A page's featured shops: its promo banners, shown again on refresh(). */
class FeaturedShopsFragment : Fragment() {

    private var page: String? = null
    private var config: PromoBannerConfig? = null
    private var filterLayout: RelativeLayout? = null
    private var banners: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_featured_shops, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        banners = view.findViewById(R.id.featured_banners)
        refresh()
    }

    fun refresh() {
        val list = banners ?: return
        list.removeAllViews()
        config?.banners?.forEach { banner ->
            list.addView(TextView(requireContext()).apply { text = banner.name })
        }
        filterLayout?.visibility = View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(page: String?, config: PromoBannerConfig?, sortContainer: View?,
                        sortButton: FloatingActionButton?, filterLayout: RelativeLayout?,
                        showSort: Boolean): FeaturedShopsFragment =
            FeaturedShopsFragment().also {
                it.page = page
                it.config = config
                it.filterLayout = filterLayout
                sortContainer?.visibility = if (showSort) View.VISIBLE else View.GONE
            }
    }
}
