package app.common

/** A box for one value handed between the app's component and the objects it builds. */
class ValueHolder(@JvmField var value: Any? = null)
