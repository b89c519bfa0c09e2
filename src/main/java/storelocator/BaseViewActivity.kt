/*
 * Lazily builds an ActivityComponentManager, sets up the saved-state holder, status bar and
 * content view, starts a remote config fetch, and attaches a window-insets listener to the content
 * root. onCreate runs these steps in that order, starting with initViewModel, which itself calls
 * super.onCreate, so the holder is ready before the subclass's view is created. The holder kept in
 * viewModel is cleared in onDestroy.
 */
package storelocator

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import config.ConfigFetchListener
import app.bootstrap.RemoteConfigManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import injection.ContextListener
import javax.inject.Inject
import listeners.Callback

abstract class BaseViewActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private var viewModel: SavedStateHandleHolder? = null
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    private val componentLock = Any()

    init {
        addOnContextAvailableListener(ContextListener(this, 1))
    }

    final override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    private fun getComponentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentManager(this).also {
                componentManager = it
            }
        }

    abstract fun createContentView(): View

    /**
     * View models of the app's component come from its factory; any other from the default one.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val base = super.defaultViewModelProviderFactory
            return DefaultViewModelFactories.getActivityFactory(this, base)
        }

    /**
     * super.onCreate is called here rather than in onCreate, so onCreate must call this before
     * anything else; the holder is only set when the application is a generated component manager,
     * otherwise viewModel stays null and onDestroy skips clearing it.
     */
    fun initViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            // The holder is kept by the activity's retained view model, so the same one comes back
            // after a configuration change.
            val holder = getComponentManager().savedStateHandleHolder
            viewModel = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        setContentView(createContentView())

        val configManager = remoteConfig
        val onFetched = Callback(4)
        val config = configManager.firebaseConfig
        // Uses the config's own minimum fetch interval; both completion listeners run once the
        // fetch ends, whether it succeeds or fails.
        config.fetch(config.info.configSettings.minimumFetchIntervalInSeconds)
            .addOnCompleteListener(ConfigFetchListener(configManager, 0))
            .addOnCompleteListener(onFetched)

        val content = findViewById<ViewGroup>(android.R.id.content)!!
        ViewCompat.setOnApplyWindowInsetsListener(content, Callback(5))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the holder lets the next creation store fresh creation extras.
        viewModel?.clear()
    }

    abstract fun initViews()
}
