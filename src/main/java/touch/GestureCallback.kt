package touch

/** Told where a double tap happened. */
interface GestureCallback {
    fun onDoubleTap(x: Float, y: Float)
}
