package app.ui.common

import android.text.InputFilter
import android.text.Spanned

/** Keeps typed and pasted text to letters, digits, spaces and punctuation; emoji are dropped. */
class CommonInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.getType(c) != Character.SURROGATE.toInt() && Character.getType(c) != Character.OTHER_SYMBOL.toInt()) kept.append(c)
        }
        // null keeps the source as it is.
        return if (kept.length == end - start) null else kept
    }
}
