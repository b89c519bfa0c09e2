package app.usecase

/** The use cases' finally callback where the caller has nothing to do when a call ends. */
class ErrorHandler(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
