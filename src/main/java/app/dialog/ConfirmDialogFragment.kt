/*
 * Shows a bottom-sheet confirmation with a title, a description and positive and negative buttons.
 * The texts come from arguments read in onCreate, and the callbacks come from fields set by the
 * caller. The dialog can't be cancelled by touching outside it or by pressing back. onCreateDialog
 * also adds a show listener that rounds the sheet and expands it in the expanded style.
 * onCreateView finds the views and stores them in binding, which onViewCreated needs to be
 * non-null and onDestroyView clears.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ConfirmDialogBinding
import app.ui.view.TextViewHelper
import app.webbridge.BackPressCallback
import com.google.android.material.button.MaterialButton
import com.jalledor.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ConfirmDialogFragment : BottomSheetDialogFragment() {

    /**
     * Only true selects the expanded style; null and false both give the compact layout.
     */
    var isExpandedStyle: Boolean? = null
    var title: String? = null
    var description: String? = null
    var positiveText: String? = null
    var negativeText: String? = null

    /**
     * These are not kept in arguments, so after the fragment is recreated they stay null until
     * assigned again.
     */
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    var binding: ConfirmDialogBinding? = null

    fun dismissIfShowing() {
        // When the fragment is not added, nothing is dismissed; dismissAllowingStateLoss lets a
        // dismiss go through even after the state is saved.
        if (!isAdded) return
        if (dialog?.isShowing == true) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep any values assigned directly.
        arguments?.let {
            // A missing key reads as false, so once arguments exist isExpandedStyle is never null.
            isExpandedStyle = it.getBoolean(ARG_IS_EXPAND_STYLE)
            title = it.getString(ARG_TITLE)
            description = it.getString(ARG_DESC)
            positiveText = it.getString(ARG_POSITIVE)
            negativeText = it.getString(ARG_NEGATIVE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Both flags together stop a touch outside from closing the sheet.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Back presses are swallowed to keep the dialog non-dismissable
        val callback = BackPressCallback(true, LambdaAction(0))
        val dispatcher = dialog.onBackPressedDispatcher
        // With this fragment as lifecycle owner, the callback is removed when the fragment is
        // destroyed.
        dispatcher.addCallback(this, callback)

        dialog.setOnShowListener(
            DialogShowListener(dialog, this@ConfirmDialogFragment)
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching, because the dialog adds the returned view itself.
        val layout = inflater.inflate(R.layout.confirm_dialog, container, false)
        // Bind view references
        return layout.let { view ->
            val btnClose = view.findViewById<ImageView>(R.id.close_btn)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.close_btn)}")
            val content = view.findViewById<TextView>(R.id.content)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.content)}")
            val btnNegative = view.findViewById<MaterialButton>(R.id.negative_btn)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.negative_btn)}")
            val btnPositive = view.findViewById<AppCompatButton>(R.id.positive_btn)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.positive_btn)}")
            val sharedContainer = view.findViewById<ConstraintLayout>(R.id.shared_layout_container)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.shared_layout_container)}")
            val title = view.findViewById<TextView>(R.id.title)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")

            // binding is stored only after all six views are found, so a missing ID throws before
            // a partial binding exists.
            binding = ConfirmDialogBinding().apply {
                this.closeBtn = btnClose
                this.content = content
                this.negativeBtn = btnNegative
                this.positiveBtn = btnPositive
                this.sharedLayoutContainer = sharedContainer
                this.title = title
            }
            layout
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up binding reference
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // A transparent window lets the rounded background that the show listener sets show its
        // corners.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if binding is null, which holds before onCreateView and after onDestroyView.
        val b = binding!!
        val isExpand = isExpandedStyle == true

        // Close button is shown only in the expanded style
        b.closeBtn.visibility = if (isExpand) View.VISIBLE else View.GONE

        // Adjust paddings
        val sidePadding = if (isExpand) resources.getDimensionPixelSize(R.dimen.padding_16) else 0

        // Expanded style gets the padding_16 dimension on the left and right; the compact style
        // gets none.
        b.sharedLayoutContainer.setPadding(sidePadding, 0, sidePadding, 0)

        // Content texts
        TextViewHelper.bindText(b.title, title, null)

        TextViewHelper.bindText(b.content, description, null)

        // Buttons
        TextViewHelper.bindText(b.positiveBtn, positiveText) {
            // The field is read when the lambda runs, so a callback assigned after the view is
            // built still applies.
            onPositive?.invoke()
        }
        TextViewHelper.bindText(b.negativeBtn, negativeText) {
            onNegative?.invoke()
        }

        // Close button
        b.closeBtn.setOnClickListener {
            // Dismisses first and then notifies, the same order as action code 0 in
            // ActionClickListener.
            dismissIfShowing()
            onNegative?.invoke()
        }
    }

    companion object {
        /**
         * These keys must match the ones used when the arguments Bundle is built, or onCreate
         * reads defaults.
         */
        private const val ARG_IS_EXPAND_STYLE = "arg_is_expanded_style"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_DESC = "arg_desc"
        private const val ARG_POSITIVE = "arg_positive"
        private const val ARG_NEGATIVE = "arg_negative"
    }
}
