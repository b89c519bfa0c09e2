/*
 * View bindings for the search screen and its rows. The screen binding inflates fragment_search
 * and at once looks up its input, buttons, titles, two lists and divider. The row bindings take
 * their views ready-made.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R

/** View binding of R.layout.fragment_search. */
class SearchFragmentBinding private constructor(val root: ConstraintLayout) {
    /**
     * Every lookup uses !!, so a missing id fails at construction rather than at first use.
     */
    val searchInput: EditText = root.findViewById(R.id.searchInput)!!
    val closeButton: View = root.findViewById(R.id.closeButton)!!
    val clearRecentButton: View = root.findViewById(R.id.clearRecentButton)!!
    val recentSearchTitle: View = root.findViewById(R.id.recentSearchTitle)!!
    val recentSearchList: RecyclerView = root.findViewById(R.id.recentSearchList)!!
    val topSearchTitle: View = root.findViewById(R.id.topSearchTitle)!!
    val topSearchList: RecyclerView = root.findViewById(R.id.topSearchList)!!
    val divider: View = root.findViewById(R.id.divider)!!

    companion object {
        /**
         * With attach false, inflate returns the layout's root; with attach true it returns parent
         * instead, so parent must then be a ConstraintLayout and the lookups search from it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            SearchFragmentBinding(inflater.inflate(R.layout.fragment_search, parent, attach) as ConstraintLayout)
    }
}

/** A recent search row (layout 2131493001): delete icon and term. */
class RecentSearchItemBinding(val root: ConstraintLayout, val iconView: AppCompatImageView, val textView: AppCompatTextView)

/** A top search row (layout 2131493003). */
class TopSearchItemBinding(val root: ConstraintLayout, val textView: AppCompatTextView)
