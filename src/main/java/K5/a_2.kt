@file:JvmName("a_2")

package K5

import J5.D_2
import J5.h
import J5.y_2

/** Lowercase hexadecimal digits. */
@JvmField
val a: ByteArray = "0123456789abcdef".toByteArray(j5.a_2.a)

/** Reads the line that ends at index [newline] (a '\n') and consumes its '\n' or '\r\n' terminator. */
fun h.a(newline: Long): String {
    return when {
        // The newline > 0 check keeps g from reading index -1. For "ab\r\n", newline is 3: two
        // bytes are read and two skipped.
        newline > 0 && g(newline - 1) == '\r'.code.toByte() -> {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = g0(newline - 1L, j5.a_2.a)
            i0(2L) ; result
        } else -> {
            // Read everything until '\n', then skip the '\n'.
            val result = g0(newline, j5.a_2.a); i0(1L); result
        }
    }
}

/**
 * Walks the trie of [options] over the bytes of this buffer and returns the matched option's index,
 * -1 if none matches, or -2 if [reportTruncated] is set and the bytes run out before a match ends.
 */
fun h.b(options: y_2, reportTruncated: Boolean): Int {
    // An empty buffer has no head segment, so no option can match yet.
    val head = M ?: return if (reportTruncated) -2 else -1

    var pos = head.b
    var limit = head.c
    var data = head.a
    var segment: D_2? = head
    // Holds the last option whose bytes ended on the path so far; it is returned when a later byte
    // diverges.
    var prefixIndex = -1
    var triePos = 0

    scan@ while (true) {
        val trie = options.N
        // Each node begins with a marker and a prefix option index, -1 meaning none; a negative
        // marker is a scan of that many bytes.
        val scanOrSelect = trie[triePos]
        val possiblePrefixIndex = trie[triePos + 1]
        triePos += 2
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }
        // Input ran out after the previous step; the loop stops only after recording this node's
        // prefix.
        if (segment == null) break@scan

        var nextStep: Int
        var nextPos: Int
        if (scanOrSelect < 0) {
            // Scan node: every listed byte must match in order.
            val trieLimit = triePos + scanOrSelect * -1
            while (true) {
                nextPos = pos + 1
                val byte = data[pos].toInt() and 0xff
                val nextTriePos = triePos + 1
                if (byte != trie[triePos]) return prefixIndex
                val scanComplete = nextTriePos == trieLimit
                if (nextPos == limit) {
                    // Segments form a ring, so arriving back at head means every byte was
                    // consumed.
                    segment = segment!!.f!!
                    nextPos = segment.b
                    limit = segment.c
                    data = segment.a
                    if (segment === head) {
                        if (!scanComplete) break@scan
                        segment = null
                    }
                }
                if (scanComplete) {
                    nextStep = trie[nextTriePos]
                    break
                }
                pos = nextPos
                triePos = nextTriePos
            }
        } else {
            // Select node: the byte must equal one of the listed values.
            nextPos = pos + 1
            val byte = data[pos].toInt() and 0xff
            val selectLimit = triePos + scanOrSelect
            while (true) {
                if (triePos == selectLimit) return prefixIndex
                if (byte == trie[triePos]) {
                    nextStep = trie[triePos + scanOrSelect]
                    if (nextPos == limit) {
                        segment = segment!!.f!!
                        nextPos = segment.b
                        limit = segment.c
                        data = segment.a
                        if (segment === head) {
                            segment = null
                        }
                    }
                    break
                }
                triePos++
            }
        }
        // A non-negative step is a matched option's index; a negative one is the negated position
        // of the next node.
        if (nextStep >= 0) return nextStep
        triePos = -nextStep
        pos = nextPos
    }
    // Only reached when the bytes ran out mid-match.
    return if (reportTruncated) -2 else prefixIndex
}
