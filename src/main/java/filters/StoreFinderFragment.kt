package filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import common.AppSettings
import store.StoreCache
import util.StringUtils

/**
 * Store picker over the stores found near the user. A picked store becomes the selected store
 * (SELECTED_STORE_ID, SELECTED_STORE_NAME, STORE_SELECTED) and the picker closes through the
 * host's back handling, which takes the store over.
 */
class StoreFinderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val stores = StoreCache.stores.toList()
        val list = ListView(inflater.context)
        list.setBackgroundColor(0xFFFFFFFF.toInt())
        val names = stores.map { StringUtils.capitalizeWords(it.geomodifier.lowercase()) }
        list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, names)
        list.setOnItemClickListener { _, _, position, _ ->
            AppSettings.putString("SELECTED_STORE_ID", stores[position].id)
            AppSettings.putString("SELECTED_STORE_NAME", names[position])
            AppSettings.putBoolean("STORE_SELECTED", true)
            requireActivity().onBackPressed()
        }
        return list
    }

    companion object {
        private const val FROM_KEY = "from"

        @JvmStatic
        fun newInstance(from: String) = StoreFinderFragment().apply {
            arguments = Bundle().apply { putString(FROM_KEY, from) }
        }
    }
}
