package app.util

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.AppInfoHeaderBinding

/** View binding of the app info screen (layout 2131492892): the row list and its header. */
class AppInfoBinding(val root: ConstraintLayout, val list: LinearLayout, val header: AppInfoHeaderBinding)
