/*
 * Looks up price information for a scanned barcode at the current store, reports the outcome on
 * priceInfo as EmptyState, SuccessResult or ErrorResult, and logs each outcome to analytics.
 * scanBarcode first records in mutableHasStore whether storeManager holds a successful store
 * result and stops if it does not. Otherwise it clears priceInfo and hands a FetchPriceInfo
 * request to priceRepository, with ScanResultHandler callbacks that set priceInfo and call
 * trackScanEvent. trackScanEvent assembles a Bundle of scan, product, store, customer and location
 * details. It sends that bundle to Firebase Analytics and also through a SendAnalyticsEventTask
 * launched on analytics.scope.
 */
package app.scanner

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.SendAnalyticsEventTask
import app.bootstrap.DeviceIdStore
import app.bootstrap.SecurePrefsStore
import app.config.AppConstants
import app.product.model.ProductEntity
import app.invalidation.DispatcherProvider
import app.ui.common.AppUtils
import app.usecase.ErrorHandler
import app.usecase.FetchPriceInfo
import app.usecase.ProductScanUseCase
import com.jalledor.android.data.entity.PriceScannerRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PriceScannerViewModel(
    val priceRepository: ProductScanUseCase,
    val analytics: AnalyticsTracker,
    val secureSharedPref: SecurePrefsStore,
    val storeManager: DispatcherProvider
) : ViewModel() {
    var isScanning: Boolean = false
    var isRetrying: Boolean = false
    var lastScanTime: Long = 0L
    var lastBarcode: String? = null
    var retryDelayStart: Long = 0L
    var retryCount: Int = 0

    /**
     * No replay and no buffer: values emitted while nothing collects are dropped, and
     * scanEventsFlow is a read-only view of the same flow.
     */
    val scanEvents = MutableSharedFlow<String>()
    val scanEventsFlow: SharedFlow<String> = scanEvents

    val maxRetries: Int = 3
    val retryDelayMillis: Long = 1000L

    val mutableProductState = MutableLiveData<Any>()
    val productState: LiveData<Any> = mutableProductState

    val mutableProducts = MutableLiveData<Any>()
    val products: LiveData<Any> = mutableProducts

    val mutableStatus = MutableLiveData<Any>()
    val status: LiveData<Any> = mutableStatus

    val mutablePriceInfo = MutableLiveData<ScanResult>()
    val priceInfo: LiveData<ScanResult> = mutablePriceInfo

    val mutableHasStore = MutableLiveData<Boolean>()

    /** The last confirmed barcode and its format name, from the camera or manual entry. */
    val scanResults = MutableLiveData<Pair<String, String>?>()

    /** Set when the product sheet is dismissed, so scanning resumes. */
    val productSheetDismissed = MutableLiveData<Boolean?>()

    var pausedAt: Long = 0L

    /**
     * Starts false; setProcessing and setResultsShown are the only writers in this class.
     */
    val isProcessing = MutableLiveData(false)

    fun scanBarcode(barcode: String, barcodeFormat: String) {
        val currentStore = storeManager.lastResult
        // A store counts only when lastResult is non-null and holds a success value.
        val hasValidStore = currentStore?.getOrNull() != null

        // Set before the early return, so observers learn of a missing store even though no lookup
        // runs.
        mutableHasStore.setValue(hasValidStore)

        if (!hasValidStore) {
            return
        }

        // Clears any earlier result before the new lookup starts.
        mutablePriceInfo.setValue(EmptyState.INSTANCE)

        // Catches only what is thrown before execute returns; results that arrive later reach the
        // ScanResultHandler callbacks, selector 0 for the product and 1 for the failure.
        val result = runCatching {
            val request = PriceScannerRequest(
                barcode,
                storeManager.lastResult?.getOrNull()?.key
            )
            val priceScannerInfo = FetchPriceInfo(request)
            priceRepository.execute(
                viewModelScope,
                priceScannerInfo,
                ScanResultHandler(this, barcode, barcodeFormat, 0),
                ScanResultHandler(this, barcode, barcodeFormat, 1),
                ErrorHandler(1)
            )
        }

        val failure = result.exceptionOrNull()
        if (failure != null) {
            // A throwable without a message yields an ErrorResult with an empty string.
            mutablePriceInfo.setValue(
                ErrorResult(
                    failure.message ?: ""
                )
            )
            trackScanEvent(false, barcode, barcodeFormat, null)
        }
    }

    fun setProcessing(processing: Boolean) {
        // postValue lets callers on any thread set the flag; observers get it later on the main
        // thread.
        isProcessing.postValue(processing)
    }

    /** The history list holds scanning while it shows. */
    fun setResultsShown(shown: Boolean) {
        setProcessing(shown)
    }

    fun logCameraFailure(message: String) {
        AppUtils.logMessage("trackMlkitCameraFailure $message")
        // The event carries the error message and the device id from getOrCreateDeviceId.
        val bundle = Bundle().apply {
            putString("mlkit_error_message", message)
            putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
        }
        analytics.firebaseAnalytics
            .logEvent("mlkit_camera_failure", bundle)
    }

    fun trackScanEvent(
        isSuccess: Boolean,
        barcode: String,
        barcodeFormat: String,
        product: ProductEntity?
    ) {
        AppUtils.logMessage("trackPriceScannerEvent called")

        val now = Date()
        val timeZone = TimeZone.getDefault()
        // Formats in the device's default time zone, not UTC; XXX prints the zone offset, such as
        // +05:30, or Z at zero offset.
        val utcFormatter: SimpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd\'T\'HH:mm:ssXXX",
            Locale.US
        )
        utcFormatter.setTimeZone(timeZone)
        val formattedDate = utcFormatter.format(now)

        // A missing stored email becomes an empty string, while other missing values stay null.
        val email = secureSharedPref.prefs.getString("secure_email", null) ?: ""
        val blueshiftID = AppConstants.getBlueshiftId()

        val storeObj = storeManager.lastResult?.getOrNull()
        val storeZipCode = storeObj?.address?.postalCode

        // Latitude and longitude joined by an underscore, e.g. 40.5_-73.9; null when there is no
        // store or no store location.
        val storeLatLong = (storeObj?.location)?.let { "${it.latitude}_${it.longitude}" }

        val prefs = secureSharedPref.prefs
        val customerZipCode = prefs.getString("secure_zipcode", null)
        val ipBasedLocation = DeviceIdStore.prefs.getBoolean("IS_IP_BASED_LOCATION", false)
        val location = secureSharedPref.lastLocation()
        val locationLatLong = location?.let { "${it.latitude}_${it.longitude}" }

        // On a failed scan the product is null, so price, item name, sku and store number are put
        // as null.
        val priceValue = product?.price
        val itemName = product?.itemName
        val skuValue = product?.sku
        val storeNumber = product?.storeNumber

        val bundle = Bundle()
        // Booleans are stored as the strings true or false.
        bundle.putString("successfulScan", isSuccess.toString())
        bundle.putString("scanDateTime", formattedDate)
        bundle.putString("price", priceValue)
        bundle.putString("itemName", itemName)
        bundle.putString("sku", skuValue)
        bundle.putString("storeNumber", storeNumber)
        bundle.putString("storeZipCode", storeZipCode)
        bundle.putString("customerZipCode", customerZipCode)
        bundle.putString("barCodeValue", barcode)
        bundle.putString("blueshiftID", blueshiftID)
        bundle.putString("customerEmail", email)
        bundle.putString("ipBasedLocation", ipBasedLocation.toString())
        bundle.putString("lat_long", locationLatLong)
        bundle.putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
        bundle.putString("barCodeFormat", barcodeFormat)
        bundle.putString("storeLocation", storeLatLong)

        val eventName = if (isSuccess) "priceScan" else "errorPriceScan"
        analytics.firebaseAnalytics.logEvent(eventName, bundle)

        // The same bundle and event name also go to SendAnalyticsEventTask, launched on
        // analytics.scope rather than viewModelScope.
        analytics.scope.launch(
            block = SendAnalyticsEventTask(bundle, analytics, eventName)
        )

    }

}
