/*
 * Runs when the confirm dialog appears. It finds the material bottom-sheet container and gives it
 * a rounded-top background. In the expanded style it also opens the sheet fully, reading the style
 * flag from the fragment when the dialog is shown.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalledor.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener (
    val dialog: BottomSheetDialog,
    val fragment: ConfirmDialogFragment
): DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // If the container is not found, the sheet keeps its default look and state.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.apply {
            setBackgroundResource(R.drawable.bg_round_top_corners)
            if (fragment.isExpandedStyle == true) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // With skipCollapsed false, dragging down can leave the sheet in the collapsed
                // state instead of skipping past it.
                behavior.skipCollapsed = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
