/*
 * Runs one of several small actions, picked by opcode when run is called. Opcodes 0 to 23 each
 * have their own branch, and any other value, negative ones included, falls through to the
 * pending-queue removal. The three stored values carry no fixed type. Each branch casts target,
 * payload and extra to what it needs, so the caller must pair each opcode with matching arguments.
 * Most branches only forward their arguments to a method of the target or to a static helper. A
 * few keep state in step: the worker map and listeners under the processor lock, the capture
 * callback set with its executor map, and the surface holder's fields.
 */
package app.dispatch

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.util.ArrayMap
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.n_2
import androidx.fragment.app.Fragment

import com.taltavia.inbox.BlueshiftInboxCallback
import com.taltavia.inbox.BlueshiftInboxManager
import com.taltavia.inbox.BlueshiftInboxMessage
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler

import api.ApiCallback
import api.ApiClient
import api.ApiResult
import camera2.CaptureController
import camera2.ResultListenerSet
import core.FontConfigs
import core.SurfaceRequest
import debug.Tracer
import dualprocessing.DualSurfaceProcessor
import emoji.FontLoader
import emoji.FontMetadataLoader
import emoji.LoadCallbackAdapter
import emoji.MetadataLoader
import functional.NoArgFunction
import helpers.LoadCallback
import model.ObservableHolder
import model.ProcessorHolder
import model.RequestHandler
import model.RuntimeExtras
import model.WorkIds
import preview.SurfaceViewPreview
import processing.OutputTarget
import processing.SurfaceProcessor
import queue.PendingQueue
import responses.ApiResponse
import sdk.core.SdkComponent
import session.StateCallbackWrapper
import tasks.Task
import work.ExecutionListener
import work.WorkProcessor
import work.WorkToken
import work.WorkerWrapper
import worklog.WorkLogger

import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

