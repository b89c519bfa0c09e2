package legacy

import android.content.Intent
import android.os.Looper
import android.view.View
import backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.manager.OrderManager
import di.LegacyApi
import resources.CoreViewIds
import session.UserSession

/** Legacy screens under Robolectric: each test gets the backend stand-in on the port the legacy URLs name. */
abstract class LegacyHarness {
    lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start()
        // Robolectric leaves the manifest's providers unstarted; the device starts this one with the app.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.jalledor.android.FacebookInitProvider")
        newProcess()
    }

    /** The app's singletons would outlive a test's application: each test starts them anew, as the
     *  app does in a new process (with what the session stored; a new test's is empty: signed out, no cart). */
    fun newProcess() {
        for (single in listOf(UserSession::class.java, OrderManager::class.java)) {
            single.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        for (client in listOf("restClient", "zipClient")) {
            LegacyApi::class.java.getDeclaredField(client).apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun stopBackend() {
        backend.shutdown()
        FirebaseApp.clearInstancesForTest() // the app initializes Firebase again in the next test
    }

    /** Browses as a guest, as a new user does: the intro's skip, once the intro has the server's features. Returns home's intent. */
    fun browseAsGuest(): Intent {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        waitFor { UserSession.getInstance(intro).isGuestFeatureActive }
        intro.findViewById<View>(CoreViewIds.skipButton!!)!!.performClick()
        return shadowOf(intro).nextStartedActivity
    }

    /** Runs the main looper until [done] holds (calls to the backend answer on other threads). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
