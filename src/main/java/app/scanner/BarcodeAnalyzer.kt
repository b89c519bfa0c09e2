package app.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.webbridge.ResultHandler
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage

/**
 * The scanner's image analyser: reads the barcodes in each frame, hands them to ResultHandler, which
 * decides whether one counts, and closes the frame when the read is done so the next one comes.
 */
class BarcodeAnalyzer(
    private val fragment: ScannerFragment,
    private val barcodeScanner: BarcodeScanner
) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        val input = InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees)
        barcodeScanner.process(input)
            .addOnSuccessListener { barcodes -> ResultHandler(1, fragment, image).invoke(barcodes) }
            .addOnFailureListener(LocationSettingsListener(fragment))
            .addOnCompleteListener { image.close() }
    }
}
