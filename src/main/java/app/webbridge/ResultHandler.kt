/*
 * Handles two kinds of asynchronous results. Kind 0 takes a cached image Uri and the ShareMetaInfo
 * captured at construction and launches a share chooser. Any other kind takes ML Kit barcode
 * results with the frame's ImageProxy and runs checks on position, size and checksum. A code
 * reaches the scan view model only after it is seen enough times in a row, and at most once per
 * 3000 ms; the counters it reads and resets live on the fragment's scanViewModel.
 */
package app.webbridge

import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import app.scanner.ScannerFragment
import app.ui.common.AppUtils
import androidx.camera.core.ImageProxy
import app.util.SystemHelpers
import com.google.mlkit.vision.barcode.common.Barcode
import com.jalledor.android.data.model.ShareMetaInfo

class ResultHandler : (Any?) -> Unit {

    /**
     * Selects the branch in invoke; owner and extra must have the types that branch casts them to.
     */
    private val kind: Int
    private val owner: Any
    private val extra: Any?

    constructor(rawKind: Int, owner: Any, extra: Any?) {
        kind = rawKind
        this.owner = owner
        this.extra = extra
    }

    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                val uri = payload as Uri
                val helper = (owner as HomeViewModel).shareHelper
                val info = extra as ShareMetaInfo?
                val title = info?.title
                val url = info?.url
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // A null title or url is inserted as the text "null".
                intent.putExtra(Intent.EXTRA_TEXT, "i found $title on Maple Market!\ncheck it out -> $url")
                // Lets the app picked from the chooser read the content Uri in EXTRA_STREAM.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val chooserIntent = Intent.createChooser(intent, "Share via")
                // NEW_TASK lets the chooser start from helper.context when that context is not an
                // Activity.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                helper.context.startActivity(chooserIntent)
                return
            }

            else -> {
                val barcodes = payload as List<*>
                val scannedImage = extra as ImageProxy?
                val fragment = owner as ScannerFragment
                // Only the first barcode is considered; an empty list does nothing.
                val barcodeObj = barcodes.firstOrNull() as Barcode?
                if (barcodeObj != null) {
                    val boundingBox = barcodeObj.boundingBox
                    if (boundingBox != null) {
                        val scanned: String? = barcodeObj.rawValue
                        // Surrounding whitespace is trimmed, and a null or blank value stops
                        // processing.
                        val rawValue = scanned?.trim() ?: ""
                        if (rawValue.isNotEmpty()) {
                            // extra must be a non-null ImageProxy once a usable barcode arrives,
                            // or this throws NullPointerException.
                            val rotation = scannedImage!!.imageInfo.rotationDegrees
                            val origWidth = scannedImage.width
                            val origHeight = scannedImage.height
                            // The image-space box is mapped using the frame's size and rotation,
                            // so it can be compared against preview-sized rectangles.
                            val scaledBounds = fragment.mapToPreview(
                                origWidth, origHeight, rotation, boundingBox
                            )
                            // A preview not yet measured, with zero width or height, rejects the
                            // frame.
                            if (fragment.previewWidth != 0 && fragment.previewHeight != 0) {
                                val previewRect = RectF(
                                    0f, 0f, fragment.previewWidth.toFloat(), fragment.previewHeight.toFloat()
                                )
                                // Both the top-left and bottom-right corners must lie inside the
                                // preview, so a partly visible barcode is ignored.
                                val containsBundle = previewRect.contains(scaledBounds.left, scaledBounds.top) &&
                                        previewRect.contains(scaledBounds.right, scaledBounds.bottom)
                                if (containsBundle) {
                                    val overlayRect = fragment.overlayRect
                                    if (overlayRect != null) {
                                        val barcodePreviewBounds = fragment.mapToPreview(
                                            origWidth, origHeight, rotation, boundingBox
                                        )
                                        // The same corner test is applied to the scan overlay, so
                                        // only barcodes framed wholly inside it go on.
                                        val inOverlay = overlayRect.contains(barcodePreviewBounds.left, barcodePreviewBounds.top) &&
                                                overlayRect.contains(barcodePreviewBounds.right, barcodePreviewBounds.bottom)
                                        if (inOverlay) {
                                            val widthInPreview = scaledBounds.width()
                                            val heightInPreview = scaledBounds.height()
                                            val minWidth = 120f
                                            val minHeight = 60f
                                            // Small boxes are rejected: e.g. a 150 x 50 box fails
                                            // because its height is under 60.
                                            if (widthInPreview >= minWidth && heightInPreview >= minHeight) {
                                                fragment.scanViewModel
                                                // formats of 0 or above 4096 are treated as unknown (-1)
                                                val rawFormat = barcodeObj.format
                                                val formatCode = if (rawFormat <= 4096 && rawFormat != 0) rawFormat else -1
                                                val check = SystemHelpers.parseBarcode(formatCode, rawValue)
                                                // Format codes not listed here are named UNKNOWN,
                                                // which only changes the logged and posted name.
                                                val formatName = when (check.format) {
                                                    512 -> "UPC_A"
                                                    1024 -> "UPC_E"
                                                    32 -> "EAN_13"
                                                    64 -> "EAN_8"
                                                    1 -> "CODE_128"
                                                    else -> "UNKNOWN"
                                                }
                                                val code = check.code
                                                // A failed checksum or a null code from parseBarcode
                                                // is logged and the frame is dropped.
                                                if (check.valid && code != null) {
                                                    // the same code has to be seen several times in a row before it counts
                                                    val scanViewModel = fragment.scanViewModel
                                                    val currentTime = System.currentTimeMillis()
                                                    val isSameBarcode = scanViewModel.lastBarcode == code
                                                    // retryDelayStart is updated on every frame, so the
                                                    // window runs from the previous detection, not the
                                                    // first. A different code, or a gap over
                                                    // retryDelayMillis, restarts the count at 1.
                                                    // Example: with maxRetries of 3, three frames of the
                                                    // same code, each within the window of the one
                                                    // before, reach the threshold.
                                                    val newRetryCount = if (isSameBarcode &&
                                                        currentTime - scanViewModel.retryDelayStart <= scanViewModel.retryDelayMillis
                                                    ) scanViewModel.retryCount + 1 else 1
                                                    scanViewModel.retryCount = newRetryCount
                                                    scanViewModel.lastBarcode = code
                                                    scanViewModel.retryDelayStart = currentTime
                                                    if (newRetryCount >= scanViewModel.maxRetries) {
                                                        AppUtils.logMessage("on Code Scanned called --> Barcode Details: $formatName, $code")
                                                        fragment.scanViewModel.setProcessing(true)
                                                        with(fragment.scanViewModel) {
                                                            val now = System.currentTimeMillis()
                                                            // A result closer than 3000 ms to the last published
                                                            // scan is not posted, though processing has already
                                                            // been set.
                                                            if (now - this.lastScanTime >= 3000L) {
                                                                this.lastScanTime = now
                                                                this.scanResults.postValue(Pair(code, formatName))
                                                            }
                                                        }
                                                        with(fragment.scanViewModel) {
                                                            // Counters are reset whether or not the result was
                                                            // posted, so the next detection starts again at 1.
                                                            retryCount = 0
                                                            lastBarcode = null
                                                            retryDelayStart = 0L
                                                        }
                                                    } else {
                                                        AppUtils.logMessage("Consecutive scan check failed: $code")
                                                    }
                                                } else {
                                                    AppUtils.logMessage("Checksum failed for $formatName: $rawValue")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
