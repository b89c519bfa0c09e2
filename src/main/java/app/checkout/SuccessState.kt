/*
 * Success result holding any response body, which may be null.
 */
package app.checkout

@Suppress("unused")
data class SuccessState(
    @JvmField val response: Any?,
) : ResultState() {
    override fun toString(): String = "Success(response=$response)"
}
