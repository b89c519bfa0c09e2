package app.dialog

import androidx.appcompat.app.AlertDialog
import app.common.ValueHolder

/** The full-screen loader dialog; bind holds its layout. */
class ProgressLoader {
    lateinit var bind: ValueHolder
    var dialog: AlertDialog? = null

    fun show() {
        if (dialog?.isShowing == false) dialog?.show()
    }

    fun hide() {
        if (dialog?.isShowing == true) dialog?.hide()
    }

    /** Also removes a hidden dialog, whose window stays attached until it is dismissed. */
    fun dismiss() {
        dialog?.dismiss()
    }
}
