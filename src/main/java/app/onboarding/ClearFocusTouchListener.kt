package app.onboarding

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the keyboard on touch and clears focus from the e-mail field when it is empty.
 */
class ClearFocusTouchListener(
    private val view: View,
    private val fragment: OnboardingFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val inputManager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        // A null text gives null, not 0, so focus is cleared only when the field is actually
        // empty.
        if (fragment.bind.emailInput.getText()?.length == 0) {
            fragment.bind.inputLayout.clearFocus()
            fragment.bind.emailInput.text?.clear()
        }
        // Returning false leaves the touch unconsumed, so normal handling still runs.
        return false
    }
}
