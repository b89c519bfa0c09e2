package listeners

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Kind 4: listener of the remote-config fetch (the failure is logged). Kind 5: pads the content view
 * by the system bars' insets.
 */
class Callback(private val kind: Int) : OnCompleteListener<Void>, OnApplyWindowInsetsListener {
    override fun onComplete(task: Task<Void>) {
        if (!task.isSuccessful) android.util.Log.w("RemoteConfig", "fetch failed", task.exception)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
