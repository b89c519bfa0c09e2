package app.ui.view

import android.view.View
import android.widget.TextView

object TextViewHelper {
    /** Shows the text, or hides the view when there is none; a given click action is attached. */
    fun bindText(view: TextView, text: String?, onClick: (() -> Unit)?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (onClick != null) view.setOnClickListener { onClick() }
    }
}
