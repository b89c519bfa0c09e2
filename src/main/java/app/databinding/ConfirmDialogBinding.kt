/*
 * Holds the six views of a confirmation dialog as lateinit fields that start unset; reading any of
 * them before it is assigned throws UninitializedPropertyAccessException.
 */
package app.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** View binding of R.layout.confirm_dialog, filled in by ConfirmDialogFragment. */
class ConfirmDialogBinding {
    lateinit var closeBtn: ImageView
    lateinit var content: TextView
    lateinit var negativeBtn: MaterialButton
    lateinit var positiveBtn: AppCompatButton
    lateinit var sharedLayoutContainer: ConstraintLayout
    lateinit var title: TextView
}
