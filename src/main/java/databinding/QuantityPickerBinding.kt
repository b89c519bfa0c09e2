/*
 * Inflates the quantity picker using the parent's layout params but unattached, and adds it to the
 * parent only when asked. Its minus button, quantity text and plus button are bound from the
 * picker's own root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalledor.android.R

/** View binding of R.layout.quantity_picker, inflated into its parent. */
class QuantityPickerBinding(
    val root: View,
    val minusButton: ImageView,
    val quantityText: TextView,
    val plusButton: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): QuantityPickerBinding {
            // Inflating with attach set to false returns the picker's root rather than the parent,
            // so lookups stay inside this picker even when the parent holds others.
            val root = inflater.inflate(R.layout.quantity_picker, parent, false)
            if (attachToParent) parent.addView(root)
            return QuantityPickerBinding(root, root.findViewById<ImageView>(R.id.minus_button)!!,
                root.findViewById<TextView>(R.id.quantity_text)!!, root.findViewById<ImageView>(R.id.plus_button)!!)
        }
    }
}
