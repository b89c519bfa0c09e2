/*
 * A data-class ViewEvent that carries one nullable response string.
 */
package app.webbridge

data class VisitedUrl(
	val response: String?,
): ViewEvent()
