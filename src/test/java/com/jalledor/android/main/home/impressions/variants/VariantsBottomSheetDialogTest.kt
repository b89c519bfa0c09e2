package com.jalledor.android.main.home.impressions.variants

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import legacy.LegacyHarness
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Nothing in the app shows the variants sheet or hands it variants; it opens as a sheet with its list. */
@RunWith(RobolectricTestRunner::class)
class VariantsBottomSheetDialogTest : LegacyHarness() {

    @Test
    fun opensAsASheetWithItsList() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = VariantsBottomSheetDialog()
        sheet.show(host.supportFragmentManager, "variants")
        waitFor { sheet.isResumed }
        assertTrue(sheet.dialog!!.isShowing)
        assertTrue(sheet.requireView().findViewById<RecyclerView>(R.id.variants_recyclerview) != null)
        sheet.dismiss()
        waitFor { !sheet.isAdded }
    }
}
