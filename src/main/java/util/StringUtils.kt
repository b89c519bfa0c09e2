package util

import java.util.Locale

/** Text helpers of the store header: empty checks and capitalisation of store names. */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    /** The text with its first letter in upper case. */
    @JvmStatic
    fun capitalize(text: String?): String =
        text.orEmpty().replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** The text with the first letter of each word in upper case. */
    @JvmStatic
    fun capitalizeWords(text: String?): String =
        text.orEmpty().split(" ").joinToString(" ") { capitalize(it) }
}
