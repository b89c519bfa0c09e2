package base

import analytics.Tracker
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.bootstrap.RemoteConfigManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalledor.android.R
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.user.User
import com.jalledor.android.core.view.MaterialEditTextLayout
import common.AppSettings
import login.LoginHelper
import session.UserSession

/**
 * Base of the older screens. onCreate sets the layout of getLayoutId() (inside a frame that also
 * holds the loading and retry views, unless useBaseLayout is false), then runs injectDependencies(),
 * so a subclass can use its presenter right after super.onCreate; setupViews() follows its onCreate.
 * A screen that requires a session (the default) and is opened without one (no signed-in user and
 * no guest session) opens the intro screen and finishes; its own onCreate still runs on its views.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Set before super.onCreate: false for screens that work without a session (sign in, intro, ...). */
    protected var requiresSession = true

    /** Set before super.onCreate: false keeps the status bar colour the screen set itself. */
    protected var useDefaultStatusBar = true

    /** Set before super.onCreate: false sets the screen's layout alone, without loading and retry views. */
    protected var useBaseLayout = true

    /** Set before super.onCreate: false opens and closes the screen without a transition. */
    protected var allowAnimation = true

    /** Set before super.onCreate: whether the screen is one of the home screens (a shop page is not). */
    protected var isHomeScreen = false

    val session: UserSession by lazy { UserSession.getInstance(applicationContext) }

    val tracker: Tracker get() = Tracker.getInstance()

    /** Loads the screen's images. */
    val imageLoader: RequestManager by lazy { Glide.with(this) }

    val remoteConfig: RemoteConfigManager by lazy {
        RemoteConfigManager(FirebaseRemoteConfig.getInstance(), applicationContext)
    }

    val googleSignInHelper = GoogleSignInHelper()

    private val homeViewModel: HomeViewModel by lazy { HomeViewModel(session) }

    /** State shared by the home screens. */
    fun viewModel(): HomeViewModel = homeViewModel

    val loginHelper = LoginHelper()

    private var loadingView: View? = null
    private var retryView: View? = null

    abstract fun getLayoutId(): Int

    /** Sets the screen's injected fields (Injector.inject with the screen's module). */
    open fun injectDependencies() {}

    /** Sets up the screen's views once its own onCreate has found them (called from onPostCreate). */
    open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppSettings.init(this)
        Tracker.init(this)
        if (!allowAnimation) overridePendingTransition(0, 0)
        if (useDefaultStatusBar) {
            val colour = TypedValue()
            if (theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, colour, true)) {
                window.statusBarColor = colour.data
            }
        }
        if (useBaseLayout) setContentView(baseLayout()) else setContentView(getLayoutId())
        injectDependencies()
        if (requiresSession && !hasSession()) {
            startActivity(Intent(this, IntroActivity::class.java))
            finish()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupViews()
    }

    /** A signed-in user or a guest session. */
    fun hasSession(): Boolean = session.isLoggedIn || session.isGuestFeatureActive

    private fun baseLayout(): View {
        val root = FrameLayout(this)
        layoutInflater.inflate(getLayoutId(), root, true)
        val centred = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        loadingView = ProgressBar(this).also { it.visibility = View.GONE; root.addView(it, centred) }
        retryView = Button(this).also {
            it.setText(R.string.legacy_base_retry)
            it.visibility = View.GONE
            it.setOnClickListener { view -> view.visibility = View.GONE; onRetry() }
            root.addView(it, centred)
        }
        return root
    }

    override fun finish() {
        super.finish()
        if (!allowAnimation) overridePendingTransition(0, 0)
    }

    /** Called when the session's user changes. */
    open fun onUserUpdated(user: User) {}

    /** Called when the session's current order changes. */
    open fun onOrderUpdated(order: Order?) {}

    // Home screens' frame: app bar with the store name, drawer, bottom tab, fragment slots.
    fun appBar(): View = findViewById(R.id.app_bar)!!

    fun drawerLayout(): DrawerLayout = findViewById(R.id.drawer_layout)!!

    fun storeNameView(): TextView? = findViewById(R.id.store_name)

    /** Shows the remote-config bottom tab, when it is enabled. */
    fun setupBottomNavigation() {
        val tab = viewModel().bottomNavTab ?: return
        findViewById<TextView>(R.id.bottom_nav_tab)?.let {
            it.text = tab.title
            it.visibility = if (tab.is_enabled) View.VISIBLE else View.GONE
        }
    }

    fun showFragment(@IdRes containerId: Int, fragment: Fragment, addToBackStack: Boolean, animate: Boolean, tag: String?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (animate) transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.replace(containerId, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    /** Shows the selected store's name in the header. */
    open fun refreshHeader() {
        AppSettings.getString("SELECTED_STORE_NAME")?.let { storeNameView()?.text = it }
    }

    open fun onStoreSelected() {
        AppSettings.putBoolean("STORE_SELECTED", true)
        refreshHeader()
    }

    open fun showLoading() {
        retryView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
    }

    open fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    fun showRetry() {
        loadingView?.visibility = View.GONE
        retryView?.visibility = View.VISIBLE
    }

    /** The retry view was tapped. */
    open fun onRetry() {
        reloadData()
    }

    /** Loads the screen again from its intent. */
    fun reloadData() {
        recreate()
    }

    fun closeScreen() {
        finish()
    }

    /** Makes the toolbar with this id the screen's action bar, with an up button that closes the screen. */
    fun setupToolbar(@IdRes toolbarId: Int) {
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, toolbarId)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    open fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    open fun showError(message: String) {
        showError(getString(R.string.legacy_base_error_title), message)
    }

    /** A general error, for failures the screen has no message of its own for. */
    open fun showError() {
        showError(getString(R.string.legacy_base_error_message))
    }

    /** The connection failed. */
    open fun showNetworkError() {
        showError(getString(R.string.legacy_base_network_error))
    }

    open fun showError(title: String, message: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shows the error with this text id on the field, or clears it for null; true when an error is shown. */
    fun setInputError(field: MaterialEditTextLayout, @StringRes errorId: Int?): Boolean {
        field.setError(if (errorId != null) getString(errorId) else null)
        return errorId != null
    }

    /** Builds the Google sign-in client the sign-in and sign-up screens start. */
    class GoogleSignInHelper {
        fun createClient(activity: AppCompatActivity): GoogleSignInClient =
            GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build())
    }
}
