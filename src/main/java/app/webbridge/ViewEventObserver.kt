package app.webbridge

import androidx.lifecycle.Observer

/** Hands each value, null included, to a handler function; kind tells the handlers apart and is not read here. */
class ViewEventObserver<T>(private val handler: (T) -> Unit) : Observer<T> {

    constructor(kind: Int, handler: (T) -> Unit) : this(handler)

    override fun onChanged(value: T) {
        handler(value)
    }
}
