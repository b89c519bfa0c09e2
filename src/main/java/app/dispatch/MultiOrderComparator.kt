/*
 * Orders values in one of six ways, picked by the opcode given at construction. The opcode and the
 * value types must match, since a mismatched argument fails its cast when compare runs. Opcodes 0
 * and 1 use ordering that the values provide themselves, and opcodes 2 and 3 forward file pairs to
 * static helpers. The remaining branches order file names by number, byte arrays by length then
 * content, and sizes by area.
 */
package app.dispatch

import android.util.Size

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence

import ordering.Ranked
import text.Numbers
import text.Strings

import java.io.File
import java.util.Comparator

// Compares two values in one of several ways, chosen by opcode.
class MultiOrderComparator(
    val opcode: Int
) : Comparator<Any?> {

    override fun compare(p1: Any?, p2: Any?): Int {
        when (opcode) {
            0 -> {
                val entry = p1 as NamedEntry
                val otherEntry = p2 as NamedEntry
                return entry.key.compareTo(otherEntry.key)
            }
            1 -> {
                val ranked = p1 as Ranked
                val otherRanked = p2 as Ranked
                // The sign of the rank difference gives the order. For example, ranks 3 and 7 give
                // -4, so the first value sorts earlier.
                return ranked.rank() - otherRanked.rank()
            }
            2 -> {
                val file = p1 as File
                val file2 = p2 as File
                return CrashlyticsReportPersistence.d(file, file2)
            }
            3 -> {
                val file = p1 as File
                val file2 = p2 as File
                return CrashlyticsReportPersistence.c(file, file2)
            }
            4 -> {
                // Orders files by the number in their names, underscores removed; unparsable names count as 0
                val file = p1 as File
                val file2 = p2 as File
                val t1 = Numbers.parseLong(Strings.replace(file.getName(), "_", ""))
                val longValue = t1 ?: 0L
                val t2 = Numbers.parseLong(Strings.replace(file2.getName(), "_", ""))
                val longValue2 = t2 ?: 0L
                // The values are compared explicitly rather than subtracted, so the result is
                // always -1, 0 or 1. For example, "1_000" becomes 1000, which is greater than 999,
                // giving 1.
                return if (longValue < longValue2) -1 else if (longValue == longValue2) 0 else 1
            }
            5 -> {
                // Shorter arrays first, then the first differing byte decides
                val bArr1 = p1 as ByteArray
                val bArr2 = p2 as ByteArray
                // The loop scans the whole array but only the first differing pair is recorded.
                // Bytes are signed, so their values range from -128 to 127. For example, [1, 5]
                // against [1, 3] gives 2, [1] against [1, 2] gives -1, and equal arrays give 0.
                val c = if (bArr1.size == bArr2.size) {
                    var intValue = 0
                    for (i in bArr1.indices) {
                        val b2 = bArr1[i]
                        val b3 = bArr2[i]
                        if (b2 != b3 && intValue == 0) {
                            intValue = b2.toInt() - b3.toInt()
                        }
                    }
                    intValue
                } else {
                    bArr1.size - bArr2.size
                }
                return c
            }
            else -> {
                // Any opcode other than 0 to 5 orders sizes by area only. Width is widened to Long
                // before multiplying, so large products do not overflow Int. For example,
                // 1920x1080 (2073600) against 1280x720 (921600) gives 1, and 1080x1920 equals
                // 1920x1080.
                val size = p1 as Size
                val size2 = p2 as Size
                return java.lang.Long.signum(
                    (size.getWidth().toLong() * size.getHeight()) - (size2.getWidth().toLong() * size2.getHeight())
                )
            }
        }
    }
}
