package alerts

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The scanner's permission alerts: a title, a message, and an action per button. */
object AlertDialogs {
    /** Without onPositive the alert has only its negative button. */
    fun show(context: Context, title: String, message: String, onPositive: (() -> Any)?, onNegative: () -> Any) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel) { _, _ -> onNegative() }
        if (onPositive != null) {
            builder.setPositiveButton(android.R.string.ok) { _, _ -> onPositive() }
        }
        builder.show()
    }
}
