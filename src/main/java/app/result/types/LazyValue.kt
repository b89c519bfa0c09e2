package app.result.types

/** A value computed on first read. */
interface LazyValue<out T> {
    val value: T
}

/** Marks a lazy value that has not been computed yet. */
internal object UninitializedValue
