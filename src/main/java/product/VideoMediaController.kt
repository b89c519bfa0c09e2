package product

import android.content.Context
import android.view.KeyEvent
import android.widget.MediaController

/** Playback controls of the full-screen video; back closes the screen through onClose. */
class VideoMediaController(context: Context, useFastForward: Boolean, private val onClose: () -> Unit) :
    MediaController(context, useFastForward) {

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) onClose()
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
