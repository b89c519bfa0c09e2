package app.ui.common

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.jalledor.android.R

/**
 * Reports to [onValid] whether the typed text is an e-mail address; the end icon of [inputLayout]
 * submits a valid address to [onSubmit] and shows the validation message for any other text.
 */
class EmailTextWatcher(
    private val onValid: (Any?) -> Unit,
    private val inputLayout: TextInputLayout,
    private val onSubmit: (Any?) -> Unit,
) : TextWatcher {
    private var email = ""

    init {
        inputLayout.setEndIconOnClickListener {
            if (EmailPatterns.EMAIL_PATTERN.matcher(email).matches()) {
                onSubmit(email)
            } else {
                inputLayout.error = inputLayout.context.getString(R.string.email_not_validate_message)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        email = s?.toString()?.trim() ?: ""
        inputLayout.error = null
        onValid(EmailPatterns.EMAIL_PATTERN.matcher(email).matches())
    }
}
