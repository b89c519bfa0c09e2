/*
 * Exposes Android's e-mail address pattern as a static Java field.
 */
package app.ui.common

import android.util.Patterns
import java.util.regex.Pattern

object EmailPatterns {
    @JvmField
    val EMAIL_PATTERN: Pattern = Patterns.EMAIL_ADDRESS
}
