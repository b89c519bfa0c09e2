// Library copies that were merged into SystemHelpers' companion and that nothing in the app calls
// (WorkManager, OkHttp header, Coil, location-SDK, CameraX and Glide helpers). Moved here unchanged
// and left out of the build; see build/left-out.md.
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

object SystemHelpersLibraryCopies {
        @JvmStatic
        fun setViewTag(view: View, tag: d1.g_2) {
            // Stores tag under the glide_custom_view_target_tag id, so getTag with that id returns
            // it and tags under other ids stay as they are.
            view.setTag(R.id.glide_custom_view_target_tag, tag)
        }

        /**
         * Runs every callback in keys even when some throw, then rethrows the first failure with
         * later ones attached as suppressed exceptions.
         */
        @JvmStatic
        suspend fun runAllSuspending(
            keys: List<suspend () -> Unit>,
            api: y0.k_2
        ) {
            val defaultCallbacks = mutableListOf<suspend () -> Unit>()
            // The list is filled only inside the lambda given to api.a, which hands data back
            // unchanged; if api.a never invokes the lambda, the list stays empty and no callback
            // runs.
            api.a { data ->
                defaultCallbacks.addAll(keys)
                data
            }

            var thrownException: Throwable? = null
            for (callback in defaultCallbacks) {
                try {
                    callback()
                } catch (t: Throwable) {
                    // Example: with three callbacks where the first and third throw, the second
                    // still runs, and the first exception is thrown carrying the third as
                    // suppressed.
                    when (val previous = thrownException) {
                        null -> thrownException = t
                        else -> previous.addSuppressed(t)
                    }
                }
            }

            thrownException?.let { throw it }
        }

