package app.onboarding

import android.view.MotionEvent
import android.view.View

/**
 * Hides the keyboard on touch and clears focus from the e-mail field when it is empty.
 */
class ClearFocusTouchListener(
    private val view: View,
    private val fragment: OnboardingFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        ViewModelProviderHelper.hideKeyboard(view, fragment.requireContext())
        // A null text gives null, not 0, so focus is cleared only when the field is actually
        // empty.
        if (fragment.bind.emailInput.getText()?.length == 0) {
            fragment.bind.emailInputLayout.clearFocus()
            fragment.bind.emailInput.text?.clear()
        }
        // Returning false leaves the touch unconsumed, so normal handling still runs.
        return false
    }
}
