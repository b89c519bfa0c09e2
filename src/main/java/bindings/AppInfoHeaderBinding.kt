package bindings

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalledor.android.R

/** View binding of the app info header: back button and title. */
class AppInfoHeaderBinding private constructor(val root: View, val backButton: AppCompatImageView, val titleView: TextView) {
    companion object {
        fun bind(view: View) = AppInfoHeaderBinding(view, view.findViewById(R.id.backButton)!!, view.findViewById(R.id.titleView)!!)
    }
}
