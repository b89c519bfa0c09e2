/*
 * Wraps an optional response string as a ViewEvent, with value equality from the data class.
 */
package app.webbridge

data class PageFinish(
	val response: String?
): ViewEvent()
