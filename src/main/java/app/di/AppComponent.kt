package app.di

import android.app.Activity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck

/** One activity's component: its dialogs (ServiceFactory switch 0) and the app's singletons. */
class AppComponent(@JvmField val activity: Activity, @JvmField val parentComponent: ParentComponent) :
  ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint {

  @JvmField val singletonComponent: ServiceFactoryOwner = parentComponent.serviceFactoryOwner
  @JvmField val forceUpdateAlertProvider = DoubleCheck.provider(ServiceFactory(this, 0, 0))
  @JvmField val progressLoaderProvider = DoubleCheck.provider(ServiceFactory(this, 1, 0))

  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
    DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
      ParentComponent.VIEW_MODEL_IDS.mapValues { true }, parentComponent.viewModelComponentBuilder()
    )
}
