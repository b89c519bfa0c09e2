package app.scanner

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CaptureRequest
import android.location.LocationManager
import android.os.Bundle
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.d0_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.i0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.dialog.ConfirmDialogController
import app.dialog.ConfirmDialogFragment
import app.dialog.ProgressLoader
import app.dispatch.AnalysisConfig
import app.dispatch.ConfigBundles
import app.dispatch.MultiTaskRunnable
import app.dispatch.OutputConfigValidator
import app.dispatch.PermissionResultCallback
import app.dispatch.ViewModelLazy
import app.di.AppComponentHolder
import app.bootstrap.SecurePrefsStore
import app.callbacks.CallbackAdapter
import app.callbacks.MultiplexCallback
import app.onboarding.ViewModelOwnerLambda
import app.util.SystemHelpers
import app.webbridge.ViewEventObserver
import storelocator.LocationViewModel
import storelocator.StoreLocatorViewModel
import databinding.HomeBinding
import helpers.ViewModelProviderHelper
import helpers.ResultUtils
import errors.ErrorHandler
import support.ContextUtils
import setup.AnalysisBuilder
import setup.PermissionLaunchers
import compat.ContextHelper
import managers.ComponentContextWrapper
import managers.ComponentManager
import components.GeneratedComponentOwner
import coroutines.CoroutineDelays
import coroutines.LaunchedJob
import interop.LocationCallback
import owners.OwnerProducer
import logging.AppLogger.logMessage
import camera.CameraProviderHolder
import camera.ProviderInitializer
import cameracore.CameraConfigSupplier
import cameracore.ImageAnalysisUseCase
import analyzers.AnalyzerWrapper
import barcode.ScannerOptions
import mlkit.MlKitContextHolder
import scanning.BarcodeScannerClient
import scanning.ScannerEngine
import scanning.ScannerRegistrar
import scanning.ScanningUtils
import functions.FunctionAdapter
import futureutils.FutureTransforms
import checks.StateChecks
import insethandlers.InsetsHandler
import viewcompat.InsetsCallbacks
import viewcompat.InsetsRequests
import requests.RequestType
import adapters.ScanResultAdapter
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import com.google.android.material.button.MaterialButton
import java.util.concurrent.Executor
import kotlin.math.max

/**
 * Camera barcode scanner screen; when resumed it also checks location access.
 */
class ScannerFragment : Fragment (), GeneratedComponentOwner{
    var binding: HomeBinding? = null
    lateinit var scannerExitAlert: ConfirmDialogController
    lateinit var progressLoader: ProgressLoader
    var cameraProvider: CameraProviderHolder? = null
    var scanJob: LaunchedJob? = null
    var layoutListener: LayoutListener? = null
    var previewWidth = 0
    var previewHeight = 0
    var overlayRect = null as RectF?
    val adapter = lazy(ErrorHandler(3))
    var hasPendingScan = false
    val scanViewModelLazy = ViewModelLazy(
        PriceScannerViewModel::class,
        ActivityProviderSupplier(this, 0),
        ActivityProviderSupplier(this, 2),
        ActivityProviderSupplier(this, 1))

    val scanViewModel get() = scanViewModelLazy.value

    private val locationOwner = ViewModelProviderHelper.lazyUnsafe(OwnerProducer(PermissionCallback(this, 0), 6))

    val locationViewModelLazy = ViewModelLazy(
        LocationViewModel::class,
        ViewModelOwnerLambda(locationOwner, 6),
        ViewModelFactorySupplier(this, locationOwner, 0),
        ViewModelOwnerLambda(locationOwner, 7))

    val locationViewModel get() = locationViewModelLazy.value

    private val storeOwner = ViewModelProviderHelper.lazyUnsafe(OwnerProducer(ActivityProviderSupplier(this, 3), 7))
    val cameraViewModelLazy = ViewModelLazy(
        StoreLocatorViewModel::class,
        ViewModelOwnerLambda(storeOwner, 8),
        ViewModelFactorySupplier(this, storeOwner, 1),
        ViewModelOwnerLambda(storeOwner, 9))

