package storelocator

import activity.HostActivity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import common.EntryPointLookup
import compat.CompatActivity
import components.GeneratedComponentOwner
import config.ConfigFetchListener
import app.bootstrap.RemoteConfigManager
import core.ComponentBuilder
import core.WindowHelper
import di.ActivityGraph
import holder.CheckoutBinding
import injection.ContextListener
import javax.inject.Inject
import listeners.Callback
import managers.ActivityComponentHolder
import managers.ViewModelHolder
import registry.ComponentHolder
import viewcompat.InsetsHelper
import viewmodels.EntryPoint
import viewmodels.ViewModelFactoryImpl

abstract class BaseViewActivity : CompatActivity(), GeneratedComponentOwner {

    private var viewModel: CheckoutBinding? = null
    @Volatile
    private var componentManager: ActivityComponentHolder? = null

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    private val componentLock = Any()

    init {
        addOnContextAvailableListener(ContextListener(this, 1))
    }

    final override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    private fun getComponentManager(): ActivityComponentHolder =
        componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentHolder(this).also {
                componentManager = it
            }
        }

    abstract fun createContentView(): View

    /**
     * The casts throw ClassCastException if the entry point's factory parts are of other types.
     */
    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val base = super.getDefaultViewModelProviderFactory()
        val factoryParts = (EntryPointLookup.lookup(EntryPoint::class.java, this) as ActivityGraph).factoryParts()
        val builder = factoryParts.second as ComponentBuilder
        val keys = factoryParts.first as ComponentHolder
        return ViewModelFactoryImpl(keys, base, builder)
    }

    fun initViewModel(savedInstanceState: Bundle?) {
        // This calls super.onCreate itself, so it must run first in onCreate and only once.
        super.onCreate(savedInstanceState)
        // The holder is set up only when the application owns a generated component. Otherwise
        // viewModel stays null and onDestroy clears nothing.
        if (application is GeneratedComponentOwner) {
            val retainedManager = getComponentManager().source as ActivityComponentHolder
            val mViewModelProvider =
                ActivityComponentHolder.createProvider(retainedManager.owner, retainedManager.source as HostActivity)
            val modelClass = ViewModelHolder::class
            val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This matches the provider's default key format, so the same instance is returned as
            // a lookup by class alone.
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className)
            val holder = mViewModelProvider.get(key, modelClass.java).stateHolder
            viewModel = holder
            // Only an empty holder is filled, so a value that is already stored is kept.
            if (holder.value == null) {
                holder.value = defaultViewModelCreationExtras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(savedInstanceState)
        WindowHelper.setLightStatusBars(window, false)
        setContentView(createContentView())

        val configManager = remoteConfig
        val onFetched = Callback(4)
        val config = configManager.firebaseConfig
        // The fetch honours the configured minimum fetch interval. Both listeners are attached to
        // the same task and run when it completes.
        config.fetch(config.info.configSettings.minimumFetchIntervalInSeconds)
            .addOnCompleteListener(ConfigFetchListener(configManager, 0))
            .addOnCompleteListener(onFetched)

        val content = findViewById<ViewGroup>(android.R.id.content)
        InsetsHelper.setInsetsListener(content, Callback(5))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the value lets the next creation store fresh creation extras.
        viewModel?.value = null
    }

    abstract fun initViews()
}