        /**
         * Builds a new header set: kept base headers come first, then the override headers that
         * isEndToEndHeader accepts; Content-Length, Content-Encoding and Content-Type always come
         * from base, never from overrides.
         */
        @JvmStatic
        fun mergeHeaders(base: v_2, overrides: v_2): v_2 = u_2().apply {
            for (i in 0 until base.size) {
                val name = base.b(i)
                val value = base.h(i)
                // A base header is dropped when it is a Warning whose value starts with 1, or when
                // it is not one of the three content headers, isEndToEndHeader accepts it and
                // overrides has a value for it.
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

            for (i in 0 until overrides.size) {
                val name = overrides.b(i)
                // Example: if isEndToEndHeader accepts Cache-Control, base max-age=60 and override
                // no-cache leave only no-cache, because the base copy was dropped above and the
                // override copy is appended here.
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
            // One WebViewBinding of kind 6 feeds every argument: two lazy values from it with
            // indices 0 and 1, a shared lazy value, five empty lists, and its context, clock and
            // configuration.
            val binding = WebViewBinding(context, 6)
            val firstLazy = lazy(F1.d_2(binding, 0))
            val secondLazy = lazy(F1.d_2(binding, 1))
            val sharedLazy = lazy(F1.e_2.M)
            val components = F1.b_2(
                emptyList(), emptyList(), emptyList(), emptyList(), emptyList()
            )
            // The as casts throw ClassCastException when a binding field holds some other type.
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

        /**
         * Builds the returned object in a fixed order: executors, then the WorkDatabase, the
         * trackers, a processor and the scheduler list, with each step taking the results of the
         * earlier ones.
         */
        @JvmStatic
        fun createWorkManager(
            context: Context,
            configuration: s1.a_2
        ): t1.p_2 {
            val executor = configuration.c
            val taskExecutor = TaskExecutor()
            // Main-thread work goes through a Handler on the main looper; background work goes
            // through serialExecutor, built around configuration.c, and taskDispatcher is made
            // from that same executor.
            taskExecutor.mainThreadHandler = Handler(Looper.getMainLooper())
            taskExecutor.mainThreadExecutor = C.e_2(taskExecutor, 1)
            val serialExecutor = C1.n_2(executor)
            taskExecutor.serialTaskExecutor = serialExecutor
            taskExecutor.taskDispatcher = serialExecutor.asCoroutineDispatcher()
            val applicationContext = context.applicationContext
            val queryExecutor = taskExecutor.serialTaskExecutor as C1.n_2
            val useTestConfiguration = context.resources.getBoolean(R.bool.workmanager_test_configuration)
            val clock = configuration.d
            // The workmanager_test_configuration boolean resource picks the database: true takes
            // the W0.D_2 path with a null name, false a builder for the file androidx.work.workdb.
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
            // Database queries run on the same serial executor as the background tasks.
            builder.f = queryExecutor
            // The callback built from the configuration's clock is added before the build, so it
            // is part of the database from the start.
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
            // The database is built only after every builder option above has been set.
            val database = builder.b()
            val appContext = context.applicationContext
            val firstTracker = z1.a_2(appContext.applicationContext, taskExecutor, 0)
            val secondTracker = z1.a_2(appContext.applicationContext, taskExecutor, 1)
            val thirdTracker = z1.g_2(appContext.applicationContext, taskExecutor)
            val fourthTracker = z1.a_2(appContext.applicationContext, taskExecutor, 2)
            // Three trackers are of one class and differ only by the index 0, 1 or 2; the one with
            // index 2 is stored in M, the others in N to Q.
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
            // The second scheduler shares trackers, processor and taskExecutor with the rest, and
            // processor is also handed to the OnboardingViewModel it takes.
            val schedulers = listOf<t1.f_2>(
                jobScheduler,
                u1.c_2(context, configuration, trackers, processor, OnboardingViewModel(processor, taskExecutor), taskExecutor)
            )

            return t1.p_2(
                context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers
            )
        }

        /**
         * Reads meta.trackingOptions, meta.sdkConfiguration, googleCloudProjectNumber and nonce
         * from obj; a null obj gives null for all of them, and missing keys in a present obj give
         * the defaults of optLong and optString.
         */
        @JvmStatic
        fun parseMetadata(obj: JSONObject?): n4.e_2 {
            val meta = obj?.optJSONObject("meta")
            val trackingOptionsJson = meta?.optJSONObject("trackingOptions")
            val sdkConfigurationJson = meta?.optJSONObject("sdkConfiguration")

            // trackingOptions stays null when that object is missing, but y.c_2.l is called even
            // when sdkConfigurationJson is null.
            val trackingOptions = trackingOptionsJson?.let { a.a_2.q(it) }
            val sdkConfig = y.c_2.l(sdkConfigurationJson)

            return n4.e_2(
                n4.k_2(trackingOptions, sdkConfig),
                obj?.optLong("googleCloudProjectNumber"),
                obj?.optString("nonce")
            )
        }

        /**
         * Copies only id and generation.
         */
        @JvmStatic
        fun toJavaModel(source: SourceModel): JavaModel = JavaModel(source.id, source.generation)


        /**
         * Splits the string into type/subtype and then name/value parameters, and throws
         * IllegalArgumentException at the first part the patterns do not match.
         */
        @JvmStatic
        fun parseMediaType(mediaType: String): z_2 {
            val typeSubtypeMatcher =   z_2.d.matcher(mediaType)
            if (!typeSubtypeMatcher.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$mediaType\"")
            }
            // Lowercasing with Locale.US keeps the result the same on every device locale; the
            // subtype is lowercased as well but not kept.
            val type = typeSubtypeMatcher.group(1).lowercase(Locale.US)
            typeSubtypeMatcher.group(2).lowercase(Locale.US)
            val parameterNamesAndValues = ArrayList<String>()
            val parameterMatcher =  z_2.e.matcher(mediaType)
            // end starts after type/subtype, and each match moves it forward; the loop ends only
            // when end reaches the length, so trailing text the parameter pattern cannot match
            // throws and is not ignored.
            var end = typeSubtypeMatcher.end()
            while (end < mediaType.length) {
                parameterMatcher.region(end, mediaType.length)
                if (!parameterMatcher.lookingAt()) {
                    throw IllegalArgumentException("Parameter is not formatted correctly: \"${mediaType.substring(end)}\" for: \"$mediaType\"")
                }
                val name = parameterMatcher.group(1)
                // A match with no name consumes its text without adding a pair.
                if (name == null) {
                    end = parameterMatcher.end()
                    continue
                }
                // Group 3 is used only when group 2 is null. Example: if group 2 captures 'utf-8',
                // quotes included, the stored value is utf-8, while a value of exactly two quotes
                // (length 2) is kept as it is.
                var value = parameterMatcher.group(2)
                if (value == null) {
                    value = parameterMatcher.group(3)
                } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                    value = value.substring(1, value.length - 1)
                }
                // Names and values alternate in the array: each even index holds a name and the
                // next index holds its value.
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

        /**
         * Returns true when REQUEST_AVAILABLE_CAPABILITIES includes BACKWARD_COMPATIBLE, and false
         * when the key is missing or the list lacks that value.
         */
        @JvmStatic
        @Throws(y.S_2::class)
        fun hasBackwardCompatibleCamera(
            cameraId: String,
            cameraManager: s.p_2
        ): Boolean {
            // Under a robolectric fingerprint the answer is true without reading camera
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
                // The camera manager's failure is rethrown wrapped in y.S_2, the type declared in
                // @Throws.
                throw y.S_2(y.q_2(e))
            }

            return false
        }

        @JvmStatic
        fun parseMediaTypeOrNull(mediaType: String): z_2? {
            // A malformed string gives null, but exceptions of any type other than
            // IllegalArgumentException still propagate.
            return try {
                parseMediaType(mediaType)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
}
