/*
 * Inflates the sort-and-filter layout with no parent and looks up its four controls by id. Any
 * missing id fails with a NullPointerException during inflate().
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R

/** View binding of R.layout.activity_sort_filter. */
class ActivitySortFilterBinding(
    val root: View,
    val clearButton: View,
    val backButton: View,
    val recyclerView: RecyclerView,
    val showResultsButton: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySortFilterBinding {
            // With a null parent, the root's own layout_ attributes take effect only once a parent
            // attaches it.
            val root = inflater.inflate(R.layout.activity_sort_filter, null, false)
            return ActivitySortFilterBinding(root, root.findViewById<View>(R.id.clear_button)!!,
                root.findViewById<View>(R.id.back_button)!!, root.findViewById<RecyclerView>(R.id.recycler_view)!!,
                root.findViewById<View>(R.id.show_results_button)!!)
        }
    }
}
