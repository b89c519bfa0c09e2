/*
 * Inflates the spinner input's merge layout into the given parent and returns the parent as root.
 * The label, spinner, divider and error text are bound from it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import com.jalledor.android.R

/** View binding of R.layout.spinner_input_layout (a merge layout), inflated into its parent. */
class SpinnerInputLayoutBinding(
    val root: View,
    val labelText: TextView,
    val spinner: Spinner,
    val divider: View,
    val errorText: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SpinnerInputLayoutBinding {
            // A merge layout needs attaching to parent. Lookups search the whole parent, so if the
            // parent already has these ids, the first match wins.
            inflater.inflate(R.layout.spinner_input_layout, parent)
            return SpinnerInputLayoutBinding(parent, parent.findViewById<TextView>(R.id.label_text)!!,
                parent.findViewById<Spinner>(R.id.input_spinner)!!, parent.findViewById<View>(R.id.divider)!!, parent.findViewById<TextView>(R.id.error_text)!!)
        }
    }
}
