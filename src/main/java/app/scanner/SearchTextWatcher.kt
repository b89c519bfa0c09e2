/*
 * Hides the manual entry error label on each text change, so the message for a rejected code goes
 * away once the user edits; the other two callbacks do nothing.
 */
package app.scanner

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(private val fragment: ManualUpcEntryFragment)
 : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Reset error when user starts typing
        fragment.binding!!.errorView.visibility = View.INVISIBLE
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
