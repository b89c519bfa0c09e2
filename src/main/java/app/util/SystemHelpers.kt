/*
 * Gathers stateless static helpers in a companion object next to an abstract, callback-driven
 * use-case base. The helpers read a Reader fully into a string, set status-bar appearance by API
 * level, map a ProductEntity to a ProductUiModel, and validate numeric barcodes by integer format
 * code using check-digit arithmetic. They also cycle a counter, wait for a producer channel to
 * close, probe for an Android class, and filter HTTP hop-by-hop headers. parseBarcode relies on
 * isValidEan13 for formats 512 and 1024. Subclasses implement invokeSuspending, and execute
 * launches it in the caller's scope through GuardedRunner.
 */
package app.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import barcode.ValidationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import app.product.model.ProductEntity
import app.product.model.ProductUiModel
import app.suspend.GuardedRunner
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

abstract class SystemHelpers {

    constructor()

    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int)

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun readAll(reader: Reader): String {
            val sb = StringWriter()
            val buf = CharArray(8192);
            // Reads in 8192-char chunks until read returns -1, and a read of 0 simply loops again;
            // an IOException from read propagates, and the reader is left open for the caller to
            // close.
            var len = reader.read(buf);
            while (len >= 0) {
                sb.write(buf, 0, len);
                len = reader.read(buf);
            }
            return sb.toString();
        }





        @JvmStatic
        fun setLightStatusBars(window: Window, lightIcons: Boolean) {
            // On API 30 and above the insets controller sets the light-status-bar appearance
            // directly from lightIcons.
            if (Build.VERSION.SDK_INT >= 35) {
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightIcons
            } else if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightIcons
            } else {
                @Suppress("DEPRECATION")
                window.decorView.apply {
                    // Below API 30 the flag instead drives three layout flags: true clears them
                    // and false sets them, and all other systemUiVisibility bits are kept as they
                    // were.
                    systemUiVisibility = if (lightIcons)
                        systemUiVisibility and (
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                ).inv()
                    else
                        systemUiVisibility or (
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                )
                }
            }
        }


        @JvmStatic
        fun copyWith(entity: ProductEntity): ProductUiModel {
            // Copies ten fields one to one by name, with no field transformed or defaulted.
            return ProductUiModel(
                upc = entity.upc,
                styleName = entity.styleName,
                price = entity.price,
                storeNumber = entity.storeNumber,
                sku = entity.sku,
                itemName = entity.itemName,
                imageUrl = entity.imageUrl,
                productDetail = entity.productDetail,
                slug = entity.slug,
                secondaryImages = entity.secondaryImages,

                )
        }

        @JvmStatic
        fun parseBarcode(format: Int, raw: String): ValidationResult {
            // Empty or non-digit input gets the default ValidationResult whatever the format, so
            // every branch below can treat raw as digits only.
            if (raw.isEmpty()) return ValidationResult()
            if (!raw.all(Char::isDigit)) return ValidationResult()

            // Expands a zero-suppressed code (with or without number system digit) to 12 digits
            fun compressedCode(): String? {
                // Six digits take an implied leading 0 and get a computed check digit; eight
                // digits carry their own lead and check digit, and the lead must be 0 or 1.
                if (raw.length != 6 && raw.length != 8) return null
                val includesLead = raw.length == 8
                val lead = if (includesLead) raw[0] else '0'
                if (lead != '0' && lead != '1') return null

                val code = if (includesLead) raw.substring(1, 7) else raw
                if (code.length != 6 || !code.all(Char::isDigit)) return null

                val numbers = code.map { it - '0' }
                val lastDigit = numbers[5]
                val head: String
                val tail: String
                // The sixth digit decides where the zeros go; for example 425261 ends in 1, giving
                // head 42100 and tail 00526.
                when (lastDigit) {
                    in 0..2 -> {
                        head = "${numbers[0]}${numbers[1]}${lastDigit}00"
                        tail = "00${numbers[2]}${numbers[3]}${numbers[4]}"
                    }

                    3 -> {
                        head = "${numbers[0]}${numbers[1]}${numbers[2]}00"
                        tail = "000${numbers[3]}${numbers[4]}"
                    }

                    4 -> {
                        head = "${numbers[0]}${numbers[1]}${numbers[2]}${numbers[3]}0"
                        tail = "0000${numbers[4]}"
                    }

                    in 5..9 -> {
                        head = "${numbers[0]}${numbers[1]}${numbers[2]}${numbers[3]}${numbers[4]}"
                        tail = "0000$lastDigit"
                    }

                    else -> return null
                }

                if (head.length != 5 || tail.length != 5) return null

                val expanded = lead + head + tail
                if (!expanded.all(Char::isDigit)) return null

                // Compute check digit
                val digits = expanded.map { it - '0' }
                var sum = 0
                // Weights run 3, 1, 3, and so on from the rightmost of the 11 digits; for 04252614
                // the expansion 04210000526 sums to 46, so the check digit is 4, it matches raw,
                // and the result is 042100005264.
                for (i in digits.indices.reversed()) {
                    val posFromRight = digits.size - i
                    val weight = if (posFromRight % 2 == 1) 3 else 1
                    sum += digits[i] * weight
                }
                // Adding 48 turns 0..9 into the characters '0'..'9' so the digit can be compared
                // with raw.last() and appended.
                val checkDigit = ((10 - (sum % 10)) % 10).let { 48 + it }.toChar()

                // Only the 8-digit form is checked against a given check digit; the 6-digit form
                // just gets the computed one appended.
                if (includesLead && raw.last() != checkDigit) return null
                return expanded + checkDigit
            }

            return when (format) {
                // Format 1 is accepted as it is, with no length or checksum test.
                1 -> ValidationResult(true, raw, 1)

                64 -> {
                    val ints = raw.map { it - '0' }
                    val checksum = when {
                        // For eight digits, indices 0, 2, 4 and 6 weigh 3 and indices 1, 3 and 5
                        // weigh 1; for example 96385074 gives 72+14=86, so the check is 4 and
                        // matches the last digit, while any other length fails.
                        raw.length == 8 -> (10 - (
                                3 * (ints[0] + ints[2] + ints[4] + ints[6]) +
                                        ints[1] + ints[3] + ints[5]
                                ) % 10) % 10

                        else -> null
                    }
                    if (checksum != null && (raw.last() - '0') == checksum)
                        ValidationResult(true, raw, 64)
                    else
                        ValidationResult()
                }

                32 -> {
                    val ints = raw.map { it - '0' }
                    val checksum = when {
                        // For thirteen digits, even indices below 12 weigh 1 and odd indices weigh
                        // 3; for example 4006381333931 gives 20+69=89, so the check is 1.
                        raw.length == 13 -> (10 - (
                                ints.filterIndexed { i, _ -> i < 12 && i % 2 == 0 }.sum() +
                                        3 * ints.filterIndexed { i, _ -> i % 2 != 0 }.sum()
                                ) % 10) % 10

                        else -> null
                    }
                    if (checksum != null && (raw.last() - '0') == checksum)
                        ValidationResult(true, raw, 32)
                    else
                        ValidationResult()
                }

                // isValidEan13 returns false for any length but 12, so only 12-digit input passes
                // here.
                512 -> if (isValidEan13(raw)) ValidationResult(true, raw, 512) else ValidationResult()

                1024 -> {
                    // A code that fails expansion or its check gets the default result; a valid
                    // one returns the 12-digit expansion, reported under format 512 rather than
                    // 1024.
                    val expanded = compressedCode() ?: return ValidationResult()
                    if (isValidEan13(expanded)) ValidationResult(true, expanded, 512) else ValidationResult()
                }

                else -> ValidationResult()
            }
        }





        @JvmStatic
        fun nextCode(code: Int): Int = when (code) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            7 -> 8
            8 -> 9
            9 -> 10
            10 -> 11
            11 -> 12
            12 -> 13
            13 -> 14
            14 -> 15
            15 -> 16
            16 -> 17
            else -> 0
        }





        @JvmStatic
        suspend fun produceUntilClosed(
            scope: ProducerScope<*>,
            block: () -> Unit
        ) {
            // The producer coroutine is itself the Job in its context, so this identity check
            // rejects calls from any other coroutine.
            if (coroutineContext[Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // Suspends until the channel closes, and the finally runs block even if the
                // waiting coroutine is cancelled, so the cleanup happens either way.
                suspendCancellableCoroutine<Unit> { cont ->
                    scope.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                block.invoke()
            }
        }













        @JvmStatic
        fun hasAndroidApplication(): Boolean {
            return try {
                // A null loader asks the bootstrap class loader and false skips static
                // initialization; any Exception, such as ClassNotFoundException, yields false.
                Class.forName(
                    "android.app.Application", false, null
                )
                true
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun isEndToEndHeader(name: String): Boolean =
            !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(
                name, ignoreCase = true
            ) && !"Proxy-Authenticate".equals(
                name, ignoreCase = true
            ) && !"Proxy-Authorization".equals(
                name, ignoreCase = true
            ) && !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(
                name, ignoreCase = true
            ) && !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(
                name, ignoreCase = true
            )

        @JvmStatic
        fun isValidEan13(d12: String): Boolean {
            if (d12.length != 12) return false
            val ints = d12.map { it - '0' }
            var odd = 0
            // Indices 0, 2, … 10 weigh 3 and indices 1, 3, … 9 weigh 1, then the result is
            // compared with index 11; for example 036000291452 gives 42+16=58, so the check is 2.
            // parseBarcode only reaches this with digits.
            for (i in 0 until 11 step 2) odd += ints[i]
            var even = 0
            for (i in 1 until 11 step 2) even += ints[i]
            val checkDigit = (10 - (odd * 3 + even) % 10) % 10
            return (d12.last() - '0') == checkDigit
        }


        const val NO_OPTIONS = 0x00000000
        const val NO_FLAGS = 0x00000000
    }

    /** The use case's own work; [execute] runs it off the main thread. */
    abstract suspend fun invokeSuspending(data: Any?): Any?

    /**
     * Runs the use case with [params] in [scope]: its result goes to [onSuccess], any error to
     * [onFailure] (an error thrown by onSuccess too), and [onFinished] runs after either.
     */
    open fun execute(
        scope: CoroutineScope,
        params: Any?,
        onSuccess: (Any?) -> Unit,
        onFailure: (Throwable) -> Unit,
        onFinished: () -> Unit,
    ) {
        // The launched coroutine's own scope is handed to a GuardedRunner built from the
        // callbacks, this instance and params; execute returns at once and does not give the Job
        // to the caller.
        scope.launch { GuardedRunner(onSuccess, onFailure, onFinished, this@SystemHelpers, params)(this) }
    }
}
