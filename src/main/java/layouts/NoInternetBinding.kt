package layouts

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of the no-internet screen (layout 2131492894). */
class NoInternetBinding(val root: ConstraintLayout, val retryButton: AppCompatButton)
