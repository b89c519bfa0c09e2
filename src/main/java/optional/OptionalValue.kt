package optional

/**
 * Carries a value that may be null through an RxJava 2 stream, which does not allow null items.
 */
class OptionalValue<T>(val value: T?)
