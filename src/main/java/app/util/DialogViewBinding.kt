package app.util

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of the alert dialog layout (2131492937): description, title and one button. */
class DialogViewBinding(
    val root: ConstraintLayout,
    val description: TextView,
    val title: TextView,
    val positiveButton: Button,
)
