/*
 * Opens the product page the way the product tiles do, through Navigator from a throwaway host
 * activity. It then checks variants, prices, stock state, the add-to-cart flow and the bundle
 * link. Every test reaches the page through open(), which returns only once a variant is selected,
 * so assertions run on loaded data. The cart test signs in and reads the cart back through the
 * REST client with the session's order number and token.
 */
package com.jalledor.android.product

import android.app.Activity
import android.view.View
import com.jalledor.android.product.bundle.BundleProductActivity
import com.jalledor.android.core.model.Variant
import di.LegacyApi
import com.jalledor.android.main.AccountHarness
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product page, opened as the product tiles open it, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailActivityTest : AccountHarness() {

    /**
     * Builds a host, lets Navigator record its start intent on the host, rebuilds that intent into
     * the page and blocks until selectedVariant is non-null.
     */
    private fun open(productId: String): ProductDetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openProduct(host, productId, "product", null)
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { page.selectedVariant != null }
        return page
    }

    @Test
    fun showsEachProductWithItsVariantsAndTheChosenVariantsPriceAndStock() {
        browseAsGuest()
        val earbuds = open("501")
        assertEquals("Wireless Earbuds", earbuds.productDetailName.text.toString())
        assertEquals(listOf("Black", "White"), earbuds.allVariants!!.map(Variant::getName))

        val polish = open("503")
        assertEquals("Gel Nail Polish", polish.productDetailName.text.toString())
        assertEquals(listOf("Coral", "Ruby"), polish.allVariants!!.map(Variant::getName))
        // $2.00 is the price of the first variant, the one selected on open.
        assertEquals("$2.00", polish.itemPrice.text.toString())
        assertTrue(polish.buttonDetailAddToCart.isEnabled)

        // The wait covers the new selection being handled after setSelection returns, so the price
        // and label below are read for Ruby.
        polish.variantSpinner.setSelection(1)
        waitFor { polish.selectedVariant?.name == "Ruby" }
        assertEquals("$2.50", polish.itemPrice.text.toString())
        assertEquals("Ruby", polish.selectedStyleLabel.text.toString())
        assertFalse(polish.buttonDetailAddToCart.isEnabled) // none left at the shopper's warehouse
        // The disabled button stays visible and is relabelled.
        assertEquals("Out of stock", polish.buttonDetailAddToCart.text.toString())
    }

    /** Signed in, the add puts the variant and quantity in the account's cart, which the counter counts. */
    @Test
    fun addToCartPutsTheVariantAndQuantityInTheCart() {
        signIn()
        val page = open("501")
        page.quantityPicker.setQuantity(2)
        page.buttonDetailAddToCart.performClick()
        // The counter reads 2, the quantity set on the picker, for the one line added.
        waitFor { page.cartCounter.text.toString() == "2" }

        // The cart is read from the backend rather than from the page; blockingFirst waits for the
        // first emission.
        val cart = LegacyApi.restClient(app).getCurrentOrder(session.currentOrderNumber, session.sessionToken).blockingFirst()
        // Exactly one line: variant 5011 with quantity 2.
        assertEquals(listOf(5011 to 2), cart.line_items.map { it.variant_id to it.quantity })
        assertEquals("2", page.cartCounter.text.toString())
    }

    @Test
    fun aBundledProductsPageShowsItsBundleAndOpensIt() {
        browseAsGuest()
        // Product 501 has no bundle, so its box is gone.
        assertEquals(View.GONE, open("501").bundleCrossBox.visibility)
        val cable = open("502")
        assertEquals(View.VISIBLE, cable.bundleCrossBox.visibility)
        assertEquals("Tech Starter Kit", cable.bundleCrossItemName.text.toString())
        assertEquals("$6.00", cable.bundleCrossItemPrice.text.toString())
        cable.bundleCrossItem.performClick()
        // The tap starts the bundle screen; nextStartedActivity returns that intent for the class
        // check and the rebuild.
        val opened = shadowOf(cable).nextStartedActivity
        assertEquals(BundleProductActivity::class.java.name, opened.component!!.className)
        val bundle = Robolectric.buildActivity(BundleProductActivity::class.java, opened).setup().get()
        waitFor { bundle.bundleProductAdapter.itemCount == 3 }
        assertEquals(3, bundle.bundleProductAdapter.itemCount)
    }
}
