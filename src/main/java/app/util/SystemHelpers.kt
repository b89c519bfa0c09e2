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
import v5.u_2
import v5.v_2
import v5.z_2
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
            var len = reader.read(buf);
            // Reads until read returns -1. An empty reader yields an empty string.
            while (len >= 0) {
                sb.write(buf, 0, len);
                len = reader.read(buf);
            }
            return sb.toString();
        }


        @JvmStatic
        fun setViewTag(view: View, tag: d1.g_2) {
            // The tag is stored under the Glide custom view target id, not the view's plain tag.
            view.setTag(R.id.glide_custom_view_target_tag, tag)
        }



        @JvmStatic
        fun setLightStatusBars(window: Window, lightIcons: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                B.d_2.j(window, lightIcons)
            } else if (Build.VERSION.SDK_INT >= 30) {
                B.d_2.i(window, lightIcons)
            } else {
                @Suppress("DEPRECATION")
                window.decorView.apply {
                    // Below SDK 30, lightIcons clears the three layout flags and false sets them.
                    // All other visibility bits are kept.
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
            // Each listed field is copied straight from the entity with no conversion.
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
            // An empty string fails for every format.
            if (raw.isEmpty()) return ValidationResult()
            // Every character is a digit from here on, so subtracting '0' always yields 0 to 9.
            if (!raw.all(Char::isDigit)) return ValidationResult()

            // Expands a zero-suppressed code (with or without number system digit) to 12 digits
            fun compressedCode(): String? {
                if (raw.length != 6 && raw.length != 8) return null
                val includesLead = raw.length == 8
                val lead = if (includesLead) raw[0] else '0'
                if (lead != '0' && lead != '1') return null

                val code = if (includesLead) raw.substring(1, 7) else raw
                // The six-character slice is checked again, so both input lengths reach the
                // mapping below with six digits.
                if (code.length != 6 || !code.all(Char::isDigit)) return null

                val numbers = code.map { it - '0' }
                val lastDigit = numbers[5]
                val head: String
                val tail: String
                // The sixth data digit decides the layout. For 0 to 2 it joins the first two
                // digits in the head; for 3 and 4 it marks how many head digits come from the
                // code; for 5 to 9 it becomes the final digit of the tail.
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
                // Weights are counted from the right end of the 11 expanded digits: the rightmost
                // digit and every second one leftward get 3, the rest get 1.
                for (i in digits.indices.reversed()) {
                    val posFromRight = digits.size - i
                    val weight = if (posFromRight % 2 == 1) 3 else 1
                    sum += digits[i] * weight
                }
                // The computed digit d (0 to 9) is turned into its character by adding 48, the
                // code of '0'. For "425261" the sum is 46, so d is (10 - 6) % 10 = 4 and the
                // result is "042100005264".
                val checkDigit = ((10 - (sum % 10)) % 10).let { 48 + it }.toChar()

                // An 8-character input is the number system digit, six data digits and a check
                // digit, and that check digit must match the computed one. A 6-character input
                // carries no check digit, so the computed one is simply appended.
                if (includesLead && raw.last() != checkDigit) return null
                return expanded + checkDigit
            }

            return when (format) {
                1 -> ValidationResult(true, raw, 1)

                64 -> {
                    val ints = raw.map { it - '0' }
                    val checksum = when {
                        // EAN-8: indices 0, 2, 4 and 6 are weighted 3. For "96385074", 3 * 24 + 14
                        // = 86, so the check digit is 4.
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
                        // EAN-13: even indices below 12 are weighted 1 and odd indices are
                        // weighted 3. For "4006381333931", 20 + 3 * 23 = 89, so the check digit is
                        // 1.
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

                512 -> if (isValidEan13(raw)) ValidationResult(true, raw, 512) else ValidationResult()

                1024 -> {
                    val expanded = compressedCode() ?: return ValidationResult()
                    // A successful expansion is reported with the expanded 12-digit string and
                    // format 512, not the raw input and 1024.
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
            16 -> 17
            else -> 0
        }



        @JvmStatic
        suspend fun runAllSuspending(
            keys: List<suspend () -> Unit>,
            api: y0.k_2
        ) {
            val defaultCallbacks = mutableListOf<suspend () -> Unit>()
            // The transform hands data back unchanged and is only used to copy keys into the local
            // list.
            api.a { data ->
                defaultCallbacks.addAll(keys)
                data
            }

            var thrownException: Throwable? = null
            // Every callback runs even after one fails. The first Throwable is rethrown at the
            // end, and later ones are attached to it as suppressed.
            for (callback in defaultCallbacks) {
                try {
                    callback()
                } catch (t: Throwable) {
                    when (val previous = thrownException) {
                        null -> thrownException = t
                        else -> previous.addSuppressed(t)
                    }
                }
            }

            thrownException?.let { throw it }
        }


        @JvmStatic
        suspend fun produceUntilClosed(
            scope: ProducerScope<*>,
            block: () -> Unit
        ) {
            // The current Job must be the producer scope itself, so this cannot run from a child
            // coroutine of the producer.
            if (coroutineContext[Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    scope.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                // This runs in finally, so block runs both when the channel closes and when the
                // waiting coroutine is cancelled.
                block.invoke()
            }
        }

        @JvmStatic
        fun mergeHeaders(base: v_2, overrides: v_2): v_2 = u_2().apply {
            for (i in 0 until base.size) {
                val name = base.b(i)
                val value = base.h(i)
                // A base header is dropped only if it is a Warning whose value starts with "1", or
                // if it is an end-to-end header other than the three content headers that
                // overrides also carries. Content-Length, Content-Encoding, Content-Type and
                // hop-by-hop headers always come from base.
                if ((!"Warning".equals(
                        name, ignoreCase = true
                    ) || !value.startsWith("1")) && ("Content-Length".equals(
                        name, ignoreCase = true
                    ) || "Content-Encoding".equals(
                        name, ignoreCase = true
                    ) || "Content-Type".equals(
                        name, ignoreCase = true
                    ) || !isEndToEndHeader(name) || overrides.a(name) == null)
                ) {
                    this.a(name, value)
                }
            }

            // From overrides only end-to-end headers are taken, and never the three content
            // headers. They are appended after the base headers.
            for (i in 0 until overrides.size) {
                val name = overrides.b(i)
                if (!"Content-Length".equals(
                        name, ignoreCase = true
                    ) && !"Content-Encoding".equals(
                        name, ignoreCase = true
                    ) && !"Content-Type".equals(name, ignoreCase = true) && isEndToEndHeader(name)
                ) {
                    this.a(name, overrides.h(i))
                }
            }
        }.e()



        @JvmStatic
        fun createSyncManager(
            context: Context,
        ): F1.j_2 {
            val binding = WebViewBinding(context, 6)
            val firstLazy = lazy(F1.d_2(binding, 0))
            val secondLazy = lazy(F1.d_2(binding, 1))
            val sharedLazy = lazy(F1.e_2.M)
            val components = F1.b_2(
                emptyList(), emptyList(), emptyList(), emptyList(), emptyList()
            )
            return F1.j_2(
                binding.context as Context,
                binding.clock as P1.b_2,
                firstLazy,
                secondLazy,
                sharedLazy,
                components,
                binding.configuration as T1.j_2
            )

        }

        @JvmStatic
        fun createWorkManager(
            context: Context,
            configuration: s1.a_2
        ): t1.p_2 {
            val executor = configuration.c
            val taskExecutor = TaskExecutor()
            taskExecutor.mainThreadHandler = Handler(Looper.getMainLooper())
            taskExecutor.mainThreadExecutor = C.e_2(taskExecutor, 1)
            val serialExecutor = C1.n_2(executor)
            taskExecutor.serialTaskExecutor = serialExecutor
            taskExecutor.taskDispatcher = serialExecutor.asCoroutineDispatcher()
            val applicationContext = context.applicationContext
            // Database queries run on the same executor instance that backs taskDispatcher.
            val queryExecutor = taskExecutor.serialTaskExecutor as C1.n_2
            val useTestConfiguration = context.resources.getBoolean(R.bool.workmanager_test_configuration)
            val clock = configuration.d
            // The test-configuration resource selects a database built without a name; otherwise
            // it uses the name "androidx.work.workdb".
            val builder = if (useTestConfiguration) {
                val workDatabase = W0.D_2(applicationContext, WorkDatabase::class.java, null)
                workDatabase.i_2 = true
                workDatabase
            } else {
                val databaseBuilder = W0.y_2.a(
                    applicationContext, WorkDatabase::class.java, "androidx.work.workdb"
                )
                databaseBuilder.h_2 = h3.g_2(applicationContext, 5)
                databaseBuilder
            }
            builder.f = queryExecutor
            val cleanupCallback = W0.B_2(clock)
            builder.d.add(cleanupCallback)
            builder.a(t1.b_2.h)
            builder.a(t1.e_2(applicationContext, 2, 3))
            builder.a(t1.b_2.i_2)
            builder.a(t1.b_2.j)
            builder.a(t1.e_2(applicationContext, 5, 6))
            builder.a(t1.b_2.k)
            builder.a(t1.b_2.l)
            builder.a(t1.b_2.m)
            builder.a(t1.e_2(applicationContext))
            builder.a(t1.e_2(applicationContext, 10, 11))
            builder.a(t1.b_2.d)
            builder.a(t1.b_2.e)
            builder.a(t1.b_2.f)
            builder.a(t1.b_2.g)
            builder.a(t1.e_2(applicationContext, 21, 22))
            builder.p = false
            builder.q = true
            val database = builder.b()
            val appContext = context.applicationContext
            val firstTracker = z1.a_2(appContext.applicationContext, taskExecutor, 0)
            val secondTracker = z1.a_2(appContext.applicationContext, taskExecutor, 1)
            val thirdTracker = z1.g_2(appContext.applicationContext, taskExecutor)
            val fourthTracker = z1.a_2(appContext.applicationContext, taskExecutor, 2)
            val trackers = A.h()
            trackers.N = appContext
            trackers.O = firstTracker
            trackers.P = secondTracker
            trackers.Q = thirdTracker
            trackers.M = fourthTracker
            val processor = t1.d_2(context.applicationContext, configuration, taskExecutor, database)
            val jobScheduler = w1.d_2(context, database, configuration)
            C1.l_2.a(context, SystemJobService::class.java, true)
            s1.k_2.b()
            val schedulers = listOf<t1.f_2>(
                jobScheduler,
                u1.c_2(context, configuration, trackers, processor, OnboardingViewModel(processor, taskExecutor), taskExecutor)
            )

            return t1.p_2(
                context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers
            )
        }



        @JvmStatic
        fun parseMetadata(obj: JSONObject?): n4.e_2 {
            val meta = obj?.optJSONObject("meta")
            val trackingOptionsJson = meta?.optJSONObject("trackingOptions")
            val sdkConfigurationJson = meta?.optJSONObject("sdkConfiguration")

            val trackingOptions = trackingOptionsJson?.let { a.a_2.q(it) }
            val sdkConfig = y.c_2.l(sdkConfigurationJson)

            return n4.e_2(
                n4.k_2(trackingOptions, sdkConfig),
                obj?.optLong("googleCloudProjectNumber"),
                obj?.optString("nonce")
            )
        }

        @JvmStatic
        fun toJavaModel(source: SourceModel): JavaModel = JavaModel(source.id, source.generation)

        @JvmStatic
        fun parseMediaType(mediaType: String): z_2 {
            val typeSubtypeMatcher =   z_2.d.matcher(mediaType)
            if (!typeSubtypeMatcher.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$mediaType\"")
            }
            val type = typeSubtypeMatcher.group(1).lowercase(Locale.US)
            typeSubtypeMatcher.group(2).lowercase(Locale.US)
            val parameterNamesAndValues = ArrayList<String>()
            val parameterMatcher =  z_2.e.matcher(mediaType)
            var end = typeSubtypeMatcher.end()
            while (end < mediaType.length) {
                // Each parameter match must start exactly at the end of the previous one, because
                // lookingAt anchors at the region start.
                parameterMatcher.region(end, mediaType.length)
                if (!parameterMatcher.lookingAt()) {
                    throw IllegalArgumentException("Parameter is not formatted correctly: \"${mediaType.substring(end)}\" for: \"$mediaType\"")
                }
                val name = parameterMatcher.group(1)
                // A match with no name consumes its text without adding a parameter.
                if (name == null) {
                    end = parameterMatcher.end()
                    continue
                }
                var value = parameterMatcher.group(2)
                // The value comes from group 2 or, failing that, from group 3.
                if (value == null) {
                    value = parameterMatcher.group(3)
                } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                    value = value.substring(1, value.length - 1)
                }
                // Names and values are stored alternately in one flat list, name first.
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(value)
                end = parameterMatcher.end()
            }
            return z_2(mediaType, parameterNamesAndValues.toTypedArray(), type)
        }

        /**
         * Loads a [Drawable] for the given resource id.
         *
         * @param context An Android [Context].
         * @param resourceId A drawable resource id.
         */
        @JvmStatic
        fun loadDrawable(context: Context, resourceId: Int): Drawable? {
            return l.H0_2.b().c(context, resourceId)
        }

        @JvmStatic
        fun hasAndroidApplication(): Boolean {
            return try {
                // With initialize set to false and a null loader, the lookup uses the bootstrap
                // loader and runs no static initializer. Any failure counts as absent.
                Class.forName(
                    "android.app.Application", false, null
                )
                true
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        @Throws(y.S_2::class)
        fun hasBackwardCompatibleCamera(
            cameraId: String,
            cameraManager: s.p_2
        ): Boolean {
            // Under Robolectric every camera is reported as backward compatible without querying
            // characteristics.
            if (Build.FINGERPRINT == "robolectric") {
                return true
            }

            try {
                val characteristics = cameraManager.b(cameraId)
                val availableCapabilities =
                    characteristics.a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
                        ?: return false
                for (available in availableCapabilities) {
                    if (available == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                        return true
                    }
                }
            } catch (e: s.a_2) {
                // The camera access error is rethrown wrapped in y.S_2, which the signature
                // declares.
                throw y.S_2(y.q_2(e))
            }

            return false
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
            // Only a 12-character string can pass.
            if (d12.length != 12) return false
            val ints = d12.map { it - '0' }
            var odd = 0
            // Indices 0, 2, 4, 6, 8 and 10 are weighted 3 and indices 1 to 9 are weighted 1, while
            // index 11 is the check digit. For "042100005264" this gives 13 * 3 + 7 = 46, so the
            // check digit is 4.
            for (i in 0 until 11 step 2) odd += ints[i]
            var even = 0
            for (i in 1 until 11 step 2) even += ints[i]
            val checkDigit = (10 - (odd * 3 + even) % 10) % 10
            return (d12.last() - '0') == checkDigit
        }

        @JvmStatic
        fun parseMediaTypeOrNull(mediaType: String): z_2? {
            return try {
                parseMediaType(mediaType)
            } catch (e: IllegalArgumentException) {
                null
            }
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
        scope.launch { GuardedRunner(onSuccess, onFailure, onFinished, this@SystemHelpers, params)(this) }
    }
}
