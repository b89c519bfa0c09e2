/*
 * Wraps an edit text in a boxed container with a label above it and an error line below it. Input
 * type, hint, hint colour and font are read from XML attributes. The view listens to its own
 * field's focus: every change clears the error, dims the label and restores the default box. On
 * gaining focus it also moves the label text from the hint into the label, applies the accent
 * colour to the label and swaps in the focused box. Typing alone does not clear an error; only a
 * focus change or a call to setError does.
 */
package com.jalledor.android.core.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import databinding.MaterialEditTextLayoutBinding
import res.ColorRes
import res.DrawableRes
import res.StyleableRes

class MaterialEditTextLayout(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs), View.OnFocusChangeListener {
    private val binding: MaterialEditTextLayoutBinding
    @Px
    private var paddingPx: Int = 0
    private var labelText: CharSequence? = null

    val text: String
        get() = binding.editText.text.toString().trim()

    init {
        paddingPx = dpToPx(6)
        binding = MaterialEditTextLayoutBinding.inflate(LayoutInflater.from(context), this)

        binding.editText.onFocusChangeListener = this

        if (!binding.root.isInEditMode) {

            val attributeSet = context.obtainStyledAttributes(attrs, StyleableRes.MaterialEditTextLayout)

            val inputType = attributeSet.getInt(StyleableRes.MaterialEditTextLayout_inputType, -1)
            if (inputType != -1) {
                setInputType(inputType)
            }
            labelText = attributeSet.getString(StyleableRes.MaterialEditTextLayout_hint)
            labelText?.let {
                setHintText(labelText)
            }

            // With no hintColor attribute, the layout's own hint colour is kept.
            if (attributeSet.hasValue(StyleableRes.MaterialEditTextLayout_hintColor)) {
                setHintColor(attributeSet.getColor(StyleableRes.MaterialEditTextLayout_hintColor, 0))
            }
            // A missing typeface attribute yields -1, which setTypeface ignores.
            setTypeface(attributeSet.getResourceId(StyleableRes.MaterialEditTextLayout_typeface, -1))
            attributeSet.recycle()
        }
    }

    @Px
    private fun dpToPx(@Dimension dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    private fun applyPadding() {
        // Padding is applied again after the background box has been replaced
        binding.container.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
    }

    private fun setHintText(hintText: CharSequence?) {
        binding.editText.hint = hintText
    }

    private fun setHintColor(@ColorInt resId: Int) {
        binding.editText.setHintTextColor(resId)
    }

    /**
     * A null or empty label also blanks the content description, so an empty label is not
     * announced.
     */
    private fun setLabel(label: CharSequence?) {
        binding.labelView.text = label
        if (label == null || label.isEmpty()) {
            binding.labelView.contentDescription = ""
        } else {
            binding.labelView.contentDescription = label
        }
    }

    private fun setInputType(type: Int) {
        binding.editText.inputType = type
    }

    /**
     * One font is applied to the label, the error and the field together, so all three stay
     * matched.
     */
    private fun setTypeface(fontId: Int) {
        if (fontId != -1) {
            val font = ResourcesCompat.getFont(context, fontId)
            binding.labelView.typeface = font
            binding.errorText.typeface = font
            binding.editText.typeface = font
        }
    }

    fun setLabelColor(@ColorInt resId: Int) {
        binding.labelView.setTextColor(resId)
    }

    /**
     * Each focus change first resets the label colour, the error and the box; gaining focus then
     * overrides them with the focused look.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        setLabelColor(ContextCompat.getColor(context, ColorRes.colorInactive))
        setError("")
        setBackgroundBox(ContextCompat.getDrawable(context,DrawableRes.backgroundDefault))

        // Losing focus with an empty field moves the label text back into the hint and blanks the
        // label; if text is present, the label stays.
        if (!hasFocus) {
            if (binding.editText.text == null || binding.editText.text!!.isEmpty()) {
                setHintText(labelText)
                setLabel("")
            }
        }

        if (hasFocus) {
            // While the field is focused and empty the hint is cleared, so the label text is
            // passed to accessibility through the field's content description.
            if (binding.editText.text == null || binding.editText.text!!.isEmpty()) {
                binding.editText.contentDescription = labelText
            } else {
                binding.editText.contentDescription = ""
            }

            setHintText("")
            setLabel(labelText)

            setLabelColor(ContextCompat.getColor(context, ColorRes.colorAccent))

            setBackgroundBox(ContextCompat.getDrawable(context, DrawableRes.backgroundFocused))
        }
    }

    /**
     * Shows the label and clears the hint whatever the focus or content, and makes the field
     * focusable; label colour and box are left as they are.
     */
    fun resetField() {
        binding.labelView.text = labelText
        binding.labelView.contentDescription = labelText
        setHintText("")
        binding.editText.isFocusable = true
    }

    /**
     * Setting a background can replace the view's padding with the drawable's own, so applyPadding
     * runs after each swap.
     */
    fun setBackgroundBox(background: Drawable?) {
        binding.container.background = background
        applyPadding()
    }

    /**
     * Unlike a focus change, setting text leaves the error, label and box unchanged.
     */
    fun setText(text: CharSequence?) {
        binding.editText.setText(text)
    }

    /**
     * Null and empty are treated alike: the text is set as given and the content description is
     * blanked.
     */
    fun setError(error: String?) {
        binding.errorText.text = error
        if (error == null || error.isEmpty()) {
            binding.errorText.contentDescription = ""
        } else {
            binding.errorText.contentDescription = error
        }
    }
}
