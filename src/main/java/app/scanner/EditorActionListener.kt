/*
 * Handles the keyboard's search action for two screens. Mode 0 submits the manual code entry, and
 * any other mode runs a search from SearchFragment's input. Returning true consumes the action;
 * other action ids return false and are left to the default handling.
 */
package app.scanner

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.search.SearchFragment

// Listener da ação de pesquisa do teclado
    class EditorActionListener(private val fragment: Fragment,private val mode:Int) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

            return when (mode){
                0->{
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    (fragment as ManualUpcEntryFragment).validateAndSubmit()
                    true
                } else {
                    false
                }
            }
                else->{
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        (fragment as SearchFragment).saveSearchTerm(fragment.bind.searchInput.text.toString())
                        val searchText = fragment.bind.searchInput.text.toString()
                        fragment.onSearch?.invoke(searchText)
                        fragment.bind.searchInput.text?.clear()
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }
