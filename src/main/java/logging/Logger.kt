package logging

import android.util.Log

/** Debug log of the older screens. */
object Logger {

    private const val TAG = "Jalledor"

    @JvmStatic
    fun d(error: Throwable) {
        Log.d(TAG, error.message, error)
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
