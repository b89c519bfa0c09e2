package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bootstrap.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalledor.android.auth.presentation.signin.SignInActivity
import com.jalledor.android.auth.presentation.signup.SignUpActivity
import com.jalledor.android.brand.BrandActivity
import com.jalledor.android.checkout.cart.ShoppingCartActivity
import com.jalledor.android.checkout.giftcard.GiftCardAmountActivity
import com.jalledor.android.checkout.payment.SelectPaymentActivity2
import com.jalledor.android.core.activity.WebViewActivity
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.main.collection.spotlight.SpotlightActivity
import com.jalledor.android.main.home.ModernHomeActivity
import com.jalledor.android.product.bundle.BundleProductActivity

/**
 * Where the older screens go: their own screens by intent, and the site's pages (paths under the
 * app_base_url setting) in the web view.
 */
object Navigator {

    /** The request code the cart is opened with; the screens read its CART_COUNTER_CHANGED_RESULT. */
    const val CART_REQUEST_CODE = 4009

    private const val BUNDLE_TILE = "bundle"

    @JvmStatic
    fun mainIntent(context: Context): Intent = Intent(context, ModernHomeActivity::class.java)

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
        activity.startActivity(authIntent(activity, SignInActivity::class.java, returnToTask, from))
    }

    @JvmStatic
    @JvmOverloads
    fun openSignUp(activity: Activity, returnToTask: Boolean = false, from: String? = null) {
        activity.startActivity(authIntent(activity, SignUpActivity::class.java, returnToTask, from))
    }

    private fun authIntent(activity: Activity, screen: Class<*>, returnToTask: Boolean, from: String?): Intent =
        Intent(activity, screen).putExtra("RETURN_TO_TASK_KEY", returnToTask).putExtra("FROM", from)

    @JvmStatic
    fun openCart(activity: Activity) {
        activity.startActivityForResult(Intent(activity, ShoppingCartActivity::class.java), CART_REQUEST_CODE)
    }

    /** A bundle opens its own screen; any other product opens its page on the site. */
    @JvmStatic
    fun openProduct(activity: Activity, productId: String, tileType: String?, productContext: ProductContext?) {
        if (BUNDLE_TILE == tileType) {
            activity.startActivity(Intent(activity, BundleProductActivity::class.java)
                .putExtra("productId", productId)
                .putExtra("productContext", productContext))
        } else {
            openWebPage(activity, "/products/$productId")
        }
    }

    @JvmStatic
    fun openBrand(link: String, context: Context) {
        context.startActivity(Intent(context, BrandActivity::class.java).putExtra("link", link))
    }

    @JvmStatic
    fun openSpotlight(context: Context, spotlightTaxon: String) {
        context.startActivity(Intent(context, SpotlightActivity::class.java).putExtra("spotlightTaxon", spotlightTaxon))
    }

    @JvmStatic
    fun continueGiftCardFlow(activity: Activity) {
        activity.startActivity(Intent(activity, GiftCardAmountActivity::class.java))
    }

    @JvmStatic
    fun openPaymentFlow(context: Context, paymentMethodId: String, clientToken: String) {
        context.startActivity(Intent(context, SelectPaymentActivity2::class.java)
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
        Intent(context, WebViewActivity::class.java).putExtra("PAGE_SLUG_KEY", absolute(context, path))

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
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("PAGE_SLUG_KEY", url))
        }
    }

    private fun absolute(context: Context, path: String): String {
        if (Uri.parse(path).scheme != null) return path
        val base = RemoteConfigManager(FirebaseRemoteConfig.getInstance(), context.applicationContext)
            .getString("app_base_url").trimEnd('/')
        return base + "/" + path.trimStart('/')
    }
}
