package com.jalledor.android.databinding

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of the push-permission prompt (layout 2131492928). */
class ActivityBlueshiftAlertBinding(
    val root: ConstraintLayout,
    val firstButton: Button,
    val secondButton: Button,
    val description: TextView,
    val title: TextView,
)
