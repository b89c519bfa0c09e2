/*
 * Inflates the address input's merge layout straight into the given parent, which then serves as
 * root. The label, text field, divider and error views are all found under that parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jalledor.android.R

/** View binding of R.layout.address_input_layout (a merge layout), inflated into its parent. */
class AddressInputLayoutBinding(
    val root: View,
    val label: TextView,
    val addressTextField: EditText,
    val divider: View,
    val error: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AddressInputLayoutBinding {
            // A merge layout needs the attaching form of inflate. Because lookups search the whole
            // parent, a parent that already holds these ids yields the first match.
            inflater.inflate(R.layout.address_input_layout, parent)
            return AddressInputLayoutBinding(parent, parent.findViewById<TextView>(R.id.label)!!,
                parent.findViewById<EditText>(R.id.input_edit_text)!!, parent.findViewById<View>(R.id.divider)!!, parent.findViewById<TextView>(R.id.error)!!)
        }
    }
}
