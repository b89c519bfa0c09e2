/*
 * A ViewEvent holding a nullable response string, compared by value.
 */
package app.webbridge

data class ShouldOverrideUrl(
	val response: String?
): ViewEvent()
