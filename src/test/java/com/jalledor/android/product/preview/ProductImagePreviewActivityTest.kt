/*
 * Starts the image preview with three sources, a selected index and a product name. It checks the
 * screen opens on that index and that its indicator and gallery description follow page changes.
 * On back the screen must finish with RESULT_OK and the last page index.
 */
package com.jalledor.android.product.preview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import legacy.LegacyHarness

@RunWith(RobolectricTestRunner::class)
class ProductImagePreviewActivityTest : LegacyHarness() {

    @Test
    fun opensOnTheChosenImageAndReturnsTheLastPage() {
        browseAsGuest()
        val images = arrayListOf("http://localhost/a.png", "http://localhost/b.png", "http://localhost/c.png")
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductImagePreviewActivity::class.java)
            .putStringArrayListExtra(ProductImagePreviewActivity.imageSourcesKey, images)
            .putExtra(ProductImagePreviewActivity.selectedSourceIndexKey, 1)
            .putExtra(ProductImagePreviewActivity.productNameKey, "Gel Nail Polish")
        val screen = Robolectric.buildActivity(ProductImagePreviewActivity::class.java, intent).setup().get()
        // Idling lets the pager settle on the selected index before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.pager.currentItem)
        assertEquals("Gel Nail Polish", screen.toolbarTitle.text.toString())

        screen.pager.currentItem = 2
        assertEquals(2, screen.pageIndicatorView.selection)
        // Page 2 is the third image, so the description ends in 3: the numbering there counts from
        // one while the pager counts from zero.
        assertTrue(screen.layoutGallery.contentDescription.endsWith("Gel Nail Polish 3"))
        screen.onBackPressed()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The default of -1 makes a missing extra fail the check, since no page has that index.
        assertEquals(2, shadowOf(screen).resultIntent.getIntExtra(ProductImagePreviewActivity.resultKey, -1))
    }
}
