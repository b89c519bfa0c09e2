/*
 * Failure state for the category screen, holding only a message.
 */
package app.category

data class Error(val error: String) : CategoryState()
