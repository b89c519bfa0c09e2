/*
 * Builds the Hilt component kept across an activity's configuration changes. It holds one retained
 * lifecycle and builds an AppComponent for each activity instance. For view models, VIEW_MODEL_IDS
 * maps each class to an integer id, and the view model component turns every entry into a
 * RepositoryFactory carrying that id. The same map also tells AppComponent which classes count as
 * Hilt view models.
 */
package app.di

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.category.CategoryViewModel
import app.checkout.WalletViewModel
import app.config.ConfigViewModel
import app.main.MainViewModel
import app.onboarding.OnboardingViewModel
import app.scanner.PriceScannerViewModel
import app.scanner.ProductDetailsViewModel
import app.search.SearchViewModel
import app.webbridge.HomeViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import storelocator.LocationViewModel
import storelocator.StoreLocatorViewModel

/**
 * The component an activity keeps across configuration changes: builds each activity's AppComponent
 * and the view models that RepositoryFactory provides.
 */
class ParentComponent(@JvmField val serviceFactoryOwner: ServiceFactoryOwner) : ActivityRetainedComponent, GeneratedComponent,
  ActivityComponentManager.ActivityComponentBuilderEntryPoint,
  HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

  /**
   * Created once with the component, so every call to getActivityRetainedLifecycle returns the
   * same object.
   */
  private val lifecycle: ActivityRetainedLifecycle =
    ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

  override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
    private var activity: Activity? = null
    override fun activity(activity: Activity) = apply { this.activity = activity }
    // activity(...) must be called before build(), or the !! throws; each build makes a new
    // AppComponent.
    override fun build(): ActivityComponent = AppComponent(activity!!, this@ParentComponent)
  }

  /**
   * The saved state handle and the lifecycle passed in are not stored; build makes a ViewModels
   * tied only to this component.
   */
  fun viewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
    override fun savedStateHandle(handle: SavedStateHandle) = this
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
    override fun build(): ViewModelComponent = ViewModels(this@ParentComponent)
  }

  /** The view models by class, with the RepositoryFactory id that builds each. */
  private class ViewModels(val parent: ParentComponent) : ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Each call makes a new map with a new provider for each entry; for example, CategoryViewModel
     * maps to RepositoryFactory(serviceFactoryOwner, this component, 8), since its id is 8.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
      VIEW_MODEL_IDS.mapValues { (_, id) ->
        @Suppress("UNCHECKED_CAST")
        RepositoryFactory(parent.serviceFactoryOwner, parent, id) as Provider<ViewModel>
      }

    /**
     * None of these view models takes assisted arguments.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
  }

  companion object {
    /**
     * The ids run from 0 to 10, one for each of the 11 classes. A view model missing from this map
     * appears neither in the Hilt map nor in AppComponent's factory input. The id is what
     * RepositoryFactory receives to pick which view model to build.
     */
    val VIEW_MODEL_IDS: Map<Class<*>, Int> = mapOf(
      MainViewModel::class.java to 0,
      LocationViewModel::class.java to 1,
      ConfigViewModel::class.java to 2,
      WalletViewModel::class.java to 3,
      ProductDetailsViewModel::class.java to 4,
      PriceScannerViewModel::class.java to 5,
      SearchViewModel::class.java to 6,
      OnboardingViewModel::class.java to 7,
      CategoryViewModel::class.java to 8,
      StoreLocatorViewModel::class.java to 9,
      HomeViewModel::class.java to 10,
    )
  }
}
