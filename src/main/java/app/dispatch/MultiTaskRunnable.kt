/*
 * Runs one of many small tasks, picked by opcode when run is called, with target and payload cast
 * to what the chosen branch needs. Several branches set up GL input surfaces for single and dual
 * surface processors or register their outputs. Others bind camera use cases for the scanner
 * fragment, cancel work or report results to API callbacks. Capture callbacks and result listeners
 * are also managed here. Opcode 26 removes what opcode 18 of MultiActionRunnable registers. Any
 * opcode outside 0 to 28 checks whether the session's active configuration is attached.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.database.Cursor
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.os.Trace
import android.util.ArrayMap
import android.util.Size
import android.view.Surface

import androidx.camera.view.PreviewView
import androidx.concurrent.futures.k_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.taltavia.BlueshiftAttributesApp
import com.taltavia.inappmessage.InAppApiCallback
import com.taltavia.inappmessage.InAppManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric

import api.ApiCallback
import api.ApiClient
import api.ApiResult
import api.BuilderAction
import backpress.BackCallback
import backpress.BackDispatcher
import builders.ConfigBuilder
import callbacks.SurfaceCallback
import camera2.CameraSession
import camera2.CaptureController
import camera2.ResultListener
import camera2.ResultListenerSet
import core.LensSelector
import core.PreviewStage
import core.SurfaceOutputEvent
import core.SurfaceRequest
import database.BaseDatabase
import database.BoundQuery
import dualprocessing.DualSurfaceProcessor
import dualprocessing.DualSurfaceReleaseCallback
import fonts.FontCallback
import functions.ValueConsumer
import futures.FutureChains
import futures.FutureValue
import gl.GlChecks
import helpers.LoadCallback
import listeners.PreviewHolder
import logging.DebugLog
import model.ObservableHolder
import preview.TextureViewPreview
import processing.SurfaceOutput
import processing.SurfaceProcessor
import processing.SurfaceReleaseCallback
import processing.TransformationCallback
import provider.CameraProvider
import requests.UpdateRequest
import app.scanner.ScannerFragment
import tasks.SerialExecutor
import threads.ThreadChecks
import utils.ExecutorProvider
import utils.Helpers
import work.WorkRunner

import java.util.ArrayList
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

// Runs one of several small tasks, chosen by opcode, on the given target and payload.
class MultiTaskRunnable(
    val opcode: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    /**
     * Builds an opcode 1 action. The wrapper goes into payload and the pending value into target,
     * the reverse of the parameter order.
     */
    constructor(p1: ObserverWrapper, p2: PendingValue) : this(1, p2, p1)

    override fun run() {
        when (opcode) {
            // Makes the same i call that opcode 0 of MultiActionRunnable makes with its previous
            // wrapper.
            0 -> {
                ((target as ObservableHolder).observable as androidx.lifecycle.I_2).i(payload as ObserverWrapper)
            }
            1 -> {
                val forwardingLifecycle = payload as ObserverWrapper
                // The active flag and the value are both read when the runnable runs, not when it
                // is posted. An inactive wrapper gets nothing.
                if (forwardingLifecycle.active.get()) {
                    val chainedLifecycleListener = target as PendingValue
                    val androidLifecycle = chainedLifecycleListener.value
                    forwardingLifecycle.delegate.deliver(androidLifecycle)
                }
            }
            2 -> {
                val id = (payload as UUID).toString()
                Helpers.cancelWork(target as WorkRunner, id)
            }
            // target supplies the database to query and payload is the runner that cancels. The
            // query skips the workspec states 2, 3 and 5 and keeps only ids tagged by the one
            // bound argument.
            3 -> {
                // Cancels every unfinished work tagged "session_timeout"
                val workDatabase = (target as WorkDatabase).B()
                val statement = BoundQuery.create(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
                statement.bindString(1, "session_timeout")
                val database: BaseDatabase = workDatabase.database as WorkDatabase_Impl
                // The database's thread check runs before the query is issued.
                database.checkThread()
                val query: Cursor = Helpers.query(database, statement)
                val arrayList: ArrayList<String> = try {
                    val arrayList2 = ArrayList<String>(query.getCount())
                    while (query.moveToNext()) {
                        arrayList2.add(query.getString(0))
                    }
                    arrayList2
                } finally {
                    query.close()
                    statement.release()
                }
                arrayList.forEach { s ->
                    Helpers.cancelWork(payload as WorkRunner, s)
                }
            }
            // Gets the output's surface on the processor's executor, registers it with the
            // renderer and then records it against the output. Opcode 8 does the same for the dual
            // processor with callback variant 2.
            4 -> {
                val endWord = target as SurfaceProcessor
                val drawable = endWord.executor
                val output = payload as SurfaceOutput
                val outputPortWord = output.getSurface(drawable, SurfaceCallback(1, endWord, output))
                endWord.renderer.registerOutputSurface(outputPortWord)
                endWord.outputSurfaces.put(output, outputPortWord)
            }
            5 -> {
                val xListener2 = target as SurfaceProcessor
                // The count goes up before the GL checks, so it is incremented even if a check
                // throws.
                xListener2.inputSurfaceCount++
                val xListener1 = xListener2.renderer
                // The renderer must be initialized and this code must be on its GL thread before
                // the renderer's texture is wrapped. Otherwise the checks fail before any surface
                // is created.
                GlChecks.checkInitialized(xListener1.initialized, true)
                GlChecks.checkGlThread(xListener1.glThread)
                val textureId = xListener1.textureName
                val inwardWord = SurfaceTexture(textureId)
                val request = payload as SurfaceRequest
                val size: Size = request.resolution
                // The texture's buffer takes the requested resolution. For example, a 640x480
                // request gives 640x480 buffers.
                inwardWord.setDefaultBufferSize(size.getWidth(), size.getHeight())
                val outputPortWord = Surface(inwardWord)
                val transformCallback = TransformationCallback(0, xListener2, request)
                val drawable = xListener2.executor
                // The transformation listener is set before the surface is provided. The release
                // callback gets both the texture and the surface so it can deal with both. Frames
                // are only listened for after the surface has been handed over.
                request.setTransformationListener(drawable, transformCallback)
                val releaseCallback = SurfaceReleaseCallback(xListener2, request, inwardWord, outputPortWord)
                request.provideSurface(outputPortWord, drawable, releaseCallback)
                inwardWord.setOnFrameAvailableListener(xListener2, xListener2.handler)
            }
            6 -> {
                val asyncCallable = target as SurfaceOutput
                val executionSequencer = payload as AtomicReference<*>
                (executionSequencer.get() as ValueConsumer).accept(SurfaceOutputEvent(asyncCallable))
            }
            7 -> {
                val processor = target as DualSurfaceProcessor
                processor.inputSurfaceCount++
                val request = payload as SurfaceRequest
                val xListener1 = processor.renderer
                GlChecks.checkInitialized(xListener1.initialized, true)
                GlChecks.checkGlThread(xListener1.glThread)
                val outputDestination = request.isPrimary
                // isPrimary picks which of the renderer's two textures backs the new surface. Only
                // the secondary texture gets a frame listener here. The primary one is only
                // stored.
                val textureId = if (outputDestination) xListener1.primaryTextureName else xListener1.secondaryTextureName
                val surfaceTexture = SurfaceTexture(textureId)
                val size: Size = request.resolution
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight())
                val outputPortWord = Surface(surfaceTexture)
                val releaseCallback = DualSurfaceReleaseCallback(processor, surfaceTexture, outputPortWord)
                val drawable = processor.executor
                request.provideSurface(outputPortWord, drawable, releaseCallback)
                if (outputDestination) {
                    processor.primaryTexture = surfaceTexture
                } else {
                    processor.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.handler)
                }
            }
            8 -> {
                val params = target as DualSurfaceProcessor
                val executor = params.executor
                val output = payload as SurfaceOutput
                val surface = output.getSurface(executor, SurfaceCallback(2, params, output))
                params.renderer.registerOutputSurface(surface)
                params.outputSurfaces.put(output, surface)
            }
            9 -> {
                val unwrapper = target as PreviewHolder
                val previewTransformation = unwrapper.view as PreviewView
                val transformationInfoListener = previewTransformation.a0
                // Hands the request to the preview view's a0 through r.
                transformationInfoListener.r(payload as SurfaceRequest)
            }
            10 -> {
                val abstractStreamingCollector = target as TextureViewPreview
                val collectorContext = abstractStreamingCollector.surfaceRequest
                val request = payload as SurfaceRequest
                // The stored request and pending surface are cleared only when the stored request
                // is this very request, compared by identity. The release listener is invoked and
                // cleared in every case, so each set listener is invoked at most once here.
                if (collectorContext != null && collectorContext === request) {
                    abstractStreamingCollector.surfaceRequest = null
                    abstractStreamingCollector.pendingSurface = null
                }
                val releaseListener = abstractStreamingCollector.releaseListener
                releaseListener?.onReleased()
                abstractStreamingCollector.releaseListener = null
            }
            11 -> {
                val firebaseLoggerProxy = target as Runnable
                // Opcodes 11 and 20 do the same thing with target and payload swapped.
                // scheduleNext runs in finally, so the executor moves on even when the runnable
                // throws, and the exception still leaves run.
                val serialExecutor = payload as SerialExecutor
                try {
                    firebaseLoggerProxy.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
            12 -> {
                // The provider is read and stored before the try. A failure here or in the cast
                // leaves run directly and is not reported to the fragment's error reporter.
                val future = (payload as FutureValue).get()
                val provider = future as CameraProvider
                val fragment = target as ScannerFragment
                fragment.cameraProvider = provider
                try {
                    val configBuilder = ConfigBuilder(3)
                    ScannerFragment.configureBuilder(fragment, BuilderAction(configBuilder, 24))
                    val aspectRatio3 = PreviewConfig(ConfigSnapshot.copyOf(configBuilder.config))
                    ConfigValidator.validate(aspectRatio3)
                    val builder = PreviewStage(aspectRatio3)
                    builder.mode = PreviewStage.defaultMode
                    // binding is force-unwrapped. If it is null, the exception is caught below and
                    // reported like any other binding failure.
                    val parent = fragment.binding!!
                    val previewView = parent.previewView as PreviewView
                    builder.setSurfaceProvider(previewView.getSurfaceProvider())
                    val imageConstraints = fragment.createAnalysisStage()
                    val cameraProvider = fragment.cameraProvider
                        ?: throw UninitializedPropertyAccessException("lateinit property cameraProvider has not been initialized")
                    // Everything bound to the provider is removed on the main thread inside a
                    // trace section. endSection runs in finally so the section is always closed.
                    // The preview and analysis stages are then bound to the view's lifecycle with
                    // the default back camera.
                    Trace.beginSection(LoadCallback.traceTag("CX:unbindAll"))
                    try {
                        ThreadChecks.checkMainThread()
                        CameraProvider.resetMode(cameraProvider, 0)
                        cameraProvider.cameraRepository.removeAll()
                    } finally {
                        Trace.endSection()
                    }
                    val boundProvider = fragment.cameraProvider
                        ?: throw UninitializedPropertyAccessException("lateinit property cameraProvider has not been initialized")
                    val viewLifecycleOwner = fragment.getViewLifecycleOwner()
                    val cameraSelector = LensSelector.DEFAULT_BACK_CAMERA
                    boundProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, builder, imageConstraints)
                    DebugLog.debug("Camera use cases bound to lifecycle")
                } catch (e: Exception) {
                    DebugLog.debug("Failed to bind camera use cases: " + e.message)
                    fragment.errorReporter().report("bindCameraUseCases: " + e.message)
                }
            }
            13 -> {
                BackDispatcher.`_access$addObserverForBackInvoker`(
                    target as androidx.fragment.app.N_2,
                    payload as BackCallback
                )
            }
            // Opcodes 14 to 18 only forward to static helpers, passing the receiver as the first
            // argument.
            14 -> {
                val inAppNotificationView = target as BlueshiftAttributesApp
                val context = payload as Context
                BlueshiftAttributesApp.a(inAppNotificationView, context)
            }
            15 -> {
                val application = target as Context
                val callback = payload as InAppApiCallback
                InAppManager.c(application, callback)
            }
            16 -> {
                val crashlyticsReportPersistence = target as UserMetadata
                val exceptions = payload as List<*>
                UserMetadata.b(crashlyticsReportPersistence, exceptions)
            }
            17 -> {
                val deviceCacheManager = target as DeviceCacheManager
                val context = payload as Context
                DeviceCacheManager.a(deviceCacheManager, context)
            }
            18 -> {
                val appStartTrace = target as AppStartTrace
                val traceMetric = payload as TraceMetric.Builder
                AppStartTrace.a(appStartTrace, traceMetric)
            }
            19 -> {
                val service = target as JobInfoSchedulerService
                val jobParams = payload as JobParameters
                JobInfoSchedulerService.M
                // The false argument to jobFinished tells the scheduler not to reschedule this
                // job.
                service.jobFinished(jobParams, false)
            }
            20 -> {
                val serialExecutor = target as SerialExecutor
                val firebaseLoggerProxy = payload as Runnable
                try {
                    firebaseLoggerProxy.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
            21 -> {
                val fontCallback = target as FontCallback
                val typeface = payload as Typeface
                fontCallback.onFontLoaded(typeface)
            }
            22 -> {
                val params = payload as ApiResult
                val baseRequest = target as ApiClient
                // Completes with no response object, unlike opcode 16 of MultiActionRunnable,
                // which passes one.
                baseRequest.complete(params, null)
            }
            23 -> {
                val jSONObject = payload as JSONObject
                // Opcodes 23 and 24 skip a null callback. Opcode 23 reports SUCCESS with the JSON
                // object, and opcode 24 reports the given result with no data.
                val callback = target as ApiCallback?
                if (callback != null) {
                    callback.onResult(ApiResult.SUCCESS, jSONObject)
                }
            }
            24 -> {
                val params = payload as ApiResult
                val callback = target as ApiCallback?
                if (callback != null) {
                    callback.onResult(params, null)
                }
            }
            25 -> {
                val controller = target as CaptureController
                // A new sequence id is taken from the controller each time this runs, then passed
                // on inside a one-element request list.
                val attributionTag = controller.nextSequenceId()
                val listOf = Helpers.singletonList(UpdateRequest(controller, attributionTag))
                FutureChains.propagate(true, listOf, payload as k_2, ExecutorProvider.directExecutor())
            }
            // Removes the callback from both the set and the executor map, the reverse of opcode
            // 18 of MultiActionRunnable. A callback that is not registered leaves both unchanged.
            26 -> {
                val registry = (target as CaptureController).callbackRegistry
                val callback = payload as CaptureCallback
                (registry.callbacks as HashSet<Any?>).remove(callback)
                (registry.callbackExecutors as ArrayMap<Any?, Any?>).remove(callback)
            }
            27 -> {
                val listenerSet = target as ResultListenerSet
                val arrayList = HashSet<ResultListener>()
                val listeners = listenerSet.listeners as HashSet<ResultListener>
                // Every listener sees the result. Those returning true are collected and removed
                // only after the loop, because removing from the HashSet during its own iteration
                // would throw ConcurrentModificationException.
                for (listener in listeners) {
                    if (listener.onCaptureResult(payload as TotalCaptureResult)) {
                        arrayList.add(listener)
                    }
                }
                if (arrayList.isNotEmpty()) {
                    listeners.removeAll(arrayList)
                }
            }
            28 -> {
                (target as Surface).release()
                (payload as SurfaceTexture).release()
            }
            else -> {
                val session = target as CameraSession
                val activeConfig = session.activeConfig
                val completer = payload as k_2
                // Reached by any opcode outside 0 to 28. With no active configuration the answer
                // is always false. Otherwise it is whether that configuration's id is currently
                // attached to the session.
                if (activeConfig == null) {
                    completer.b(false)
                } else {
                    val s = CameraSession.configId(activeConfig)
                    completer.b(session.attachments.isAttached(s))
                }
            }
        }
    }
}
