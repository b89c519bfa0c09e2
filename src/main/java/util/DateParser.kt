package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses the ISO 8601 date-times of the GraphQL Datetime scalar, with or without fractional
 * seconds, with a zone offset or Z.
 */
object DateParser {

    private val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")

    @JvmStatic
    @Throws(ParseException::class)
    fun parse(text: String): Date {
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                return format.parse(text)!!
            } catch (e: ParseException) {
                // tries the next pattern
            }
        }
        throw ParseException("Unparseable date: $text", 0)
    }
}
