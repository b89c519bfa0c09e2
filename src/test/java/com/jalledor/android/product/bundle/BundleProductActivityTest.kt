/*
 * Opens the bundle screen through Navigator from a plain host as a signed-in shopper, then follows
 * the summary texts as rows are deselected. It also checks that the image tap starts the preview
 * for a result. Adding to cart must put only the chosen in-stock item in the cart, finish the
 * screen and return a cart-changed flag.
 */
package com.jalledor.android.product.bundle

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.product.preview.ProductImagePreviewActivity
import di.LegacyApi
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bundle screen, opened as a bundle tile opens it, over the backend stand-in's Tech Starter Kit. */
@RunWith(RobolectricTestRunner::class)
class BundleProductActivityTest : AccountHarness() {

    @Test
    fun summaryFollowsTheChosenItemsAndAddToCartPutsTheInStockOnesInTheCart() {
        signIn()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openProduct(host, "601", "bundle", null)
        val screen = Robolectric.buildActivity(BundleProductActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Reads a TextView's text by id; the !! fails the test if the id is missing from the
        // layout.
        fun text(id: Int) = screen.findViewById<TextView>(id)!!.text.toString()
        waitFor { screen.bundleProductAdapter.itemCount == 3 }

        assertEquals("Tech Starter Kit", text(R.id.tv_bundle_name))
        // cable $4 x1, phone case $3 x1 (none in stock), gummies $1 x2
        assertEquals("4 items selected", text(R.id.tv_bundle_item_count))
        // The list price adds each item times its quantity: 4 + 3 + 2 × 1 = $9.00, and the
        // selected count is 1 + 1 + 2 = 4.
        assertEquals("$9.00", text(R.id.tv_bundle_price))
        assertEquals("$6.00", text(R.id.tv_bundle_final_price))
        assertEquals("Add 3 items to cart", text(R.id.btn_add_bundle))

        val items = screen.findViewById<RecyclerView>(R.id.rv_bundle_products)!!
        items.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // gummies out
        assertEquals("2 items selected", text(R.id.tv_bundle_item_count))
        // With the gummies out, 2 items stay selected and the final price drops from $6.00 to
        // $4.00.
        assertEquals("$4.00", text(R.id.tv_bundle_final_price))
        items.layout(0, 0, items.width, items.height) // the rows again after the change
        items.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // the out-of-stock case out too
        // Dropping the out-of-stock case leaves the final price unchanged at $4.00.
        assertEquals("$4.00", text(R.id.tv_bundle_final_price))

        screen.findViewById<android.view.View>(R.id.cv_bundle_image)!!.performClick()
        // The preview is started for a result, with request code 6001.
        val preview = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ProductImagePreviewActivity::class.java.name, preview.intent.component!!.className)
        assertEquals(6001, preview.requestCode)

        screen.findViewById<android.view.View>(R.id.btn_add_bundle)!!.performClick()
        // The cart is read only after the screen finishes following the add.
        waitFor { screen.isFinishing }
        val cart = LegacyApi.restClient(app).getCurrentOrder(session.currentOrderNumber, session.token()).blockingFirst()
        // Only the cable's variant 5021 with quantity 1 is in the cart; the deselected gummies and
        // the out-of-stock case are left out.
        assertEquals(listOf(5021 to 1), cart.line_items.map { it.variant_id to it.quantity })
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("CART_COUNTER_CHANGED_RESULT", false))
    }
}
