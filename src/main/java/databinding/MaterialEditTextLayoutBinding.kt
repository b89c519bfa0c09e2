/*
 * Inflates the material text field's merge layout into the given parent and returns the parent
 * itself as root. Its label, container, edit text and error text are bound from that parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jalledor.android.R

/** View binding of R.layout.material_edit_text_layout (a merge layout), inflated into its parent. */
class MaterialEditTextLayoutBinding(
    val root: View,
    val labelView: TextView,
    val container: View,
    val editText: EditText,
    val errorText: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MaterialEditTextLayoutBinding {
            // A merge layout needs attaching to parent. Because lookups search the whole parent, a
            // parent holding two such fields gets the first one's views.
            inflater.inflate(R.layout.material_edit_text_layout, parent)
            return MaterialEditTextLayoutBinding(parent, parent.findViewById<TextView>(R.id.labelView)!!,
                parent.findViewById<View>(R.id.container)!!, parent.findViewById<EditText>(R.id.editText)!!,
                parent.findViewById<TextView>(R.id.errorText)!!)
        }
    }
}
