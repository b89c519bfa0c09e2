/*
 * Bundles many unrelated callbacks into one class: the integer kind picks which branch runs inside
 * each overridden method, and first and second hold the objects that branch casts and uses.
 * Callers must pair a kind with first and second values of the types that branch expects, or the
 * casts throw ClassCastException. onCameraInfo and onSuccess do not look at kind and always treat
 * first and second the same way. Branches cover event-store database work, camera and surface
 * future setup, Task continuations, and opening or closing capture sessions.
 */
package app.callbacks

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.os.SystemClock
import android.view.Surface
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import app.camera.CameraInfoListener
import app.camera.CameraInfoUpdate
import app.camera.CameraRuntime
import app.camera.InitFunction
import app.camera.InitRunnable
import app.camera.SurfaceRequest
import app.capture.CaptureSession
import app.capture.SyncCaptureSession
import app.dispatch.CallbackRunnable
import app.dispatch.DeferredSurface
import app.dispatch.ImageCloseListener
import app.dispatch.ImageHandle
import app.dispatch.SessionResource
import app.dispatch.SurfaceClosedException
import app.dispatch.WrappedImage
import app.executors.ExecutorProvider
import app.functions.Action
import app.futures.AsyncTransform
import app.futures.CallbackListener
import app.futures.FutureUtils
import app.futures.ImmediateResult
import app.futures.PendingResult
import app.futures.ResultChain
import app.geofence.CallbackFunction
import app.graphics.InputFormat
import app.graphics.RenderChecks
import app.imaging.ProcessedImage
import app.jobs.DeferredJob
import app.jobs.JobHandle
import app.lifecycle.ProviderState
import app.location.LocationProvider
import app.logging.Logger
import app.metrics.DropReason
import app.persistence.DatabaseFunction
import app.persistence.EventMetadata
import app.persistence.EventStore
import app.persistence.StoredEvent
import app.platform.compat.CompatFunction
import app.result.types.EmptyResult
import app.sync.SynchronizedBlock
import app.transport.EventContext
import transport.Priority
import app.upload.Uploader
import app.util.CompletionCallback
import app.work.CancelFlagRunnable
import app.work.ForegroundUpdate
import app.work.ImmediateExecutor
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import java.util.Date
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** One callback object whose behaviour is selected by [kind]. */
class MultiplexCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : CameraInfoListener, l_2, CompatFunction, Continuation<Any?, Any?>, SynchronizedBlock,
    DatabaseFunction, OnSuccessListener<Any?>, AsyncTransform, ImageCloseListener {

    /**
     * Fixes kind 17, putting the executor service in first and the action in second, which is the
     * layout branch 17 of s() casts them to.
     */
    constructor(
        executorService: ExecutorService,
        futureCallback: Action,
    ) : this(17, executorService, futureCallback as kotlin.jvm.internal.j_2)

    /**
     * Fixes kind 21 and stores the arguments in swapped order: reference goes to first and request
     * to second, matching the final branch of s().
     */
    constructor(
        request: SurfaceRequest,
        reference: AtomicReference<*>,
    ) : this(21, reference, request)

    /**
     * Kind 11 counts and removes over-retried events; every other kind loads a batch of events
     * together with their metadata from the given database.
     */
    override fun applyTo(o: Any?): Any? {
        when (kind) {
            11 -> {
                val database = o as SQLiteDatabase
                val store = first as EventStore
                // Runs the statement text held in second before the count, so the count query sees
                // whatever rows that statement changed.
                database.compileStatement(second as String).execute()
                // Rows are counted per transport before the delete below; swapping the two steps
                // would leave nothing to record. Example: three rows for transport "a" with
                // attempts 16, 17 and 20 give recordDropped(3, MAX_RETRIES_REACHED, "a").
                val cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                )
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        store.recordDropped(count.toLong(), DropReason.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    // Closed in finally so the cursor is released even if recordDropped throws.
                    cursor.close()
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }

            else -> {
                val database = o as SQLiteDatabase
                val store = first as EventStore
                val config = store.config
                // The requested priority is loaded first with the full batch size; other
                // priorities only fill what is left.
                val limit = config.loadBatchSize
                val context = second as EventContext
                val list = store.loadEvents(database, context, limit)
                // Fill the remaining batch with events of the other priorities
                for (priority in Priority.values()) {
                    if (priority != context.priority) {
                        val size = list.size
                        // Recomputed from the current list size on each priority. Example: batch
                        // size 200 with 150 loaded gives a limit of 50 for the next priority, and
                        // once the list reaches 200 the loop stops.
                        val remaining = config.loadBatchSize - size
                        if (remaining <= 0) {
                            break
                        }
                        list.addAll(store.loadEvents(database, context.withPriority(priority), remaining))
                    }
                }
                val map = HashMap<Long, MutableSet<EventMetadata>>()
                // Builds a clause such as "event_id IN (4,7,9)", with a comma after every id but
                // the last.
                val builder = StringBuilder("event_id IN (")
                for (i in 0 until list.size) {
                    builder.append((list[i] as StoredEvent).id)
                    if (i < list.size - 1) {
                        builder.append(',')
                    }
                }
                builder.append(')')
                val cursor = database.query(
                    "event_metadata", arrayOf("event_id", "name", "value"),
                    builder.toString(), null, null, null, null
                )
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        // Metadata rows are grouped per event id; a HashSet makes a repeated name
                        // and value pair count once.
                        var set: MutableSet<EventMetadata>? = map[eventId]
                        if (set == null) {
                            set = HashSet()
                            map[eventId] = set
                        }
                        set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }
                // A list iterator lets each event be replaced in place, so the loaded order is
                // kept; events without metadata stay as loaded.
                val iterator = list.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next() as StoredEvent
                    if (!map.containsKey(event.id)) {
                        continue
                    }
                    val eventBuilder = event.event.toBuilder()
                    val id = event.id
                    for (metadata in map[id]!!) {
                        eventBuilder.addMetadata(metadata.name, metadata.value)
                    }
                    val built = eventBuilder.build()
                    // The replacement keeps the original id and context and changes only the event
                    // payload.
                    iterator.set(StoredEvent(id, event.eventContext, built))
                }
                return list
            }
        }
    }

    /**
     * Both branches forward to the listener in second, but pass the image stored in first rather
     * than the image argument.
     */
    override fun onClose(image: ImageHandle) {
        when (kind) {
            20 -> {
                val wrapped = first as WrappedImage
                (second as ImageCloseListener).onClose(wrapped)
            }

            else -> {
                val processed = first as ProcessedImage
                (second as ImageCloseListener).onClose(processed)
            }
        }
    }

    /**
     * Picks YUV only when the request's source supports it and the update asks for it; otherwise
     * the default format is used.
     */
    override fun onCameraInfo(update: CameraInfoUpdate) {
        val owner = first as PreviewRendererOwner
        var format = InputFormat.DEFAULT
        if ((second as SurfaceRequest).source.supportsYuv() && update.yuvRequested) {
            format = InputFormat.YUV
        }
        val renderer = owner.renderer
        // The renderer must be initialized and accessed on its GL thread before its format is read
        // or changed.
        RenderChecks.checkInitialized(renderer.initialized, true)
        RenderChecks.checkThread(renderer.glThread)
        // Reconfigures only on a format change, so repeated updates with the same format leave the
        // renderer untouched.
        if (renderer.inputFormat != format) {
            renderer.inputFormat = format
            renderer.reconfigure(renderer.surfaceOutput)
        }
    }

    /**
     * Kind 9 deletes events by id; every other kind records dropped counts per transport name.
     */
    override fun execute(): Any? {
        when (kind) {
            9 -> {
                val store = (first as Uploader).eventStore as EventStore
                val iterable = second as Iterable<*>
                // When the id collection is empty no delete statement is built or executed.
                if (iterable.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable)
                    store.getDatabase().compileStatement(sql).execute()
                }
                return null
            }

            else -> {
                val uploader = first as Uploader
                // Each entry maps a transport name to an Int count, and each is recorded as
                // dropped with the same reason.
                for (entry in (second as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.healthStore as EventStore).recordDropped(count, reason, key)
                }
                return null
            }
        }
    }

    /**
     * The location may be null and is passed to the callback unchanged after the log line.
     */
    override fun onSuccess(o: Any?) {
        val location = o as Location?
        val provider = first as LocationProvider
        val callback = second as CallbackFunction
        provider.logger.log(0, "Received current location")
        callback.invoke(location)
    }

    /**
     * Each branch starts asynchronous work tied to completer and returns a string label, except
     * kind 3, which returns second, and kind 17, which returns EmptyResult.VALUE.
     */
    override fun s(completer: k_2): Any? {
        when (kind) {
            1 -> {
                val state = first as ProviderState
                val runtime = second as CameraRuntime
                // The chain is built and its listener attached while holding the state's lock;
                // InitFunction runs through the transform on a direct executor, and
                // CompletionCallback receives completer and runtime when it finishes.
                synchronized(state.lock) {
                    val chain = ResultChain.from(ImmediateResult.EMPTY)
                    val initFunction = InitFunction(runtime, 1)
                    val adapter = FunctionAdapter(initFunction, 5)
                    val executor = ExecutorProvider.direct()
                    val transformed = FutureUtils.transform(chain, adapter, executor)
                    val callback = CompletionCallback(9, completer, runtime)
                    val listenerExecutor = ExecutorProvider.direct()
                    transformed.addListener(CallbackListener(0, transformed, callback), listenerExecutor)
                }
                return "ProcessCameraProvider-initializeCameraX"
            }

            2 -> {
                val impl = first as TextureViewImpl
                Logger.debug("TextureViewImpl")
                val request = impl.surfaceRequest
                val executor = ExecutorProvider.direct()
                val consumer = CompleterConsumer(completer, 2)
                val surface = second as Surface
                request.provideSurface(surface, executor, consumer)
                return "provideSurface[request=" + impl.surfaceRequest + " surface=" + surface + "]"
            }

            3 -> {
                val job: JobHandle = first as DeferredJob
                // The job is registered with CallbackFunction holding completer and the job, and
                // second is returned as the label as is.
                job.onCompletion(false, true, CallbackFunction(0, completer, job))
                return second
            }

            16 -> {
                // One flag object is handed both to the runnable registered through completer.a
                // and to the CallbackRunnable run on the executor in first, so both see the same
                // value.
                val cancelled = AtomicBoolean(false)
                completer.a(CancelFlagRunnable(cancelled, 0), ImmediateExecutor.INSTANCE)
                val update = second as ForegroundUpdate
                val runnable = CallbackRunnable(cancelled, completer, update, 20)
                (first as Executor).execute(runnable)
                return "setForegroundAsync"
            }

            17 -> {
                val cancelled = AtomicBoolean(false)
                // Same pattern as kind 16, but the CallbackRunnable takes the action from second
                // and runs on the ExecutorService in first.
                completer.a(CancelFlagRunnable(cancelled, 1), ImmediateExecutor.INSTANCE)
                val block = second as kotlin.jvm.internal.j_2
                val runnable = CallbackRunnable(cancelled, completer, block as Action)
                (first as ExecutorService).execute(runnable)
                return EmptyResult.VALUE
            }

            19 -> {
                val runtime = first as CameraRuntime
                // The time is read before scheduling, so InitRunnable receives the moment
                // initialization was requested, not when it began to run.
                val startTime = SystemClock.elapsedRealtime()
                val context = second as Context
                val executor = runtime.executor
                executor.execute(InitRunnable(runtime, context, executor, 1, completer, startTime))
                return "CameraX initInternal"
            }

            else -> {
                val request = second as SurfaceRequest
                @Suppress("UNCHECKED_CAST")
                (first as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
        }
    }

    /**
     * Kinds 6 and 7 pass the date or header map in second, plus the task, to ConfigFetchHandler
     * helpers; every other kind passes the client in first and the task in second to
     * ConfigRealtimeHttpClient.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            6 -> {
                val date = second as Date
                ConfigFetchHandler.c(first as ConfigFetchHandler, date, task)
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val headers = second as HashMap<String, String>
                ConfigFetchHandler.d(first as ConfigFetchHandler, headers, task)
            }

            else -> ConfigRealtimeHttpClient.a(first as ConfigRealtimeHttpClient, second as Task<*>, task)
        }
    }

    /**
     * Kind 14 closes the session, then releases the resource in second, and returns the session's
     * close future.
     */
    override fun apply(o: Any?): PendingResult {
        when (kind) {
            14 -> {
                val session = first as CaptureSession
                session.close()
                (second as SessionResource).release()
                return session.closeFuture()
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Any?>
                first as SyncCaptureSession
                Objects.toString(list)
                Logger.debug("SyncCaptureSessionBase")
                // An empty list fails with IllegalArgumentException. A null entry fails with
                // SurfaceClosedException for the DeferredSurface at the same index in second; for
                // example, [s0, null, s2] selects second[1]. Otherwise the list is returned as an
                // immediate result.
                val result: ImmediateResult = if (list.isEmpty()) {
                    ImmediateResult(IllegalArgumentException("Unable to open capture session without surfaces"), 1)
                } else if (list.contains(null)) {
                    val indexOf = list.indexOf(null)
                    val surface = (second as ArrayList<*>)[indexOf] as DeferredSurface
                    ImmediateResult(SurfaceClosedException(surface, "Surface closed"), 1)
                } else {
                    FutureUtils.immediate(list)
                }
                return result
            }
        }
    }
}
