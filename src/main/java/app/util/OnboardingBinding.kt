/*
 * Inflates the shared onboarding layout and resolves its twelve views into one immutable holder.
 * inflate always inflates detached and attaches by hand, then bind does the lookups, which throw
 * at once if the layout lacks any listed id.
 */
package app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalledor.android.R

/** Views of R.layout.onboarding_step, the layout every onboarding step fills in its own way. */
class OnboardingBinding private constructor(
    val rootLayout: ConstraintLayout,
    val logoImage: ImageView,
    val headerImage: ImageView,
    val titleText: TextView,
    val descriptionText: TextView,
    val inputLayout: TextInputLayout,
    val emailInput: TextInputEditText,
    val optInMessage: TextView,
    val ctaButton: Button,
    val mayBeLaterText: TextView,
    val startShoppingText: TextView,
    val termsText: TextView,
) {

    val root: View get() = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): OnboardingBinding {
            // Inflating with attach false keeps the returned view the layout's own root, which
            // bind casts to ConstraintLayout; with true, inflate would return the parent instead.
            val root = inflater.inflate(R.layout.onboarding_step, parent, false)
            // A null parent with attachToParent true leaves the view unattached without any error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind also works on a view inflated elsewhere, as long as its root is a ConstraintLayout;
         * any other root throws ClassCastException.
         */
        @JvmStatic
        fun bind(root: View): OnboardingBinding = OnboardingBinding(
            root as ConstraintLayout,
            root.findViewById<ImageView>(R.id.logoImage)!!,
            root.findViewById<ImageView>(R.id.headerImage)!!,
            root.findViewById<TextView>(R.id.titleText)!!,
            root.findViewById<TextView>(R.id.descriptionText)!!,
            root.findViewById<TextInputLayout>(R.id.inputLayout)!!,
            root.findViewById<TextInputEditText>(R.id.emailInput)!!,
            root.findViewById<TextView>(R.id.optInMessage)!!,
            root.findViewById<Button>(R.id.ctaButton)!!,
            root.findViewById<TextView>(R.id.mayBeLaterText)!!,
            root.findViewById<TextView>(R.id.startShoppingText)!!,
            root.findViewById<TextView>(R.id.termsText)!!,
        )
    }
}
