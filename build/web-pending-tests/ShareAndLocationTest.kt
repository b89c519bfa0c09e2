// Pending web-home test (package com.jalledor.android.ui.home): ran green against scratch shapes of the
// lead's DI (HarnessBase: app.di.ServiceFactoryOwner/AppComponent built by hand, storelocator.HarnessHooks,
// app.di.HarnessApp); move to src/test/java once the shell compiles and point HarnessBase at the real DI.
package com.jalledor.android.ui.home

import android.content.Intent
import android.graphics.Bitmap
import app.webbridge.MetaDataHandler
import app.webbridge.ResultHandler
import com.jalledor.android.data.model.ShareMetaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = app.di.HarnessApp::class)
class ShareAndLocationTest {

    @Test
    fun productMetadataSharesTheImage() {
        HarnessBase.setUp(mapOf("app_base_url" to "http://localhost:8080"))
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        MetaDataHandler(activity.viewModel, 0)("""{"title":"Shoe","url":"http://localhost:8080/products/shoe","image":""}""")
        ShadowLooper.idleMainLooper()
        assertEquals("Preparing to share...", ShadowToast.getTextOfLatestToast())
        val vm = activity.viewModel
        val uri = vm.shareHelper.cacheImage(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        ResultHandler(0, vm, ShareMetaInfo("Shoe", null, null, "u"))(uri)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("com.jalledor.android.fileprovider", uri.authority)
    }

    @Test
    fun locationOptInStartsTheLocationFlow() {
        HarnessBase.setUp(mapOf("app_base_url" to "http://localhost:8080",
            "onboarding_elements" to """{"onBoarding":{"locOptIn":{"isVisible":true}}}"""))
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.viewModel.isLocationOptInVisible())
    }
}
