/*
 * Runs a camera barcode-scanning screen: it binds a CameraX preview and an ML Kit analysis use
 * case on the back camera, maps detected boxes into preview coordinates, and drives scan, product,
 * price, location and store state through three view models. On view creation it builds the
 * binding by hand, registers LiveData observers, starts the camera or asks for the camera
 * permission, launches a view-lifecycle coroutine and refreshes prices. On resume it runs a
 * one-time location check, gated by the isRetrying flag that startScanner sets and the isScanning
 * flag that onResume sets. Injection goes through a lazily created Hilt component manager and a
 * wrapped context, and runs once per instance. The binding is non-null only between onCreateView
 * and onDestroyView, so every binding!! must run in that window.
 */
package app.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.R
import app.dialog.ConfirmDialogController
import app.dialog.ConfirmDialogFragment
import app.dialog.ProgressLoader
import app.di.AppComponentHolder
import app.bootstrap.SecurePrefsStore
import app.ui.common.AppUtils.logMessage
import app.usecase.ErrorHandler
import app.usecase.RefreshAction
import app.util.SystemHelpers
import app.webbridge.ViewEventObserver
import storelocator.LocationViewModel
import storelocator.StoreLocatorViewModel
import com.jalledor.android.databinding.FragmentScannerBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import insethandlers.InsetsHandler
import adapters.ScanResultAdapter
import com.google.android.material.button.MaterialButton
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Camera barcode scanner screen; when resumed it also checks location access.
 */
class ScannerFragment : Fragment (), GeneratedComponentManager<Any> {
    /**
     * Set in onCreateView and nulled at the end of onDestroyView; any binding!! outside that
     * window throws.
     */
    var binding: FragmentScannerBinding? = null
    /**
     * Filled by inject, so reading it before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var scannerExitAlert: ConfirmDialogController
    lateinit var progressLoader: ProgressLoader
    /**
     * Overwritten on each bindCameraUseCases call with the provider that owns the bound use cases.
     */
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Started once per view in onViewCreated; onDestroyView cancels it and sets it back to null so
     * the next view starts a fresh coroutine.
     */
    var scanJob: Job? = null
    /**
     * When set, onDestroyView removes it from the preview's view tree observer before dropping it.
     */
    var layoutListener: LayoutListener? = null
    /**
     * Written by updateOverlayBounds and read by mapToPreview, which clamps each to at least 1.
     */
    var previewWidth = 0
    var previewHeight = 0
    /**
     * Overlay frame in preview-local pixels; stays null until both views have been laid out with a
     * non-zero size.
     */
    var overlayRect = null as RectF?
    val adapter = lazy { ScanResultAdapter() }
    var hasPendingScan = false
    /**
     * Store, factory and extras come from ActivityProviderSupplier with selectors 0, 2 and 1; the
     * view model is created on the first read of scanViewModel.
     */
    val scanViewModelLazy = ViewModelLazy(
        PriceScannerViewModel::class,
        { ActivityProviderSupplier(this, 0)() as ViewModelStore },
        { ActivityProviderSupplier(this, 2)() as ViewModelProvider.Factory },
        { ActivityProviderSupplier(this, 1)() as CreationExtras })

    val scanViewModel get() = scanViewModelLazy.value

    /**
     * Resolved without synchronization (LazyThreadSafetyMode.NONE), so concurrent first reads
     * could build it twice; here it is read from lifecycle callbacks on the main thread.
     */
    private val locationOwner = lazy(LazyThreadSafetyMode.NONE) { PermissionCallback(this, 0)() as ViewModelStoreOwner }

