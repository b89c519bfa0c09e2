/*
 * Shows a variant's name and description in an alert with an OK button. The text travels in the
 * fragment arguments, so the dialog must be made through newInstance, and a recreated dialog reads
 * the same text again.
 */
package bundleproduct

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** A bundle item's name and description. */
class VariantDetailDialog : DialogFragment() {

    /**
     * requireArguments throws if the dialog was built without newInstance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(NAME))
            .setMessage(requireArguments().getString(DESCRIPTION))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val NAME = "name"
        private const val DESCRIPTION = "description"

        fun newInstance(name: String, description: String) =
            VariantDetailDialog().apply { arguments = bundleOf(NAME to name, DESCRIPTION to description) }
    }
}
