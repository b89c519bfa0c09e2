/*
 * Fills a dialog view binding with title, description and positive button text and wires the
 * callback, and shows or dismisses an optional AlertDialog. bind must be assigned before
 * bindContent, or it throws.
 */
package app.dialog

import app.util.DialogViewBinding
import androidx.appcompat.app.AlertDialog

class ConfirmDialogController {
    lateinit var bind: DialogViewBinding
    var dialog: AlertDialog? = null

    fun bindContent(title: String?, description: String?, positiveText: String?, callback: (() -> Unit)?) {
        bind.title.text = title
        bind.description.text = description
        bind.positiveButton.text = positiveText
        bind.positiveButton.setOnClickListener {
            callback?.invoke()
        }
    }

    fun showDialog() {
        // A null dialog gives null, which is neither false nor true, so show and dismiss both do
        // nothing.
        if (dialog?.isShowing == false) dialog?.show()
    }

    fun dismissDialog() {
        if (dialog?.isShowing == true) dialog?.dismiss()
    }
}
