package app.usecase

/**
 * The last callback of a use case's execute, run once the call is done; kind 1 does nothing.
 */
class ErrorHandler(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