// Runs one of several small tasks, chosen by opcode, on up to three arguments.
class MultiActionRunnable(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val opcode: Int
) : Runnable {

    /**
     * Builds an opcode 21 action. p1 is the flag read before the work starts, p2 receives the
     * outcome, and p3 is the function whose return value is passed to p2's b.
     */
    constructor(p1: AtomicBoolean, p2: k_2, p3: NoArgFunction) : this(p1, p2, p3 as kotlin.jvm.internal.j_2, 21)

    /**
     * Returns nothing and reports no errors itself. If the arguments do not match the opcode, the
     * first failing cast throws out of run. Only opcodes 1, 20 and 21 catch failures, and they
     * report them through their callback or completer.
     */
    override fun run() {
        when (opcode) {
            // Unlike the other null checks here, a null payload only skips the i call. extra is
            // cast to a non-null type, so a null extra throws before f is reached. The i call on
            // the old wrapper always comes before f with the new one.
            0 -> {
                val liveData = (target as ObservableHolder).observable as androidx.lifecycle.I_2
                val previous = payload as ObserverWrapper?
                if (previous != null) {
                    liveData.i(previous)
                }
                liveData.f(extra as ObserverWrapper)
            }
            // Any Throwable inside the try is handed to ksoupProxyParams.onFailed, and then the
            // executor is shut down. That covers a missing font config, a wrong metadata loader
            // type and a failure thrown synchronously by load. On success the executor stays
            // running for the load callback.
            1 -> {
                val loader = target as FontLoader
                val ksoupProxyParams = payload as LoadCallback
                val threadPoolExecutor = extra as ThreadPoolExecutor
                try {
                    val config = FontConfigs.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.metadataLoader as FontMetadataLoader
                    // The executor is written while holding the metadata loader's own lock, so
                    // code that reads it under the same lock sees either the old or the new
                    // executor, never a partial update.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor
                    }
                    (config.metadataLoader as MetadataLoader).load(LoadCallbackAdapter(ksoupProxyParams, threadPoolExecutor))
                } catch (th: Throwable) {
                    ksoupProxyParams.onFailed(th)
                    threadPoolExecutor.shutdown()
                }
            }
            // Exactly one of the two runnables runs. payload runs if the processor is already
            // flagged released, and extra runs otherwise. Opcode 4 follows the same rule for the
            // dual processor.
            2 -> {
                if ((target as SurfaceProcessor).released) {
                    (payload as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            3 -> {
                (target as RequestHandler).handleEntry(payload as OutputTarget, extra as Map.Entry<*, *>)
            }
            4 -> {
                if ((target as DualSurfaceProcessor).released) {
                    (payload as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            // Any earlier pending request is closed before this one is looked at, so the holder
            // never keeps two requests at once.
            5 -> {
                val callback = (target as SurfaceViewPreview).holderCallback
                callback.closePendingRequest()
                val request = payload as SurfaceRequest
                // A pending release is consumed once. The flag is cleared, the request is told no
                // surface will come, and its completer gets b(null). None of the holder's request
                // fields are touched in this case.
                if (callback.pendingRelease) {
                    callback.pendingRelease = false
                    request.willNotProvideSurface()
                    request.completer.b(null)
                } else {
                    callback.surfaceRequest = request
                    callback.releaseListener = extra as SurfaceReleaseListener
                    val size: Size = request.resolution
                    callback.targetSize = size
                    // surfaceProvided is reset before tryProvideSurface, so the attempt starts
                    // fresh for the new request. If the attempt returns false, the holder is fixed
                    // to the requested size. For example, a 1280x720 request leads to
                    // setFixedSize(1280, 720).
                    callback.surfaceProvided = false
                    if (!callback.tryProvideSurface()) {
                        Tracer.log("SurfaceViewImpl")
                        callback.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight())
                    }
                }
            }
            6 -> {
                val viewGroup = target as ViewGroup
                val operation = extra as androidx.fragment.app.e_2
                val view = payload as View
                // The view's transition on the parent ends before the operation is passed on.
                viewGroup.endViewTransition(view)
                operation.c.a.c(operation)
            }
            7 -> {
                val effect = extra as androidx.fragment.app.p_2
                val inFragment: Fragment = (target as androidx.fragment.app.G0_2).c
                val outFragment: Fragment = (payload as androidx.fragment.app.G0_2).c
                val unused: androidx.fragment.app.z0_2 = androidx.fragment.app.u0_2.a
                // effect.o decides which fragment's enter transition callback is read. When it is
                // true, the fragment taken from payload is used. When it is false, the one taken
                // from target is used.
                if (effect.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            // The argument roles differ from opcode 9. Here target is the message and payload the
            // context, while opcode 9 takes the context from target and the id list from payload.
            8 -> {
                val callback = extra as BlueshiftInboxCallback
                val message = target as BlueshiftInboxMessage
                val context = payload as Context
                BlueshiftInboxManager.h(message, context, callback)
            }
            9 -> {
                val callback = extra as BlueshiftInboxCallback
                val context = target as Context
                val ids = payload as List<*>
                BlueshiftInboxManager.l(context, ids, callback)
            }
            // Opcodes 10 to 15 only forward to static helpers, passing the receiver as the first
            // argument.
            10 -> {
                val crashlyticsCore = target as CrashlyticsCore
                val th = payload as Throwable
                val stateValues = extra as Map<String, String>
                CrashlyticsCore.i(crashlyticsCore, th, stateValues)
            }
            11 -> {
                val sessionManager = target as SessionManager
                val context = payload as Context
                val session = extra as PerfSession
                SessionManager.a(sessionManager, context, session)
            }
            // Opcodes 12, 13 and 14 share the same receiver and process-state argument. They
            // differ only in the metric type and in which static helper gets it.
            12 -> {
                val transportManager = target as TransportManager
                val gaugeMetric = payload as GaugeMetric
                val state = extra as ApplicationProcessState
                TransportManager.f(transportManager, gaugeMetric, state)
            }
            13 -> {
                val transportManager = target as TransportManager
                val traceMetric = payload as TraceMetric
                val state = extra as ApplicationProcessState
                TransportManager.c(transportManager, traceMetric, state)
            }
            14 -> {
                val transportManager = target as TransportManager
                val requestMetric = payload as NetworkRequestMetric
                val state = extra as ApplicationProcessState
                TransportManager.d(transportManager, requestMetric, state)
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val biConsumer = target as BiConsumer<String, ConfigContainer>
                val str = payload as String
                val config = extra as ConfigContainer
                ConfigGetParameterHandler.a(biConsumer, str, config)
            }
            16 -> {
                val aVar = target as ApiClient
                val bVar = payload as ApiResult
                val aiParams = extra as ApiResponse
                aVar.complete(bVar, aiParams)
            }
            // The failure is always logged at level 0 with the exception message. The callback is
            // optional: when it is present it gets ERROR_NETWORK with no data, and when it is null
            // only the log happens.
            17 -> {
                val getPoliciesUseCase = target as RequestHandler
                val iOException = payload as IOException
                (getPoliciesUseCase.logger as SdkComponent).log(0, "Error calling API | e = " + iOException.localizedMessage)
                val callback = extra as ApiCallback?
                if (callback != null) {
                    callback.onResult(ApiResult.ERROR_NETWORK, null)
                }
            }
            // The callback goes into both the set and the executor map so the two stay in step.
            // Opcode 26 of MultiTaskRunnable removes it from both. Registering the same callback
            // again leaves the set unchanged but replaces its executor, so the latest executor
            // wins.
            18 -> {
                val registry = (target as CaptureController).callbackRegistry
                val callback = extra as CaptureCallback
                (registry.callbacks as HashSet<Any?>).add(callback)
                (registry.callbackExecutors as ArrayMap<Any?, Any?>).put(callback, payload as Executor)
            }
            19 -> {
                (target as StateCallbackWrapper).callback.onSurfacePrepared(payload as CameraCaptureSession, extra as Surface)
            }
            // Opcodes 20 and 21 do nothing when the flag is already true at run time, and the
            // completer is then never called. Otherwise success calls b and any Throwable goes to
            // d, so each run that starts the work calls exactly one of them.
            20 -> {
                val completer = payload as k_2
                val task = extra as Task
                val atomicBoolean = target as AtomicBoolean
                if (!atomicBoolean.get()) {
                    try {
                        task.invoke()
                        completer.b(null)
                    } catch (th: Throwable) {
                        completer.d(th)
                    }
                }
            }
            // Same as opcode 20, except that the function's return value, not null, is passed to
            // b.
            21 -> {
                val completer = payload as k_2
                val lVar = extra as kotlin.jvm.internal.j_2
                val atomicBoolean = target as AtomicBoolean
                if (!atomicBoolean.get()) {
                    try {
                        completer.b((lVar as NoArgFunction).invoke())
                    } catch (th: Throwable) {
                        completer.d(th)
                    }
                }
            }
            // futureResult starts as true. If get throws InterruptedException or
            // ExecutionException, listeners are still told true.
            22 -> {
                val processor = target as WorkProcessor
                val firebaseLoggerProxy = payload as n_2
                var futureResult = true
                val wrapper = extra as WorkerWrapper
                try {
                    futureResult = firebaseLoggerProxy.N.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // The map lookup, the removal and the listener calls all happen while holding
                // processor.lock, so no other holder of that lock can swap the worker for this id
                // in between.
                synchronized(processor.lock) {
                    val invocationPublisher = WorkIds.from(wrapper.spec)
                    val workSpecId = invocationPublisher.workSpecId
                    val current = processor.getWorker(workSpecId)
                    // The worker is removed only if the map still holds this very wrapper,
                    // compared by identity. A newer wrapper registered under the same id is left
                    // alone, but listeners are notified in both cases.
                    if (current === wrapper) {
                        processor.removeWorker(workSpecId)
                    }
                    WorkLogger.get()
                    for (listener in processor.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(invocationPublisher, futureResult)
                    }
                }
            }
            // Hands the token and runtime extras to the holder's processor, which must be a
            // WorkProcessor or the cast throws.
            23 -> {
                val holder = target as ProcessorHolder
                val invocationPublisher = payload as WorkToken
                val subscriber = extra as RuntimeExtras
                val notifyMatchingInvoker = holder.processor as WorkProcessor
                notifyMatchingInvoker.startWork(invocationPublisher, subscriber)
            }
            else -> {
                // Reached by any opcode outside 0 to 23. Removing an element that is not in the
                // list leaves it unchanged.
                val queue = target as PendingQueue
                Objects.toString(payload as ResultListenerSet)
                (queue.pending as MutableList<Any?>).remove(extra as n_2)
            }
        }
    }
}