    /**
     * Both the store and the default creation extras come from locationOwner, so that owner must
     * also implement HasDefaultViewModelProviderFactory or the cast throws.
     */
    val locationViewModelLazy = ViewModelLazy(
        LocationViewModel::class,
        { locationOwner.value.viewModelStore },
        { ViewModelFactorySupplier(this, locationOwner, 0)() as ViewModelProvider.Factory },
        { (locationOwner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras })

    val locationViewModel get() = locationViewModelLazy.value

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE) { ActivityProviderSupplier(this, 3)() as ViewModelStoreOwner }
    /**
     * Despite its name this holds a StoreLocatorViewModel, scoped to storeOwner the same way the
     * location view model is scoped to locationOwner.
     */
    val cameraViewModelLazy = ViewModelLazy(
        StoreLocatorViewModel::class,
        { storeOwner.value.viewModelStore },
        { ViewModelFactorySupplier(this, storeOwner, 1)() as ViewModelProvider.Factory },
        { (storeOwner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras })

    val cameraViewModel get() = cameraViewModelLazy.value

    /**
     * Granted starts the camera; a denial that may still be explained shows the settings alert, any
     * other denial closes the scanner.
     */
    val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        when {
            granted -> PermissionCallback(this, 1)()
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> PermissionCallback(this, 2)()
            else -> ScanObserver(this, 1)(null)
        }
    }
    /** Either location permission is enough; a denial that may still be explained shows the rationale. */
    val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        when {
            grants.values.any { it } -> PermissionCallback(this, 3)()
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> PermissionCallback(this, 4)()
            else -> ScanObserver(this, 2)(null)
        }
    }
    /**
     * The result of the location-settings resolution intent is delivered to
     * LocationSettingsListener.
     */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), LocationSettingsListener(this))

    /**
     * Both onAttach overloads build the context wrapper and inject; the isInjected flag inside
     * inject stops the second call from injecting again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        inject()
    }

    /**
     * The state check rejects an attach to a different activity, because contextWrapper is built
     * from the first context and never replaced.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper!!) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        ensureComponentManager()
        inject()
    }

    /**
     * applyCameraSettings is applied to both the preview builder and the analysis builder, so the
     * two use cases request the same focus, frame rate, exposure and white-balance settings.
     */
    companion object {
        /**
         * Fixed capture request settings for the scanner camera.
         */
        @JvmStatic
        fun applyCameraSettings(fragment: ScannerFragment, callback: Camera2Interop.Extender<*>) {
            // Continuous auto-focus.
            callback.setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            // Fixed 30 fps.
            callback.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, Range(30, 30))
            // Auto exposure.
            callback.setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
            // Auto white balance.
            callback.setCaptureRequestOption(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO)
        }
    }

    /** Requests the camera provider and binds the camera on the main thread once it is available. */
    fun startScanner() {
        // Marks a retry so the next onResume runs the location check once; onResume clears the
        // flag again.
        scanViewModel.isRetrying = true
        logMessage("startScanner called")
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor because binding to a lifecycle and setting the
        // surface provider touch views; get() does not block here since the listener only fires
        // once the future is complete.
        providerFuture.addListener({ bindCameraUseCases(providerFuture.get()) }, ContextCompat.getMainExecutor(requireContext()))
    }

    /** Binds the preview and the barcode analysis to the view's lifecycle on the back camera. */
    fun bindCameraUseCases(provider: ProcessCameraProvider) {
        // Saved before the try, so the provider is recorded even when binding fails.
        cameraProvider = provider
        try {
            val builder = Preview.Builder()
            applyCameraSettings(this, Camera2Interop.Extender(builder))
            val preview = builder.build()
            preview.setSurfaceProvider(binding!!.cameraPreview.surfaceProvider)
            val analysis = createBarcodeScannerController()
            // unbindAll clears use cases from an earlier call, so repeated startScanner calls do
            // not stack bindings on the same lifecycle.
            provider.unbindAll()
            // Use cases are bound to the view's lifecycle owner, not the fragment's.
            provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            logMessage("Camera use cases bound to lifecycle")
        } catch (e: Exception) {
            logMessage("Failed to bind camera use cases: " + e.message)
            scanViewModel.logCameraFailure("bindCameraUseCases: " + e.message)
        }
    }

    /**
     * Builds the analysis use case that feeds frames to BarcodeAnalyzer together with an ML Kit
     * client limited to one combined format mask.
     */
    fun createBarcodeScannerController(): ImageAnalysis {
        val builder = ImageAnalysis.Builder()

        applyCameraSettings(this, Camera2Interop.Extender(builder))

        // Keeps only the newest frame, so a slow analyzer drops stale frames instead of queueing
        // them.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        // This image analysis use case is responsible for detecting barcodes in the camera feed.
        val analysis = builder.build()

        // The analyzer runs on the main executor, so frame analysis shares the UI thread.
        val executor = ContextCompat.getMainExecutor(requireContext())
        // Barcode format flags combined into the scanner options.
        val formats = intArrayOf(1024, 32, 64, 1)
        // Starting from 512 and OR-ing in 1024, 32, 64 and 1 gives the mask 1633; the loop bound 4
        // has to match the array length.
        var formatFlags = 512
        for (index in 0 until 4) {
            formatFlags = formatFlags or formats[index]
        }

        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(formatFlags).build()
        val barcodeScanner = BarcodeScanning.getClient(options)

        analysis.setAnalyzer(executor, BarcodeAnalyzer(this, barcodeScanner))
        return analysis
    }

    /** Stores the preview size and the overlay's position relative to the preview. */
    fun updateOverlayBounds() {
        val preview: View = binding!!.cameraPreview
        val overlay: View = binding!!.barcodeOverlay

        // Before layout the sizes are zero, so it returns early and keeps the earlier values,
        // including a null overlayRect.
        if (preview.width == 0 || preview.height == 0 || overlay.width == 0 || overlay.height == 0) {
            return
        }

        previewWidth = preview.width
        previewHeight = preview.height

        val previewLocation = IntArray(2)
        val overlayLocation = IntArray(2)
        preview.getLocationOnScreen(previewLocation)
        overlay.getLocationOnScreen(overlayLocation)
        // Subtracting the screen positions makes the rect relative to the preview's top-left, the
        // same space mapToPreview produces; for example, a preview at (0, 200) and an overlay at
        // (60, 500) give left 60, top 300.
        val left = (overlayLocation[0] - previewLocation[0]).toFloat()
        val top = (overlayLocation[1] - previewLocation[1]).toFloat()
        overlayRect = RectF(left, top, left + overlay.width, top + overlay.height)
    }

    /** Maps a box from image coordinates to the preview, scaled to fill it and centred. */
    fun mapToPreview(imageWidth: Int, imageHeight: Int, rotationDegrees: Int, boundingBox: Rect): RectF {
        val viewWidth = max(previewWidth.toFloat(), 1f)
        val viewHeight = max(previewHeight.toFloat(), 1f)

        // A rotation of 90 or 270 swaps width and height to match the upright preview; a 640x480
        // frame at 90 degrees becomes 480x640.
        val (rotatedWidth, rotatedHeight) = if (rotationDegrees % 180 != 0) {
            imageHeight.toFloat() to imageWidth.toFloat()
        } else {
            imageWidth.toFloat() to imageHeight.toFloat()
        }

        // The larger ratio fills the view and crops the overflow, as in center-crop. For a
        // 1080x1920 view and a 480x640 rotated image, scale is max(2.25, 3.0) = 3.0, the scaled
        // image is 1440x1920, offsetX is (1080 - 1440) / 2 = -180 and offsetY is 0.
        val scale = maxOf(viewWidth / rotatedWidth, viewHeight / rotatedHeight)
        val offsetX = (viewWidth - rotatedWidth * scale) / 2f
        val offsetY = (viewHeight - rotatedHeight * scale) / 2f

        // Box coordinates are scaled and shifted but not rotated, so they must already be in the
        // rotated image space; with the numbers above, a left of 100 maps to 100 * 3 - 180 = 120.
        val left = boundingBox.left * scale + offsetX
        val top = boundingBox.top * scale + offsetY
        val right = boundingBox.right * scale + offsetX
        val bottom = boundingBox.bottom * scale + offsetY

        return RectF(left, top, right, bottom)
    }
    /**
     * Clears the pause timestamp and status as onStop does, and also sets processing to false, the
     * only place in this class that does so.
     */
    fun resumeScanning() {
        val viewModel = scanViewModel
        viewModel.pausedAt = 0L
        viewModel.mutableStatus.value = null
        scanViewModel.setProcessing(false)
        logMessage("Scanning resumed")
    }

    /**
     * The inflater is cloned with the Hilt context wrapper, so views inflated through it see this
     * fragment's component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater =
            super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this
            )
        )
    }

    /**
     * Wraps the default factory in Hilt's fragment factory, so view models created from this
     * fragment's own store can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    fun showScannerExitAlert() {
        logMessage("store not available")
        // The content is bound to the shared controller before showDialog, so the dialog shows the
        // location error texts; its positive action goes to PermissionCallback with selector 6.
        scannerExitAlert.bindContent(
            getString(R.string.error_location_title),
            getString(R.string.error_location_description),
            getString(R.string.label_go_to_settings),
            { PermissionCallback(this, 6)() }
        )
        scannerExitAlert.showDialog()
    }

    /**
     * Created once from the first attached context and returned by getContext from then on.
     */
    var contextWrapper: ContextWrapper? = null
    /**
     * Holds whether Hilt's getContext fix is disabled; it is read once along with the wrapper and
     * consulted by getContext after detach.
     */
    var isCompactLayout = false
    /**
     * Only the first call, made while the wrapper is still null, builds the wrapper and reads the
     * flag; later calls do nothing.
     */
    fun ensureComponentManager() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(
            super.getContext(),
            this
            )
            isCompactLayout = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                super.getContext()
            )
        }
    }

    /**
     * When detached, so the base context is null, it returns null unless isCompactLayout is true,
     * in which case the earlier wrapper is still returned.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !isCompactLayout) {
            return null
        }

        ensureComponentManager()

        return contextWrapper
    }

    /**
     * Volatile together with the lock gives double-checked creation, so concurrent callers share
     * one FragmentComponentManager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    val lock: Any = Any()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Set before the component is resolved, so the two onAttach overloads inject only once per
     * instance.
     */
    var isInjected = false

    /**
     * Pulls the dialog controller and the progress loader from the app component reached through
     * generatedComponent; each cast throws if the provider returns another type.
     */
    fun inject() {
        if (!isInjected) {
            isInjected = true
            val componentHolder =
                generatedComponent() as AppComponentHolder

            val appComponent = componentHolder.appComponent

            scannerExitAlert = appComponent.alertDialogProvider.get() as ConfirmDialogController

            progressLoader = appComponent.progressLoaderProvider.get() as ProgressLoader

            val securePrefsStore = componentHolder.singletonComponent.securePrefs.get() as SecurePrefsStore
        }
    }

    /**
     * Inflates the layout, then looks up each required child in turn, recording the id being
     * looked up so a missing view fails with its resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_scanner, container, false)
        var missingId = R.id.barcode_info
        // The do-while(false) with a labelled break works as a jump: any null lookup breaks out to
        // the throw, and the only normal exit is the return inside.
        bind@ do {
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.barcode_info) as TextView? ?: break@bind
            missingId = R.id.flash_button
            val cameraSwitch = ViewBindings.findChildViewById<View>(view, R.id.flash_button) as MaterialButton? ?: break@bind
            missingId = R.id.close_button
            val closeButton = ViewBindings.findChildViewById<View>(view, R.id.close_button) as ImageView? ?: break@bind
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as ConstraintLayout? ?: break@bind
            missingId = R.id.button_settings
            val buttonSettings = ViewBindings.findChildViewById<View>(view, R.id.button_settings) as ImageView? ?: break@bind
            missingId = R.id.capture_button
            val captureButton = ViewBindings.findChildViewById<View>(view, R.id.capture_button) as ProgressBar? ?: break@bind
            missingId = R.id.progress_circular
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_circular) as ConstraintLayout? ?: break@bind
            missingId = R.id.view_finder
            val viewFinder = ViewBindings.findChildViewById<View>(view, R.id.view_finder) as RecyclerView? ?: break@bind
            missingId = R.id.barcode_overlay
            val barcodeOverlay = ViewBindings.findChildViewById<View>(view, R.id.barcode_overlay) as ImageView? ?: break@bind
            missingId = R.id.camera_preview
            val cameraPreview = ViewBindings.findChildViewById<View>(view, R.id.camera_preview) as PreviewView? ?: break@bind
            // The root is cast directly, so the layout's root element must be a ConstraintLayout.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.price_value
            // price_value must exist in the layout but is not passed to the binding.
            ViewBindings.findChildViewById<View>(view, R.id.price_value) as TextView? ?: break@bind

            binding = FragmentScannerBinding(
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
            // The list uses the lazily created adapter, and setHasFixedSize tells RecyclerView
            // that adapter changes do not change the list's own size.
            binding!!.run {
                viewFinder.layoutManager = LinearLayoutManager(requireContext())
                viewFinder.adapter = adapter.value as ScanResultAdapter
                viewFinder.setHasFixedSize(true)
            }

            return binding!!.root
        } while (false)

        // Reached only when a lookup returned null; missingId then names the first absent view.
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

        // Every observer is tied to viewLifecycleOwner, so all of them detach when the view is
        // destroyed and are registered again for each new view.
        scanViewModel.isProcessing.observe(viewLifecycleOwner, ViewEventObserver(6,  ScanObserver(this, 3)))
        scanViewModel.scanResults.observe(viewLifecycleOwner, ViewEventObserver(6,  ScanObserver(this, 4)))
        scanViewModel.products.observe(viewLifecycleOwner, ViewEventObserver(6,  ScanObserver(this, 5)))
        scanViewModel.productSheetDismissed.observe(viewLifecycleOwner, ViewEventObserver(6,  ScanObserver(this, 6)))
        scanViewModel.priceInfo.observe(viewLifecycleOwner, ViewEventObserver(6,  ScanObserver(this, 7)))
        locationViewModel.settings.observe(viewLifecycleOwner, ViewEventObserver(6, ScanObserver(this, 8)))
        locationViewModel.locationPermissionsStatus.observe(viewLifecycleOwner, ViewEventObserver(6, ScanObserver(this, 9)))
        locationViewModel.location.observe(viewLifecycleOwner, ViewEventObserver(6, ScanObserver(this, 10)))
        cameraViewModel.stores.observe(viewLifecycleOwner, ViewEventObserver(6, ScanObserver(this, 11)))
        scanViewModel.mutableHasStore.observe(viewLifecycleOwner, ViewEventObserver(6, ScanObserver(this, 0)))

        // Request permissions or start camera
        logMessage("startCameraFlow called")
        val context = requireContext()
           // A result of 0 is PERMISSION_GRANTED, which starts the scanner directly; otherwise the
           // launcher asks for the permission and its callback decides what follows.
           when {
               (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) -> { startScanner() }
               else -> cameraPermissionLauncher.launch("android.permission.CAMERA")
           }
        // The null check stops a second coroutine from starting while one is still recorded;
        // onDestroyView clears the job.
        if(scanJob == null){
            scanJob = viewLifecycleOwner.lifecycleScope.launch(block = ViewLifecycleCoroutine(this))
        }
        val viewModel = scanViewModel
        // The refresh runs in viewModelScope, so it outlives this view and keeps going across view
        // recreation; results and errors go to the two ResultsHandler instances and ErrorHandler.
        viewModel.priceRepository.execute(
            viewModel.viewModelScope,
            RefreshAction,
            ResultsHandler(viewModel, 0),
            ResultsHandler(viewModel, 1),
            ErrorHandler(1))

        // Set up system UI
        val window = requireActivity().getWindow()

        if (window != null) SystemHelpers.setLightStatusBars(window, false)

        // Insets are routed to the progress overlay; requestApplyInsets dispatches them again so
        // the listener runs without waiting for the next inset change.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.progressCircular, InsetsHandler(6))
        this.view?.let { ViewCompat.requestApplyInsets(it) }
    }
    fun showToast(messageResId: Int) {
        logMessage("showToast called: messageResId=$messageResId")
        Toast.makeText(requireContext(), getString(messageResId), Toast.LENGTH_SHORT).show()
    }

    /**
     * Chooses the title, description and positive label by the event's ordinal; only ordinal 2
     * replaces the tag and uses the expanded style, and any other ordinal outside 0 to 2 throws.
     */
    fun showPermissionDialog(type: UrlChangeEvent, onPositive: () -> Any, onNegative: () -> Any) {
        logMessage("Showing dialog of type: ${type.name}")
        var tag = type.tag
        var isExpandedStyle = false
        val title: String
        val description: String
        val positiveLabel: String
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
        // The negative label is passed as null, yet onNegative is still wired below.
        arguments.putString("arg_negative", null)
        dialog.arguments = arguments
        dialog.onPositive = { onPositive() }
        dialog.onNegative = { onNegative() }
        // Shown through the child fragment manager under the tag, so the dialog belongs to this
        // fragment.
        dialog.show(childFragmentManager, tag)
    }

    override fun onResume() {
        super.onResume()
        logMessage("onResume called")

        // The location check runs only after startScanner has set isRetrying, and only while
        // isScanning is false; isScanning is set true here, so later resumes skip the check unless
        // it is cleared again.
        if (scanViewModel.isRetrying) {
            scanViewModel.isRetrying = false
            if (scanViewModel.isScanning) {
                logMessage("Location popup already shown, skipping startLocationFlow")
            } else {
            scanViewModel.isScanning = true
            logMessage("startLocationFlow called")

            val context = requireContext()
            // Either fine or coarse location counts as granted, matching the multiple-permission
            // launcher.
            val locationPermissionGranted = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0||
                    ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0
            // Reading the property forces the location view model to be created before the checks
            // below.
            locationViewModel
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked, so a device with network location on but GPS off
            // is treated as disabled.
            val isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            when {
                locationPermissionGranted && isLocationEnabled -> {
                    logMessage("Location permission and GPS enabled")
                    onLocationEnabled()
                }
                // This branch covers every case the first one does not; processing is set true
                // before the dialog opens, and the dialog's actions decide what happens next.
                !locationPermissionGranted || !isLocationEnabled -> {
                    logMessage("Location permission or GPS not enabled, showing dialog")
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

    /**
     * Clears the pause timestamp, the status and the last scan results, so a restart begins with
     * no results; the processing state is left unchanged.
     */
    override fun onStop() {
        super.onStop()
        val viewModel = scanViewModel
        viewModel.pausedAt = 0L
        viewModel.mutableStatus.value = null
        scanViewModel.scanResults.value = null
        logMessage("onStop called")
    }

    fun onLocationEnabled() {
        locationViewModel.fetchLocation()
    }

    /**
     * Cancels the coroutine and removes the layout listener while the binding still exists, then,
     * after super, deals with the dialog and loader and drops the binding last.
     */
    override fun onDestroyView() {
        scanJob?.cancel()
        scanJob = null

        layoutListener?.let {
            // The binding is read here, so this block has to run before the binding is nulled at
            // the end.
            val previewView = binding!!.cameraPreview
            val observer = previewView.viewTreeObserver
            // ViewTreeObserver throws when it is used after it is no longer alive, hence the
            // isAlive check.
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(it)
            }
        }
        layoutListener = null
        super.onDestroyView()
        val finishingActivity = activity
        // The exit alert is dismissed only when the activity is finishing, and the loader below is
        // hidden only when it is not, so at most one of the two branches runs.
        if (finishingActivity != null && finishingActivity.isFinishing
            && (finishingActivity.window !== null)) {
            scannerExitAlert.dismissDialog()
        }

        val currentActivity = activity
        val loader = progressLoader
        if (currentActivity != null && !currentActivity.isFinishing
            && currentActivity.window !== null)  {
           loader.hide()
        }
        // Processing is left true while there is no view; in this class only resumeScanning sets
        // it back to false.
        scanViewModel.setProcessing(true)
        binding = null
        logMessage("onDestroyView called")
    }
}
