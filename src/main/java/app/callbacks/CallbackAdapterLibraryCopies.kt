// The kinds of CallbackAdapter that nothing in the app constructs: library callbacks merged into one
// class (CameraX, Firebase, Crashlytics, datatransport, Blueshift inbox, Tink). Moved here unchanged
// and left out of the build; see build/left-out.md.
package app.callbacks

import android.app.Activity
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.checkout.ErrorState
import app.checkout.WalletViewModel
import app.dispatch.BackendResponse
import app.dispatch.CursorHandler
import app.dispatch.ImageAvailableListener
import app.dispatch.ImageSource
import app.onboarding.LocationOptInFragment
import app.requests.RequestState
import app.tasks.TaskResultHandler
import app.ui.common.AppUtils
import app.webbridge.ResultHandler
import backend.BackendRequest
import backend.TransportBackend
import com.taltavia.inappmessage.InAppApiCallback
import com.taltavia.inappmessage.InAppManager
import com.taltavia.inbox.BlueshiftInboxCallback
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import common.MetricsBuilder
import concurrent.PendingResult
import construct.InstanceConstructor
import diagnostics.LogUtil
import functional.Mapper
import functions.ResultFunction
import futures.AsyncTransform
import imaging.ClosableSession
import logging.LogEvent
import markup.CommentText
import markup.DataText
import markup.OnboardingClickListener
import markup.RawText
import metrics.ClientMetrics
import metrics.DropReason
import persistence.EventStore
import priority.PriorityMapping
import reflection.ReflectionUtil
import rendering.OptInCoroutine
import reprocessing.ImageQueueWriter
import result.ResultCallback
import result.ResultData
import retry.RetryFunction
import scheduling.MetricsUploader
import scheduling.WorkInitializer
import sdk.core.EventContext
import sync.GuardedWork
import transforms.TransformedValue
import transforms.ValueFunction
import traversal.TreeVisitor
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback implementation; [kind] selects which behaviour runs and how [target] is interpreted.
 */
