package com.jalledor.android.core.view.callback

/** A list screen's callback for a tapped card row. */
interface ViewCallbacks {
    fun onCardSelected(i: Int)
}