    val cameraViewModel get() = cameraViewModelLazy.value

    val cameraPermissionLauncher = registerForActivityResult(d0_2(2), PermissionResultCallback(PermissionCallback(this, 1), PermissionCallback(this, 2), ScanObserver(this, 1), 1))
    val locationPermissionLauncher = PermissionLaunchers.registerLocationPermissions(this, PermissionCallback(this, 3), ScanObserver(this, 2), PermissionCallback(this, 4))
    val settingsLauncher = registerForActivityResult(d0_2(4), LocationSettingsListener(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // Fails when the fragment is attached again to a different activity than the one its
        // context wrapper was built on.
        StateChecks.checkState(
            contextWrapper == null || ComponentManager.unwrapContext(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        ensureComponentManager()
        inject()
    }

    companion object {
        /**
         * Fixed capture request settings for the scanner camera.
         */
        @JvmStatic
        fun applyCameraSettings(fragment: ScannerFragment, callback: LocationCallback) {
            // Continuous auto-focus.
            callback.setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            // Fixed 30 fps.
            callback.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, Range(30, 30))
            // Auto exposure.
            callback.setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
            callback.setCaptureRequestOption(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO)
        }
    }

    /** Requests the camera provider and continues on the main thread once it is available. */
    fun startScanner() {
        // Set before the camera starts so the next onResume runs the location check once and then
        // clears the flag.
        scanViewModel.isRetrying = true
        logMessage("startScanner called")
        val context = requireContext()
        val providerHolder = CameraProviderHolder.instance
        // The provider future is created only once under the holder's lock; later calls, including
        // retries, reuse the same future.
        val providerFuture = synchronized(providerHolder.lock) {
            var future = providerHolder.providerFuture
            if (future == null) {
                val config = CameraConfigSupplier(context)
                future = ResultUtils.getFuture(MultiplexCallback(1, providerHolder, config))
                providerHolder.providerFuture = future
            }
            future
        }
        val initializer = ProviderInitializer(context, 0)
        val callbackAdapter = CallbackAdapter(initializer, 6)
        val transformed = FutureTransforms.transform(
            providerFuture,
            FunctionAdapter(callbackAdapter),
            ViewModelProviderHelper.directExecutor())
        // The listener runs on the main executor because the result is used to bind camera use
        // cases to this fragment.
        transformed.addListener(MultiTaskRunnable(12, this, transformed), ContextHelper.getMainExecutor(requireContext()))
    }

    fun createBarcodeScannerController(): ImageAnalysisUseCase {
        val builder = AnalysisBuilder(2)

        applyCameraSettings(this, LocationCallback(builder, 24))

        val option = AnalysisConfig.backpressureOption
        val strategy = 0

        // The option is written into the builder's config before it is copied into AnalysisConfig;
        // anything written later would not reach the use case.
        builder.config.insertOption(option, strategy)

        val config = AnalysisConfig(ConfigBundles.from(builder.config))

        OutputConfigValidator.validate(config)
        // This image analysis use case is responsible for detecting barcodes in the camera feed.
        val analysis = ImageAnalysisUseCase(config)

        val executor = ContextHelper.getMainExecutor(requireContext())
        // Barcode format flags combined into the scanner options.
        val formats = intArrayOf(1024, 32, 64, 1)
        // The flags are ORed into one mask: 512 | 1024 | 32 | 64 | 1 = 1633.
        var formatFlags = 512
        for (index in 0 until 4) {
            formatFlags = formatFlags or formats[index]
        }

        val options = ScannerOptions(formatFlags)
        Preconditions.checkNotNull(
            options,
            "You must provide a valid BarcodeScannerOptions."
        )

        val registrar = MlKitContextHolder.getInstance().get(
            ScannerRegistrar::class.java
        ) as ScannerRegistrar
        val barcodeScanner = BarcodeScannerClient(
            options,
            registrar.scannerCache.get(options) as ScannerEngine,
            registrar.executorSelector.provider.get() as Executor,
            zzxa.zzb(if (ScanningUtils.isBundled()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"))

        val analyzer = MultiplexCallback(5, this, barcodeScanner)
        // Both locks are held so the analyzer and its executor are swapped together. notifyActive
        // runs only when no analyzer was set before, so replacing one does not notify again.
        synchronized(analysis.analysisLock) {
            val holder = analysis.analyzerHolder
            val wrapped = AnalyzerWrapper(analyzer, 8)
            synchronized(holder.analyzerLock) {
                holder.analyzer = wrapped
                holder.analyzerExecutor = executor
            }

            if (analysis.currentAnalyzer == null) {
                analysis.notifyActive()
            }
            analysis.currentAnalyzer = analyzer
        }
        return analysis
    }

    /** Stores the preview size and the overlay's position relative to the preview. */
    fun updateOverlayBounds() {
        val preview: View = binding!!.scannerPreview
        val overlay: View = binding!!.scannerOverlayView

        // Returns before layout without touching the stored values, so previewWidth, previewHeight
        // and overlayRect keep their previous or initial values until every view has a nonzero
        // size.
        if (preview.width == 0 || preview.height == 0 || overlay.width == 0 || overlay.height == 0) {
            return
        }

        previewWidth = preview.width
        previewHeight = preview.height

        val previewLocation = IntArray(2)
        val overlayLocation = IntArray(2)
        preview.getLocationOnScreen(previewLocation)
        overlay.getLocationOnScreen(overlayLocation)
        // The difference of the two on-screen positions puts the overlay in preview coordinates,
        // which is the same space mapToPreview produces.
        val left = (overlayLocation[0] - previewLocation[0]).toFloat()
        val top = (overlayLocation[1] - previewLocation[1]).toFloat()
        overlayRect = RectF(left, top, left + overlay.width, top + overlay.height)
    }

    /** Maps a box from image coordinates to the preview, scaled to fill it and centred. */
    fun mapToPreview(imageWidth: Int, imageHeight: Int, rotationDegrees: Int, boundingBox: Rect): RectF {
        // Clamped to at least 1 so a preview that has not been measured yet (size 0) still gives a
        // finite scale.
        val viewWidth = max(previewWidth.toFloat(), 1f)
        val viewHeight = max(previewHeight.toFloat(), 1f)

        // At 90 or 270 degrees the image's width and height swap before the scale is chosen; at 0
        // or 180 they stay as they are.
        val (rotatedWidth, rotatedHeight) = if (rotationDegrees % 180 != 0) {
            imageHeight.toFloat() to imageWidth.toFloat()
        } else {
            imageWidth.toFloat() to imageHeight.toFloat()
        }

        // Taking the larger of the two ratios fills the preview and crops the overflow instead of
        // letterboxing. For example, a 640x480 image rotated 90 degrees becomes 480x640; on a
        // 1080x1920 preview the scale is max(2.25, 3) = 3, so offsetX = (1080 - 1440) / 2 = -180
        // and offsetY = 0.
        val scale = maxOf(viewWidth / rotatedWidth, viewHeight / rotatedHeight)
        val offsetX = (viewWidth - rotatedWidth * scale) / 2f
        val offsetY = (viewHeight - rotatedHeight * scale) / 2f

        // Only scale and offset are applied to the box, so its coordinates must already be in the
        // rotated frame that rotatedWidth and rotatedHeight describe.
        val left = boundingBox.left * scale + offsetX
        val top = boundingBox.top * scale + offsetY
        val right = boundingBox.right * scale + offsetX
        val bottom = boundingBox.bottom * scale + offsetY

        return RectF(left, top, right, bottom)
    }
    fun resumeScanning() {
        val viewModel = scanViewModel
        // Matches the reset done in onStop, then turns processing off so new results are handled.
        viewModel.pausedAt = 0L
        viewModel.pauseState.j(null)
        scanViewModel.setProcessing(false)
        logMessage("Scanning resumed")
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater =
            super.onGetLayoutInflater(savedInstanceState)
        // The cloned inflater uses the component wrapper as its context, so views inflated by this
        // fragment see that context.
        return layoutInflater.cloneInContext(
            ComponentContextWrapper(
                layoutInflater,
                this
            )
        )
    }

    override val defaultViewModelProviderFactory: i0_2
        get() = ViewModelProviderHelper.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    fun showScannerExitAlert() {
        logMessage("store not available")
        // The positive action is PermissionCallback with mode 6, which runs when the settings
        // label is tapped.
        scannerExitAlert.bindContent(
            getString(R.string.error_location_title),
            getString(R.string.error_location_description),
            getString(R.string.label_go_to_settings),
            PermissionCallback(this, 6)
        )
        scannerExitAlert.showDialog()
    }

    var contextWrapper: ComponentContextWrapper? = null
    var isCompactLayout = false
    /**
     * Built once and kept, so later attaches reuse the first wrapper, which is what the check in
     * onAttach(Activity) compares against.
     */
    fun ensureComponentManager() {
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentContextWrapper(
            super.getContext(),
            this
            )
            isCompactLayout = ContextUtils.readContextFixFlag(
                super.getContext()
            )
        }
    }

    /**
     * Returns null while detached unless the flag read in ensureComponentManager is set; otherwise
     * it always returns the wrapper, never the raw base context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !isCompactLayout) {
            return null
        }

        ensureComponentManager()

        return contextWrapper
    }

    @Volatile
    var componentManager: ComponentManager? = null

    val lock: Any = Any()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.getComponent()
    }

    var isInjected = false

    /**
     * Both onAttach overloads can run for one attach, and this flag keeps the fields from being
     * injected twice.
     */
    fun inject() {
        if (!isInjected) {
            isInjected = true
            val componentHolder =
                (generatedComponent() as ScannerFragmentInjector) as AppComponentHolder

            val appComponent = componentHolder.activityComponent

            scannerExitAlert = appComponent.scannerExitAlertProvider.get() as ConfirmDialogController

            progressLoader = appComponent.progressLoaderProvider.get() as ProgressLoader

            val securePrefsStore = componentHolder.singletonComponent.securePrefsStoreProvider.get() as SecurePrefsStore
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_scanner, container, false)
        // missingId always holds the ID of the lookup being tried, so when a lookup returns null
        // the break leads to an exception that names the missing view.
        var missingId = R.id.barcode_info
        bind@ do {
            val headerView = ContextUtils.findChildViewById(view, R.id.barcode_info) as TextView? ?: break@bind
            missingId = R.id.flash_button
            val cameraSwitch = ContextUtils.findChildViewById(view, R.id.flash_button) as MaterialButton? ?: break@bind
            missingId = R.id.close_button
            val closeButton = ContextUtils.findChildViewById(view, R.id.close_button) as ImageView? ?: break@bind
            missingId = R.id.toolbar
            val toolbar = ContextUtils.findChildViewById(view, R.id.toolbar) as ConstraintLayout? ?: break@bind
            missingId = R.id.button_settings
            val buttonSettings = ContextUtils.findChildViewById(view, R.id.button_settings) as ImageView? ?: break@bind
            missingId = R.id.capture_button
            val captureButton = ContextUtils.findChildViewById(view, R.id.capture_button) as ProgressBar? ?: break@bind
            missingId = R.id.progress_circular
            val progressBar = ContextUtils.findChildViewById(view, R.id.progress_circular) as ConstraintLayout? ?: break@bind
            missingId = R.id.view_finder
            val viewFinder = ContextUtils.findChildViewById(view, R.id.view_finder) as RecyclerView? ?: break@bind
            missingId = R.id.barcode_overlay
            val barcodeOverlay = ContextUtils.findChildViewById(view, R.id.barcode_overlay) as ImageView? ?: break@bind
            missingId = R.id.camera_preview
            val cameraPreview = ContextUtils.findChildViewById(view, R.id.camera_preview) as PreviewView? ?: break@bind
            val rootLayout = view as ConstraintLayout
            missingId = R.id.price_value
            // This view is required to exist but is not kept in the binding.
            ContextUtils.findChildViewById(view, R.id.price_value) as TextView? ?: break@bind

            binding = HomeBinding(
                rootLayout,
                headerView,
                cameraSwitch,
                closeButton,
                toolbar,
                buttonSettings,
                captureButton,
                progressBar,
                viewFinder,
                barcodeOverlay,
                cameraPreview,)
            binding!!.run {
                viewFinder.layoutManager = LinearLayoutManager(requireContext())
                viewFinder.adapter = adapter.value as ScanResultAdapter
                viewFinder.setHasFixedSize(true)
            }

            return binding!!.root
        } while (false)

        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        logMessage("onViewCreated called")
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!

        b.flashButton.setOnClickListener(ScanClickListener(this, 0))
        b.barcodeInfo.setOnClickListener(ScanClickListener(this, 1))
        b.toolbar.setOnClickListener(ScanClickListener(this, 2))

        scanViewModel.isProcessing.e(viewLifecycleOwner, ViewEventObserver(6,  ScanObserver(this, 3)))
        scanViewModel.scanningState.e(viewLifecycleOwner, ViewEventObserver(6,  ScanObserver(this, 4)))
        scanViewModel.retryState.e(viewLifecycleOwner, ViewEventObserver(6,  ScanObserver(this, 5)))
        scanViewModel.showResults.e(viewLifecycleOwner, ViewEventObserver(6,  ScanObserver(this, 6)))
        scanViewModel.savedStore.e(viewLifecycleOwner, ViewEventObserver(6,  ScanObserver(this, 7)))
        locationViewModel.showProgress.e(viewLifecycleOwner, ViewEventObserver(6, ScanObserver(this, 8)))
        locationViewModel.locationResults.e(viewLifecycleOwner, ViewEventObserver(6, ScanObserver(this, 9)))
        locationViewModel.scannedPrice.e(viewLifecycleOwner, ViewEventObserver(6, ScanObserver(this, 10)))
        cameraViewModel.stores.e(viewLifecycleOwner, ViewEventObserver(6, ScanObserver(this, 11)))
        scanViewModel.showErrorDialog.e(viewLifecycleOwner, ViewEventObserver(6, ScanObserver(this, 0)))

        // Request permissions or start camera
        logMessage("startCameraFlow called")
        val context = requireContext()
           when {
               (ContextHelper.checkSelfPermission(context, "android.permission.CAMERA") == 0) -> { startScanner() }
               else -> cameraPermissionLauncher.launch("android.permission.CAMERA")
           }
        // Launched only once per view; onDestroyView cancels it and sets it back to null, so a
        // recreated view gets a new job.
        if(scanJob == null){
            scanJob = CoroutineDelays.launch(
                a0_2.e( viewLifecycleOwner), null, (0), ViewLifecycleCoroutine(this, null), 3)
        }
        val viewModel = scanViewModel
        viewModel.repository.load(
            a0_2.g(viewModel),
            RequestType.DEFAULT,
            ScanViewModelCallback(viewModel, 0),
            ScanViewModelCallback(viewModel, 1),
            ErrorHandler(1))

        // Set up system UI
        val window = requireActivity().getWindow()

        if (window != null) SystemHelpers.setLightStatusBars(window, false)

        InsetsCallbacks.setOnApplyWindowInsetsListener(binding!!.progressCircular, InsetsHandler(6))
        this.view?.let { InsetsRequests.requestApplyInsets(it) }
    }
    fun showToast(messageResId: Int) {
        logMessage("showToast called: messageResId=$messageResId")
        Toast.makeText(requireContext(), getString(messageResId), Toast.LENGTH_SHORT).show()
    }

    fun showPermissionDialog(type: UrlChangeEvent, onPositive: () -> Unit, onNegative: () -> Unit) {
        logMessage("Showing dialog of type: ${type.name}")
        var tag = type.tag
        var isExpandedStyle = false
        val title: String
        val description: String
        val positiveLabel: String
        // Only the third branch replaces the dialog tag and uses the expanded style; the other two
        // use the type's own tag.
        when (type.ordinal) {
            0 -> {
                title = getString(2131886381)
                description = getString(2131886382)
                positiveLabel = getString(2131886378)
            }
            1 -> {
                title = getString(2131886376)
                description = getString(2131886375)
                positiveLabel = getString(2131886378)
            }
            2 -> {
                title = getString(2131886216)
                description = getString(2131886215)
                positiveLabel = getString(2131886217)
                tag = "ScanLocationOptInDialog"
                isExpandedStyle = true
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val dialog = ConfirmDialogFragment()
        val arguments = Bundle()
        arguments.putBoolean("arg_is_expanded_style", isExpandedStyle)
        arguments.putString("arg_title", title)
        arguments.putString("arg_desc", description)
        arguments.putString("arg_positive", positiveLabel)
        // A null negative label goes into the dialog arguments.
        arguments.putString("arg_negative", null)
        dialog.arguments = arguments
        dialog.onPositive = onPositive
        dialog.onNegative = onNegative
        dialog.show(childFragmentManager, tag)
    }

    override fun onResume() {
        super.onResume()
        logMessage("onResume called")

        // isRetrying is cleared here, so this flow runs at most once for each startScanner call;
        // isScanning also keeps the location popup from being shown a second time.
        if (scanViewModel.isRetrying) {
            scanViewModel.isRetrying = false
            if (scanViewModel.isScanning) {
                logMessage("Location popup already shown, skipping startLocationFlow")
            } else {
            scanViewModel.isScanning = true
            logMessage("startLocationFlow called")

            val context = requireContext()
            val locationPermissionGranted = ContextHelper.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0||
                    ContextHelper.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0
            locationViewModel
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked, so location counts as disabled when GPS is off
            // even if another provider is on.
            val isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            when {
                locationPermissionGranted && isLocationEnabled -> {
                    logMessage("Location permission and GPS enabled")
                    onLocationEnabled()
                }
                // This is reached whenever the first branch is not taken, meaning either the
                // permission or GPS is missing.
                !locationPermissionGranted || !isLocationEnabled -> {
                    logMessage("Location permission or GPS not enabled, showing dialog")
                    // Processing is set to true while the dialog is open and is cleared again in
                    // resumeScanning.
                    scanViewModel.setProcessing(true)
                    showPermissionDialog(
                        UrlChangeEvent.LOCATION,
                        LocationDialogAction(locationPermissionGranted, this, isLocationEnabled),
                        PermissionCallback(this, 5)
                    )
                }
            }
        }
        }
    }

    override fun onStop() {
        super.onStop()
        val viewModel = scanViewModel
        // Clears the pause timestamp, the pause state and the last scanned result on every stop,
        // so nothing is kept when the screen is shown again.
        viewModel.pausedAt = 0L
        viewModel.pauseState.j(null)
        scanViewModel.scannedResult.j(null)
        logMessage("onStop called")
    }

    fun onLocationEnabled() {
        locationViewModel.fetchLocation()
    }

    override fun onDestroyView() {
        scanJob?.cancel(null)
        scanJob = null

        // The layout listener is removed while binding is still set, because it is registered on
        // the preview view that binding holds.
        layoutListener?.let {
            val previewView = binding!!.scannerPreview
            val observer = previewView.viewTreeObserver
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(it)
            }
        }
        layoutListener = null
        super.onDestroyView()
        val finishingActivity = activity
        // The exit alert is dismissed only when the activity is finishing, and the progress loader
        // is hidden only when it is not.
        if (finishingActivity != null && finishingActivity.isFinishing
            && (finishingActivity.window !== null)) {
            scannerExitAlert.dismiss()
        }

        val currentActivity = activity
        val loader = progressLoader
        if (currentActivity != null && !currentActivity.isFinishing
            && currentActivity.window !== null)  {
           loader.hide()
        }
        // Leaves the view model in the processing state when the view is destroyed.
        scanViewModel.setProcessing(true)
        // Cleared last because every step above it reads binding.
        binding = null
        logMessage("onDestroyView called")
    }
}
