/*
 * Wraps an address text field with a floating label, an error line and a divider. Input type,
 * hint, maximum length, autofill and the required flag come from XML attributes at construction.
 * The view listens to its own field for both focus and text changes. Each focus change resets the
 * colours and moves the label text between the field's hint and the label view. Each text edit
 * calls resetState, which clears anything shown by setInputError, so an error stays visible only
 * until the next edit, focus change or setText.
 */
package com.jalledor.android.core.view

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import databinding.AddressInputLayoutBinding
import res.ColorRes
import res.ConfigStrings
import res.StyleableRes

class AddressInputLayout(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs), View.OnFocusChangeListener, TextWatcher {
    private val binding: AddressInputLayoutBinding
    /**
     * When true, updateLabel adds " *" to the label and a required-hint string to its content
     * description; it stays false unless the attribute is read.
     */
    private var required = false
    /**
     * Label read from the hint attribute; it is shown as the field hint while the field is empty
     * and unfocused, and as the label otherwise.
     */
    private var labelText: CharSequence? = null

    val editTextField: EditText
        get() = binding.addressTextField

    /**
     * Trimmed contents, so a field holding only spaces reads as empty.
     */
    val text: String
        get() = binding.addressTextField.text.toString().trim()

    init {
        binding = AddressInputLayoutBinding.inflate(LayoutInflater.from(context), this)

        binding.addressTextField.onFocusChangeListener = this
        binding.addressTextField.addTextChangedListener(this)

        // In the layout editor no attributes are read, so the field keeps its inflated defaults
        // and required stays false.
        if (!binding.root.isInEditMode) {

            val attributeSet = context.obtainStyledAttributes(attrs, StyleableRes.AddressInputLayout)

            // -1 marks a missing attribute, which leaves the inflated input type untouched.
            val inputType = attributeSet.getInt(StyleableRes.AddressInputLayout_inputType, -1)
            if (inputType != -1) {
                setInputType(inputType)
            }

            labelText = attributeSet.getString(StyleableRes.AddressInputLayout_hint)
            labelText?.let {
                setHintText(labelText)
            }

            // A missing maxLength yields -1, which setMaxLength ignores; a value such as 40
            // installs a LengthFilter capping input at 40 characters, replacing any filters
            // already on the field.
            setMaxLength(attributeSet.getInt(StyleableRes.AddressInputLayout_maxLength, -1))

            setAutoFill(attributeSet.getBoolean(StyleableRes.AddressInputLayout_autoFill, false))

            required = attributeSet.getBoolean(StyleableRes.AddressInputLayout_required, false)
            // Every attribute must be read before this call, because the typed array cannot be
            // used after it is recycled.
            attributeSet.recycle()
        }
    }

    /**
     * Takes a resolved colour int from ContextCompat.getColor and uses it directly as the
     * divider's background.
     */
    private fun setDividerColor(@ColorInt resId: Int) {
        binding.divider.setBackgroundColor(resId)
    }

    private fun setHintText(hintText: CharSequence?) {
        binding.addressTextField.hint = hintText
    }

    private fun setLabel(label: CharSequence?) {
        binding.label.text = label
    }

    private fun setError(error: CharSequence?) {
        binding.error.text = error
    }

    private fun setInputType(type: Int) {
        binding.addressTextField.inputType = type
    }

    private fun setLabelColor(@ColorInt resId: Int) {
        binding.label.setTextColor(resId)
    }

    private fun setAutoFill(autofill: Boolean) {
        // Autofill hints exist only from API 26; on older devices, or when the flag is false, the
        // field is left unchanged.
        if (autofill && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.addressTextField.setAutofillHints(View.AUTOFILL_HINT_POSTAL_ADDRESS)
            binding.addressTextField.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
        }
    }

    private fun setMaxLength(length: Int) {
        if (length != -1) {
            binding.addressTextField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        }
    }

    /**
     * The order matters: the error text and label go in first, then the hint is blanked so the
     * label text is not shown twice, then label and divider take the error colour. Any later text
     * change runs resetState and clears all of this, so call it after setting text.
     */
    fun setInputError(error: String?) {
        setError(error)
        updateLabel()
        setHintText("")
        val errorColor = ContextCompat.getColor(context, ColorRes.colorError)
        setLabelColor(errorColor)
        setDividerColor(errorColor)
    }

    /**
     * Required by TextWatcher; only afterTextChanged reacts to edits.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Every edit, whether typed or made through setText, clears an error and restores the default
     * colours.
     */
    override fun afterTextChanged(s: Editable?) {
        resetState()
    }

    /**
     * Both branches start from the reset state; gaining focus then sets the divider to the accent
     * colour while the label keeps the default colour.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val inactiveColor = ContextCompat.getColor(context, ColorRes.colorDefault)

        setLabelColor(inactiveColor)

        setDividerColor(inactiveColor)

        resetState()

        // Losing focus with an empty field moves the label text back into the hint and blanks the
        // label; if text is present, the label stays visible.
        if (!hasFocus) {
            if (binding.addressTextField.text == null || binding.addressTextField.text!!.isEmpty()) {
                setHintText(labelText)
                setLabel("")
            }
        }

        if (hasFocus) {

            // While the field is focused and empty its hint is cleared, so the label text is
            // passed to accessibility through the content description; once text exists, the
            // description is blanked so the text itself is read.
            if (binding.addressTextField.text == null || binding.addressTextField.text!!.isEmpty()) {
                binding.addressTextField.contentDescription = labelText
            } else {
                binding.addressTextField.contentDescription = ""
            }

            setHintText("")

            updateLabel()

            setDividerColor(ContextCompat.getColor(context, ColorRes.colorAccent))
        }
    }

    /**
     * For a label "Street" with required set, the label shows "Street *" and its description is
     * "Street" followed by the required-hint string.
     */
    private fun updateLabel() {
        if (required) {
            setLabel(labelText.toString() + " *")
            binding.label.contentDescription = labelText.toString() + context.getString(ConfigStrings.requiredHint)
        } else {
            setLabel(labelText)
            binding.label.contentDescription = labelText
        }
    }

    /**
     * Public so callers can clear an error; it always shows the label through updateLabel, even
     * when the field is empty and unfocused.
     */
    fun resetState() {
        setError("")
        updateLabel()
        val inactiveColor = ContextCompat.getColor(context, ColorRes.colorDefault)
        setLabelColor(inactiveColor)
        setDividerColor(inactiveColor)
    }

    /**
     * Setting text clears any error twice over, once through afterTextChanged and again in the
     * direct call.
     */
    fun setText(text: CharSequence?) {
        binding.addressTextField.setText(text)
        resetState()
    }
}
