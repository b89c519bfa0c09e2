/*
 * Pairs a spinner with a label, a divider and error text, and restyles them as the selection
 * changes. The label text and the required flag come from XML attributes. On each selection the
 * spinner's shown view gets the spinner font, and position 0 is treated as a hint that hides the
 * label. setInputError switches to error colours and text until the next selection resets the
 * style through setLabel.
 */
package com.jalledor.android.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import coreui.ConfigStrings
import coreui.CoreColors
import coreui.CoreFonts
import coreui.CoreStyleables
import databinding.SpinnerInputLayoutBinding

class SpinnerInputLayout(ctx: Context, attrs: AttributeSet?)
  : RelativeLayout(ctx, attrs), AdapterView.OnItemSelectedListener {

  private val binding = SpinnerInputLayoutBinding.inflate(LayoutInflater.from(ctx), this).apply {
    spinner.onItemSelectedListener = this@SpinnerInputLayout
  }

  private var label: CharSequence? = null
  private var required = false

  init {
    val v = binding.root
    // Styled attributes are not read in the layout editor preview, so label stays null there.
    if (!v.isInEditMode) {
      ctx.obtainStyledAttributes(attrs, CoreStyleables.SpinnerInputLayout).apply {
        val label = getString(CoreStyleables.SpinnerInputLayout_label)
        if (label != null) {
          this@SpinnerInputLayout.label = label
        }
        required = this.getBoolean(CoreStyleables.SpinnerInputLayout_required, false)
        recycle()
      }
    }
  }

  private fun resetStyle() {
    setError("")
    setLabelColor(ContextCompat.getColor(context, CoreColors.inputDefault))
    setDividerColor(ContextCompat.getColor(context, CoreColors.inputDefault))
  }

  private fun setDividerColor(colorInt: Int) = binding.divider.setBackgroundColor(colorInt)

  private fun setError(err: CharSequence?) {
    binding.errorText.text = err
  }

  private fun setLabel(lbl: CharSequence?) {
    resetStyle()
    // When the field is required, an empty label leaves the previous label text in place; only the
    // colours and error are reset.
    if (required) {
      if (!lbl.isNullOrEmpty()) {
        binding.labelText.text = "$lbl *"
        // Screen readers get the label plus the required suffix instead of the asterisk.
        binding.labelText.contentDescription = lbl.toString() + context.getString(ConfigStrings.requiredSuffix)
      }
    } else {
      binding.labelText.text = lbl
      binding.labelText.contentDescription = lbl
    }
  }

  private fun setLabelColor(colorRes: Int) = binding.labelText.setTextColor(colorRes)

  fun getSelectedItemPosition() = binding.spinner.selectedItemPosition

  override fun onItemSelected(adapter: AdapterView<*>?, view: View?, pos: Int, id: Long) {
    val typeface = ResourcesCompat.getFont(context, CoreFonts.spinnerText)
    try {
      (adapter?.getChildAt(0) as TextView).typeface = typeface
      (adapter?.getChildAt(0) as TextView).textSize = 16f

      if (pos == 0) {
        setLabel("")
        (adapter?.getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(context, CoreColors.hintText))
      }
      else {
        setLabel(label)
        (adapter?.getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(context, CoreColors.primaryText))
      }

    }
    catch (error: Exception) {
    }

  }

  override fun onNothingSelected(adapterView: AdapterView<*>?) {
  }

  fun setData(adapter: SpinnerAdapter) {
    binding.spinner.adapter = adapter
  }

  fun setInputError(err: CharSequence?) {
    setLabelColor(ContextCompat.getColor(context, CoreColors.error))
    setDividerColor(ContextCompat.getColor(context, CoreColors.error))
    setError(err)
    // The asterisk is appended whether or not the field is required.
    binding.labelText.text = context?.getString(ConfigStrings.errorLabel) + " *"
  }

  fun setSelection(index: Int) {
    binding.spinner.setSelection(index)
  }

  fun setSpinnerEnabled(enabled: Boolean) {
    binding.spinner.isEnabled = enabled
  }

}
