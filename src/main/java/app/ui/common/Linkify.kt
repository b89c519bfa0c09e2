package app.ui.common

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat

/**
 * Builds bullet text from HTML points, one per line with a bullet gap of gapWidth; each link in a
 * point becomes a LinkSpan that hands its url to onClick.
 */
fun linkify(points: List<String>, gapWidth: Int, onClick: (String) -> Unit): CharSequence {
    val text = SpannableStringBuilder()
    points.forEachIndexed { index, point ->
        if (index > 0) text.append("\n")
        val start = text.length
        text.append(HtmlCompat.fromHtml(point, HtmlCompat.FROM_HTML_MODE_COMPACT).trim())
        text.setSpan(BulletSpan(gapWidth), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val spanStart = text.getSpanStart(span)
        val spanEnd = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(LinkSpan(onClick, span), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}
