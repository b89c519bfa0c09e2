/*
 * Robolectric tests of the in-store price scanner, reached from Home. Before each test a fake
 * BackendServer starts, the camera is granted, and the device is placed at a store. A test then
 * opens the scanner and waits until the nearest store is cached before any code is priced. Codes
 * come from generated UPC-A bitmaps handed to the camera provider as frames, from PNG files named
 * through the camera.frames property, or from typed input on the manual entry screen. Results are
 * read from the product sheet's price text and from the history list. waitFor drives the main
 * looper between 20 ms sleeps.
 */
package app.scanner

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.UPCAWriter
import com.jalledor.android.R
import com.jalledor.android.ui.home.HomeActivity
import com.jalledor.android.ui.scanner.ScannerActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerTest {
    private lateinit var backend: BackendServer
    private lateinit var scanner: FragmentActivity

    @get:Rule
    val frames = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Location permission is not granted here, so each test picks its path: granted up front, or
     * granted through the scanner's opt-in dialog.
     */
    @Before
    fun atTheStore() {
        backend = BackendServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The simulated fix below comes from the GPS provider, so that provider is enabled first.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // At the Springfield store (1001).
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.7817; longitude = -89.6501; time = System.currentTimeMillis()
        })
    }

    /**
     * Follows the user's path: a click on Home's scanner icon, then ScannerActivity built from the
     * intent Home recorded. Robolectric records started activities but does not launch them.
     */
    private fun openFromHome() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ivScanner)!!.performClick()
        val started = shadowOf(home).nextStartedActivity
        scanner = Robolectric.buildActivity(ScannerActivity::class.java, started).setup().get()
        // The first time the price info screen shows; its Okay goes on to the camera.
        scanner.findViewById<View>(R.id.explanationOkayButton)!!.performClick()
        waitFor { scanner.supportFragmentManager.findFragmentById(R.id.home_container) is ScannerFragment }
    }

    /**
     * Grants location before the scanner opens, so the scanner can look up the nearest store on
     * its own. Returns only after that store is cached.
     */
    private fun openWithLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openFromHome()
        waitForStore()
    }

    /** The scanner finds the nearest store and saves it before any lookup can be priced. */
    private fun waitForStore() = waitFor { File(app.filesDir, "stores_cache_timestamp.txt").exists() }

    @After
    fun stop() {
        // Clears the frames folder, so a later test films its own bitmaps instead of reading
        // files.
        System.clearProperty("camera.frames")
        // The app creates its FirebaseApp once per process; each test starts the app anew.
        FirebaseApp.clearInstancesForTest()
        backend.shutdown()
    }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between checks so work on
     * other threads can post its results. Fails with "timed out" once 10 s of real time have
     * passed.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The cast fails if the container holds another fragment, such as the manual entry screen, or
     * holds none.
     */
    private val scannerFragment get() = scanner.supportFragmentManager.findFragmentById(R.id.home_container) as ScannerFragment

    /**
     * Null while no product sheet is shown, because of the nullable cast.
     */
    private fun sheet(host: Fragment) = host.childFragmentManager.findFragmentByTag("ProductDetailBottomSheet") as DialogFragment?

    private fun sheetPrice(host: Fragment): String? =
        sheet(host)?.dialog?.findViewById<TextView>(R.id.priceText)?.text?.toString()

    /** The barcode of [upc] in the middle of a white frame. */
    private fun frame(upc: String, width: Int, height: Int): Bitmap {
        // For UPC-A the matrix is 240 by 100. The positions below use the matrix's own width and
        // height rather than these numbers.
        val matrix = UPCAWriter().encode(upc, BarcodeFormat.UPC_A, 240, 100)
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        frame.eraseColor(Color.WHITE)
        // Centres the code. For example, a 1080-pixel-wide frame gives left = (1080 − 240) / 2 =
        // 420.
        val left = (width - matrix.width) / 2
        val top = (height - matrix.height) / 2
        // Only the dark modules are painted; everything else stays white from eraseColor.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            if (matrix.get(x, y)) frame.setPixel(left + x, top + y, Color.BLACK)
        }
        return frame
    }

    /** Films the barcode of [upc] in the middle of a frame the size of the preview. */
    private fun film(upc: String) {
        // The preview must already be laid out, because a zero width or height makes
        // Bitmap.createBitmap throw.
        val preview = scanner.findViewById<View>(R.id.camera_preview)!!
        val frame = frame(upc, preview.width, preview.height)
        val camera = ProcessCameraProvider.getInstance(scanner).get()
        // The app takes a code only after seeing it three times, so the same frame is delivered
        // three times. The looper is idled after each frame so the analysis result is posted.
        repeat(3) {
            camera.deliverFrame(frame, 0)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun scannedProductsShowTheirStorePricesAndStayInHistory() {
        openWithLocation()
        film("081234500016")
        waitFor { sheetPrice(scannerFragment) != null }
        assertEquals("$5.00", sheetPrice(scannerFragment))
        // The sheet is dismissed so the next product can open its own sheet.
        sheet(scannerFragment)!!.dismiss()
        // The app takes one code every 3 s of real time. Without this wait the second code would
        // be ignored.
        Thread.sleep(3000)
        film("081234500030")
        waitFor { sheetPrice(scannerFragment) == "$2.00" }
        val history = scanner.findViewById<RecyclerView>(R.id.view_finder)!!
        // Both products stay in the history, one row each.
        waitFor { history.adapter!!.itemCount == 2 }
    }

    @Test
    fun typedUpcShowsPriceOrTheCodesMessage() {
        openWithLocation()
        scanner.findViewById<View>(R.id.flash_button)!!.performClick()
        waitFor { scanner.supportFragmentManager.findFragmentById(R.id.home_container) is ManualUpcEntryFragment }
        val manual = scanner.supportFragmentManager.findFragmentById(R.id.home_container)!!
        val input = scanner.findViewById<EditText>(R.id.inputField)!!
        val error = scanner.findViewById<TextView>(R.id.errorView)!!
        val submit = scanner.findViewById<View>(R.id.submitButton)!!

        // The length check runs locally, so the error is already visible right after the click.
        input.setText("08123450003")  // malformed: 11 digits
        submit.performClick()
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(scanner.getString(R.string.upc_error), error.text.toString())

        input.setText("012345678905")  // a valid code the store doesn't know
        submit.performClick()
        waitFor { error.visibility == View.VISIBLE }

        // The fake backend prices this code at $1.00 for the cached store.
        input.setText("081234500047")
        submit.performClick()
        waitFor { sheetPrice(manual) == "$1.00" }
    }

    @Test
    fun clearedHistoryLeavesNoRowOnScreen() {
        openWithLocation()
        film("081234500016")
        waitFor { sheetPrice(scannerFragment) != null }
        sheet(scannerFragment)!!.dismiss()
        val history = scanner.findViewById<RecyclerView>(R.id.view_finder)!!
        val header = scanner.findViewById<View>(R.id.toolbar)!!
        // The header appears once a scan is in the history. Clicking it expands the list, which
        // holds exactly the one scanned row.
        waitFor { header.isShown }
        header.performClick()
        waitFor { history.isShown && history.childCount == 1 }
        scanner.findViewById<View>(R.id.barcode_info)!!.performClick()  // Clear
        waitFor { !history.isShown }
    }

    /** Each image of the camera.frames folder is filmed for a second, one after the other. */
    @Test
    fun cameraFramesFromFilesShowTheirSheets() {
        // The files are drawn at the display's size because the preview has not been laid out yet
        // when they are written.
        val size = app.resources.displayMetrics
        for ((name, upc) in listOf("1.png" to "081234500016", "2.png" to "081234500030")) {
            File(frames.root, name).outputStream().use {
                frame(upc, size.widthPixels, size.heightPixels).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        // Set before the scanner opens, so its camera reads frames from this folder from the
        // start.
        System.setProperty("camera.frames", frames.root.path)
        openWithLocation()
        // The app takes a code seen three times within a second, and one code every 3 s (real time).
        val scans = scannerFragment.scanViewModel
        // lastScanTime stays 0 until the first code is accepted.
        filmUntil { scans.lastScanTime != 0L }
        filmUntil { scans.lastBarcode == "081234500030" } // the rest of the first image, while the app waits
        waitFor { sheetPrice(scannerFragment) == "$5.00" }
        sheet(scannerFragment)!!.dismiss()
        // Sleeps only for what is left of the 3 s gap. For example, if the last scan was at t and
        // it is now t + 1200, the test sleeps 1800 ms. maxOf keeps the value from going negative,
        // which Thread.sleep rejects.
        Thread.sleep(maxOf(0, scans.lastScanTime + 3000 - System.currentTimeMillis()))
        filmUntil { sheetPrice(scannerFragment) == "$2.00" }
    }

    /** Films the camera's frames, 33 ms a step, until [done] holds. */
    private fun filmUntil(done: () -> Boolean) = waitFor {
        // Moves the looper's clock forward 33 ms, roughly one frame at 30 fps, and runs whatever
        // becomes due, such as the next file frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33))
        done()
    }

    @Test
    fun typedUpcIsPricedAfterLocationIsGrantedFromTheScannersDialog() {
        // Location is not granted here, so the scanner shows its opt-in dialog instead of looking
        // up a store.
        openFromHome()
        val optIn = scannerFragment.childFragmentManager.findFragmentByTag("ScanLocationOptInDialog") as DialogFragment
        optIn.dialog!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        // The user allows location in the system's dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric does not show the system permission dialog. The recorded request is answered
        // by hand, with every requested permission granted.
        val asked = shadowOf(scanner).lastRequestedPermission
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Once permission is granted, the scanner finds and caches the store as it does in
        // openWithLocation.
        waitForStore()
        scanner.findViewById<View>(R.id.flash_button)!!.performClick()
        waitFor { scanner.supportFragmentManager.findFragmentById(R.id.home_container) is ManualUpcEntryFragment }
        val manual = scanner.supportFragmentManager.findFragmentById(R.id.home_container)!!
        scanner.findViewById<EditText>(R.id.inputField)!!.setText("081234500047")
        scanner.findViewById<View>(R.id.submitButton)!!.performClick()
        waitFor { sheetPrice(manual) == "$1.00" }
    }
}
