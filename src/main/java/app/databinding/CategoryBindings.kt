/*
 * Two view bindings for the shop sheet. One takes every view of the sheet as a constructor
 * argument. The other inflates a row layout and looks up its three views at once.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R

/** View binding of R.layout.category_fragment (the shop sheet). */
class CategoryFragmentBinding(
    val root: ConstraintLayout,
    val backButton: View,
    val actionButton: View,
    val icon: AppCompatImageView,
    val progressBar: ProgressBar,
    val categoryList: RecyclerView,
    val titleText: AppCompatTextView,
    val subtitleText: AppCompatTextView,
    val guideline5: Guideline,
    val versionText: AppCompatTextView,
)

/** View binding of a shop sheet row, R.layout.item_category. */
class CategoryItemBinding private constructor(val root: View) {
    /**
     * Each lookup uses !!, so a layout lacking one of these ids throws while the binding is built,
     * not later.
     */
    val itemLayout: View = root.findViewById(R.id.itemLayout)!!
    val titleText: AppCompatTextView = root.findViewById(R.id.titleText)!!
    val arrowIcon: AppCompatImageView = root.findViewById(R.id.arrowIcon)!!

    companion object {
        /**
         * Inflates without attaching to parent, so the RecyclerView adds the row itself; parent
         * only supplies the layout params.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            CategoryItemBinding(inflater.inflate(R.layout.item_category, parent, false))
    }
}