class CallbackAdapterLibraryCopies(@JvmField val target: Any, @JvmField val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    TreeVisitor,
    ImageAvailableListener,
    AsyncTransform,
    Mapper,
    OnSuccessListener<Any?>,
    OnFailureListener,
    ResultCallback,
    OnCompleteListener<Any>,
    BlueshiftInboxCallback<Any?>,
    Deferred.DeferredHandler<Any>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    RetryFunction,
    GuardedWork,
    InstanceConstructor {

    /**
     * When the location settings prompt returns, this logs the user's answer as an opt-in result.
     * Only Activity.RESULT_OK counts as acceptance, logging option 0 and then telling the location
     * view model that location is on. Any other result code, such as a cancel, logs option 1 and
     * shows a short toast instead. The target must be a LocationOptInFragment, or the cast throws
     * ClassCastException.
     */
    override fun onLocationSettingsResult(result: ResultData) {
        val fragment = target as LocationOptInFragment
        if (result.resultCode == Activity.RESULT_OK) {
            // Both branches pass the same help text, so the accept and decline events differ only
            // in the option number and its label.
            fragment.logOptInResult(
                0,
                "Turn on",
                "For a better experience, your device will need to use Location Accuracy"
            )
            // The event is logged before the view model reacts, so the answer is recorded even if
            // the reaction fails.
            fragment.locationViewModel.onLocationEnabled()
        } else {
            fragment.logOptInResult(
                1,
                "No thanks",
                "For a better experience, your device will need to use Location Accuracy"
            )
            // requireContext throws IllegalStateException if the fragment has been detached by the
            // time the result arrives.
            val context = fragment.requireContext()
            Toast.makeText(context, "Location settings not enabled", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This delegates to the ResultFunction held as the target and casts what it returns to
     * PendingResult; any other return type fails with ClassCastException here.
     */
    override fun apply(input: Any?): PendingResult {
        val function = target as ResultFunction
        return function.invoke(input) as PendingResult
    }

    /**
     * Moves the newest frame from the source into the writer's image writer. The whole step runs
     * under writer.lock, so a close cannot slip in between the closed check and queueInputImage.
     */
    override fun onImageAvailable(source: ImageSource) {
        val writer = target as ImageQueueWriter
        synchronized(writer.lock) {
            // Once the writer is closed, incoming frames are not acquired at all.
            if (!writer.closed) {
                // acquireLatestImage may return null when no frame is ready, and then nothing is
                // queued.
                val frame = source.acquireLatestImage()
                if (frame != null) {
                    val image = frame.image
                    if (image != null) {
                        // The frame is retagged only when the override flag is set and the stored
                        // timestamp is not the -1 sentinel. For example, a stored 5000 makes the
                        // image carry 5000, while -1 leaves the image's own timestamp in place.
                        if (writer.overrideTimestamp) {
                            val timestamp = writer.timestamp
                            if (timestamp != -1L) {
                                image.setTimestamp(timestamp)
                            }
                        }
                        writer.imageWriter.queueInputImage(image)
                    }
                }
            }
        }
    }

    /**
     * Posts the request body as gzip-compressed JSON and turns the outcome into a BackendResponse
     * holding a status code, an optional redirect URL and the wait before the next request.
     * Failures while writing the body return a response instead of throwing. IOExceptions raised
     * later, while reading the status or the response body, still reach the caller.
     */
    @Throws(IOException::class)
    override fun sendRequest(input: Any?): BackendResponse {
        val request = input as BackendRequest
        val backend = target as TransportBackend
        val url = request.url
        if (Log.isLoggable(LogUtil.tag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url)
        }
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, which is 30 seconds. The read timeout comes
        // from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically. A 301, 302 or 307 therefore reaches the
        // Location branch below and goes back to the caller as a URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // These headers declare a gzip JSON body and ask for gzip back. The response code still
        // checks Content-Encoding, because the server may answer uncompressed.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream first, which writes its trailer, and
            // then close the connection's output stream.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.dataEncoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            Log.isLoggable(LogUtil.tag("CctTransportBackend"), 6)
            // ConnectException and UnknownHostException are both subclasses of IOException. Their
            // catches must stay above the IOException catch, or these 500 responses would become
            // 400 responses.
            return BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Log.isLoggable(LogUtil.tag("CctTransportBackend"), 6)
            return BackendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Log.isLoggable(LogUtil.tag("CctTransportBackend"), 6)
            return BackendResponse(400, null, 0L)
        } catch (e: IOException) {
            Log.isLoggable(LogUtil.tag("CctTransportBackend"), 6)
            return BackendResponse(400, null, 0L)
        }
        // Reading responseCode is the point where the exchange completes. Any IOException it
        // throws is outside the try and propagates.
        val responseCode = connection.responseCode
        if (Log.isLoggable(LogUtil.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode)
        }
        LogUtil.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        LogUtil.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // The three redirect codes skip to the Location branch. Any other code except 200, such as
        // 404, returns at once with zero wait and no body read.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return BackendResponse(responseCode, null, 0L)
            }
            // A 200 body is decompressed only when the server says it is gzip. It is then parsed
            // as a LogEvent, and its nextRequestWaitMillis becomes the response's wait time.
            val response = connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    val waitMillis = LogEvent.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    BackendResponse(responseCode, null, waitMillis)
                }
            }
            return response
        }
        // The Location header is used as an absolute URL. The URL constructor throws
        // MalformedURLException, an IOException, when the header is missing or not absolute.
        val location = connection.getHeaderField("Location")
        return BackendResponse(responseCode, URL(location), 0L)
    }

    /**
     * Calls the no-argument constructor held as the target. Each reflection failure is rethrown as
     * a RuntimeException that names the constructor. For InvocationTargetException the cause
     * passed on is the exception the constructor itself threw, not the wrapper.
     */
    override fun newInstance(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionUtil.constructorToString(constructor) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionUtil.constructorToString(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.12.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * The kind picks one of four database jobs: 25, 26, 27, or any other value. Each job runs in a
     * transaction that commits only if setTransactionSuccessful is reached. An exception before
     * that point ends the transaction in the finally block without committing it.
     */
    override fun execute(): Any? {
        when (kind) {
            25 -> {
                // Kind 25 clears the dropped-event counts and stamps the last metrics upload time
                // from the store's clock. Both happen in one transaction, so neither can happen
                // alone.
                val store = (target as MetricsUploader).eventStore as EventStore
                val database = store.database()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            // Kind 26 builds ClientMetrics from the dropped-event rows. The builder starts with no
            // window, no global metrics, an empty list and an empty namespace. Each row is read
            // through a CursorHandler of kind 15 that shares the map and the builder.
            26 -> {
                val store = target as EventStore
                val builder = MetricsBuilder()
                builder.window = null
                builder.logSourceMetricsList = ArrayList<Any?>()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.database()
                database.beginTransaction()
                val metrics: ClientMetrics
                try {
                    metrics = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorHandler(store, map, builder, 15)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }

            27 -> {
                val store = target as EventStore
                // The cutoff is the current time minus the clean-up age. For example, a time of
                // 100000000 with an age of 86400000 gives 13600000. Events older than that are
                // counted per transport and recorded as dropped for MESSAGE_TOO_OLD, then deleted,
                // and the delete count is returned.
                val cutoff = store.clock.getTime() - store.config.eventCleanUpAge
                val database = store.database()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The delete reuses the count query's arguments inside the same transaction,
                    // so the recorded drop counts match the rows removed.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }

            else -> {
                // For any other kind, this reads each distinct transport context that still has at
                // least one stored event, using a join on context_id, and schedules each one for
                // upload.
                val initializer = target as WorkInitializer
                val database = (initializer.store as EventStore).database()
                database.beginTransaction()
                val contexts: ArrayList<EventContext>
                try {
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    try {
                        contexts = ArrayList()
                        while (cursor.moveToNext()) {
                            val builder = EventContext.builder()
                            builder.setBackendName(cursor.getString(1))
                            // The stored integer priority is mapped back through PriorityMapping.
                            // Extras are Base64-decoded with flags 0, and a null column stays
                            // null.
                            builder.priority = PriorityMapping.fromValue(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                            contexts.add(builder.build())
                        }
                    } finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs after the transaction has ended, so the database is not held
                // during scheduler calls. Each context is passed with the arguments 1 and false.
                for (context in contexts) {
                    initializer.scheduler.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Kind 16 hands the provider to a static helper of CrashlyticsNativeComponentDeferredProxy.
     * Any other kind treats the target as a CrashlyticsRemoteConfigListener and passes it to
     * RemoteConfigDeferredProxy.
     */
    override fun handle(provider: Provider<Any>) {
        when (kind) {
            16 -> {
                CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
                return
            }

            else -> {
                RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
                return
            }
        }
    }

    /**
     * Appends the text content of DataText, CommentText and RawText nodes to the StringBuilder
     * target. Any other node type adds nothing.
     */
    override fun appendElement(node: OnboardingClickListener, depth: Int) {
        val builder = target as StringBuilder
        if (node is DataText) {
            builder.append(node.content())
        } else if (node is CommentText) {
            builder.append(node.content())
        } else if (node is RawText) {
            builder.append(node.content())
        }
    }


    /**
     * Posts the exception to the RequestState's failure value, where observers of the request can
     * see it.
     */
    override fun onFailure(exception: Exception) {
        (target as RequestState).failure.post(exception)
    }

    /**
     * Kind 8 passes the result to a TaskResultHandler. Every other kind treats the target as a
     * ResultHandler.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            8 -> {
                (target as TaskResultHandler).invoke(result)
                return
            }

            else -> {
                (target as ResultHandler).invoke(result)
                return
            }
        }
    }

    /**
     * Stores the completer where later code can complete the future, and returns a label that
     * CallbackToFutureAdapter attaches to the future for debugging. Kind 0 uses a FutureHolder,
     * kind 1 uses the OutputSurfaceHolder's close completer, and any other kind uses the
     * OptInCoroutine's next-frame completer.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val holder = target as FutureHolder
                holder.completer = completer
                return "SettableFuture hashCode: " + holder.hashCode()
            }

            1 -> {
                (target as OutputSurfaceHolder).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }

            else -> {
                (target as OptInCoroutine).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        // The success value must be a ConfigContainer, and the target a FetchResponse. Both go to
        // ConfigFetchHandler's static helper, whose Task becomes the continuation's result.
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer) as Task<Any?>
    }

    /**
     * Kinds 18 to 21 and the fallback each cast the target to the type its static helper takes and
     * return that helper's value for the finished task.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            18 -> return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            19 -> return Utils.a(target as java.util.concurrent.CountDownLatch, task)
            20 -> return CrashlyticsWorker.d(target as Runnable, task)
            21 -> return CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
            else -> return FirebaseRemoteConfig.e(target as Task<*>, task)
        }
    }

    /**
     * Kind 6 applies the ValueFunction target and requires a TransformedValue back. Any other kind
     * passes the input, which must be a SessionEvent, to EventGDTLogger's static helper.
     */
    override fun map(input: Any?): Any? {
        when (kind) {
            6 -> return (target as ValueFunction).invoke(input) as TransformedValue
            else -> return EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)
        }
    }

    override fun onComplete(result: Any?) {
        // The result is cast to a nullable Boolean, so a null result passes through instead of
        // failing the cast.
        InAppManager.a(target as InAppApiCallback, result as Boolean?)
    }

    /**
     * The when has only an else branch, so for every kind a completed task closes the
     * ClosableSession target, whether the task succeeded or failed.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            else -> {
                (target as ClosableSession).close()
                return
            }
        }
    }
}
