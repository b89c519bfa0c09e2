/*
 * Shows a quantity with minus and plus buttons and streams each chosen quantity through
 * selectNumberUpdate. Every value pushed into the subject, by setQuantity or the buttons, comes
 * back through the subscription in init, which redraws the number and both button states. The
 * buttons step by one from the current value, so they do nothing until a first quantity is set.
 */
package com.jalledor.android.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import coreui.CoreColors
import databinding.QuantityPickerBinding
import io.reactivex.subjects.BehaviorSubject

@SuppressLint("CheckResult")
class QuantityPicker(ctx: Context, attr: AttributeSet?) : FrameLayout(ctx, attr) {

    private val binding = QuantityPickerBinding.inflate(LayoutInflater.from(context), this, true)

    val selectNumberUpdate = BehaviorSubject.create<Int>()
    private var availableValues = listOf(0)

    private var range = IntRange(0, 0)

    private val disabledColor = ContextCompat.getColor(ctx, CoreColors.disabled)
    private val enabledColor = ContextCompat.getColor(ctx, CoreColors.primaryText)

    init {
        binding.minusButton.setOnClickListener { decrement() }
        binding.plusButton.setOnClickListener { increment() }
        selectNumberUpdate.subscribe { updateDisplay(it) }
    }

    private fun updateDisplay(newNumber: Int) {
        binding.quantityText.text = newNumber.toString()
        // A button is enabled only if one step stays in range: with range 1..5 and quantity 5,
        // minus is on and plus is off, since 6 is outside.
        setMinusButtonEnabled(range.contains(newNumber - 1))
        setPlusButtonEnabled(range.contains(newNumber + 1))
    }

    private fun setMinusButtonEnabled(shouldEnable: Boolean) {
        binding.minusButton.isEnabled = shouldEnable
        binding.minusButton.drawable.setColorFilter(
            if (shouldEnable) enabledColor else disabledColor,
            PorterDuff.Mode.SRC_IN)
    }

    private fun setPlusButtonEnabled(shouldEnable: Boolean) {
        binding.plusButton.isEnabled = shouldEnable
        binding.plusButton.drawable.setColorFilter(
            if (shouldEnable) enabledColor else disabledColor,
            PorterDuff.Mode.SRC_IN)
    }

    val selectedValue: Int get() {
        // Returns 0 before any quantity has been pushed.
        return selectNumberUpdate.value ?: 0
    }

    fun setAvailableValues(newValues: List<Int>) {
        availableValues = newValues
        // An empty list keeps the previous range, which is why the !! calls cannot fail. The
        // buttons are refreshed for the current quantity once a new range is set.
        if (newValues.isNotEmpty()) {
            // Only the smallest and largest values count, so for [1, 4] every number from 1 to 4
            // is reachable.
            range = IntRange(
                start = availableValues.minOrNull()!!,
                endInclusive = availableValues.maxOrNull()!!
            )
            selectNumberUpdate.value?.let { updateDisplay(it) }
        }
    }

    /**
     * The value is not checked against the range, so if it lies outside, both buttons may end up
     * disabled.
     */
    fun setQuantity(number: Int) = selectNumberUpdate.onNext(number)

    private fun increment() {
        selectNumberUpdate.value?.let {
            val newVal = it + 1
            selectNumberUpdate.onNext(newVal)
        }
    }

    private fun decrement() {
        selectNumberUpdate.value?.let {
            val newVal = it - 1
            selectNumberUpdate.onNext(newVal)
        }
    }
}
