package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bootstrap.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalledor.android.core.model.product.ProductContext

/**
 * Where the older screens go: their own screens by intent, and the site's pages (paths under the
 * app_base_url setting) in the web view.
 */
object Navigator {

    /** The request code the cart is opened with; the screens read its CART_COUNTER_CHANGED_RESULT. */
    const val CART_REQUEST_CODE = 4009

    private const val BUNDLE_TILE = "bundle"

    @JvmStatic
    fun mainIntent(context: Context): Intent = screen(context, "main.home.ModernHomeActivity")

    /** Opens home; with clearTask the screens under it are closed. */
    @JvmStatic
    fun openHome(context: Context, clearTask: Boolean) {
        val intent = mainIntent(context)
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /** After a sign-in or sign-up screen closes: back to the screen that opened it, or home. */
    @JvmStatic
    fun navigateAfterClose(activity: Activity, returnToTask: Boolean) {
        if (returnToTask) activity.finish() else openHome(activity, true)
    }

    @JvmStatic
    @JvmOverloads
    fun openSignIn(activity: Activity, returnToTask: Boolean = false, from: String? = null) {
        activity.startActivity(authIntent(activity, "auth.presentation.signin.SignInActivity", returnToTask, from))
    }

    @JvmStatic
    @JvmOverloads
    fun openSignUp(activity: Activity, returnToTask: Boolean = false, from: String? = null) {
        activity.startActivity(authIntent(activity, "auth.presentation.signup.SignUpActivity", returnToTask, from))
    }

    /** The sign-up screen's other choice: home, over the sign-up screen. */
    @JvmStatic
    fun openSecondaryScreen(activity: Activity) = activity.startActivity(mainIntent(activity))

    private fun authIntent(activity: Activity, name: String, returnToTask: Boolean, from: String?): Intent =
        screen(activity, name).putExtra("RETURN_TO_TASK_KEY", returnToTask).putExtra("FROM", from)

    @JvmStatic
    fun openCart(activity: Activity) {
        activity.startActivityForResult(screen(activity, "checkout.cart.ShoppingCartActivity"), CART_REQUEST_CODE)
    }

    /** A bundle opens the bundle screen; any other product the product page. */
    @JvmStatic
    fun openProduct(activity: Activity, productId: String, tileType: String?, productContext: ProductContext?) {
        val name = if (BUNDLE_TILE == tileType) "product.bundle.BundleProductActivity" else "product.ProductDetailActivity"
        activity.startActivity(screen(activity, name)
            .putExtra("productId", productId)
            .putExtra("productContext", productContext))
    }

    @JvmStatic
    fun openBrand(link: String, context: Context) {
        context.startActivity(screen(context, "brand.BrandActivity").putExtra("link", link))
    }

    @JvmStatic
    fun openSpotlight(context: Context, spotlightTaxon: String) {
        context.startActivity(screen(context, "main.collection.spotlight.SpotlightActivity").putExtra("spotlightTaxon", spotlightTaxon))
    }

    /** The store locations page, in the web page screen. */
    @JvmStatic
    fun openStoreLocator(context: Context) {
        context.startActivity(screen(context, "main.home.modern.webview.ModernWebViewActivity")
            .putExtra("PAGE_SLUG_KEY", absolute(context, "/stores")))
    }

    @JvmStatic
    fun continueGiftCardFlow(activity: Activity) {
        activity.startActivity(screen(activity, "checkout.giftcard.GiftCardAmountActivity"))
    }

    @JvmStatic
    fun openPaymentFlow(context: Context, paymentMethodId: String, clientToken: String) {
        context.startActivity(screen(context, "checkout.payment.SelectPaymentActivity2")
            .putExtra("IS_GIFT_CARD_FLOW", false)
            .putExtra("BRAINTREE_TOKEN_EXTRA_KEY", clientToken)
            .putExtra("PAYMENT_METHOD_ID_EXTRA_KEY", paymentMethodId.toInt()))
    }

    @JvmStatic
    fun createHelpIntent(context: Context): Intent = webPageIntent(context, "/help")

    @JvmStatic
    fun openHelp(activity: Activity) = activity.startActivity(createHelpIntent(activity))

    @JvmStatic
    fun openContact(activity: Activity) = openWebPage(activity, "/contact")

    /** A page of the site, by its path, in the app's web view. */
    @JvmStatic
    fun openWebPage(context: Context, path: String) = context.startActivity(webPageIntent(context, path))

    private fun webPageIntent(context: Context, path: String): Intent =
        screen(context, "core.activity.WebViewActivity").putExtra("PAGE_SLUG_KEY", absolute(context, path))

    /** A web address, outside the app. */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * A link from content (a path of the site or a full address): a screen of the app when one
     * handles it, else the page in the web view.
     */
    @JvmStatic
    fun openLink(context: Context, link: String?) {
        if (link.isNullOrEmpty()) return
        val url = absolute(context, link)
        val inApp = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        if (inApp.resolveActivity(context.packageManager) != null) {
            context.startActivity(inApp)
        } else {
            context.startActivity(screen(context, "core.activity.WebViewActivity").putExtra("PAGE_SLUG_KEY", url))
        }
    }

    /** One of the app's screens, by its name under com.jalledor.android. */
    private fun screen(context: Context, name: String): Intent =
        Intent().setClassName(context, "com.jalledor.android.$name")

    private fun absolute(context: Context, path: String): String {
        if (Uri.parse(path).scheme != null) return path
        val base = RemoteConfigManager(FirebaseRemoteConfig.getInstance(), context.applicationContext)
            .getString("app_base_url").trimEnd('/')
        return base + "/" + path.trimStart('/')
    }
}
