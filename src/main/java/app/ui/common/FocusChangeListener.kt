package app.ui.common

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/** Clears the validation message of [inputLayout] when its empty [editText] loses focus. */
class FocusChangeListener(
    private val inputLayout: TextInputLayout,
    private val editText: EditText,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus && editText.text.isNullOrEmpty()) {
            inputLayout.error = null
        }
    }
}
